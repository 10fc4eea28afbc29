package com.opera.ad;

import androidx.annotation.Nullable;

/**
 * Per-ad settings sent with the creative: where a click leads.
 */
public final class AdConfig {
    @Nullable
    public String clickUrl;
}
