package com.anythink.core.api;

import androidx.annotation.NonNull;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;

/**
 * Reports an Opera adapter's load to the listener the host set on the adapter (its protected
 * mLoadListener, reachable from this package). The listener is read at each call, since the host
 * sets it after creating the adapter.
 */
public final class TopOnCustomLoadCallback {
    @NonNull
    private final ATBaseAdInternalAdapter mAdapter;

    public TopOnCustomLoadCallback(@NonNull ATBaseAdInternalAdapter adapter) {
        mAdapter = adapter;
    }

    public void onAdCacheLoaded(CustomNativeAd... ads) {
        if (mAdapter.mLoadListener != null) {
            mAdapter.mLoadListener.onAdCacheLoaded(ads);
        }
    }

    public void onAdLoadError(@NonNull String errorCode, @NonNull String errorMsg) {
        if (mAdapter.mLoadListener != null) {
            mAdapter.mLoadListener.onAdLoadError(errorCode, errorMsg);
        }
    }

    public void onAdLoadError(@NonNull com.opera.ads.AdError error) {
        onAdLoadError(String.valueOf(error.getCode()), error.getMessage());
    }
}
