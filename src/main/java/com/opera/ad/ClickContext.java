package com.opera.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Where a click on an ad leads, and the title shown for a download.
 */
public final class ClickContext {
    @Nullable
    public final String url;
    @NonNull
    public final String title;

    private ClickContext(@Nullable String url, @NonNull String title) {
        this.url = url;
        this.title = title;
    }

    @NonNull
    public static ClickContext create(@NonNull AdConfig adConfig, @NonNull String markup, @Nullable String title) {
        return new ClickContext(adConfig.clickUrl, title == null ? "" : title);
    }
}
