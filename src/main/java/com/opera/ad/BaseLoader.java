package com.opera.ad;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Loads the ads of one placement for a request.
 */
public class BaseLoader {
    @NonNull
    protected final Context context;
    @NonNull
    protected final String placementId;
    @Nullable
    protected final AdRequest request;

    public BaseLoader(@NonNull Context context, @NonNull String placementId, @Nullable AdRequest request) {
        this.context = context;
        this.placementId = placementId;
        this.request = request;
    }
}
