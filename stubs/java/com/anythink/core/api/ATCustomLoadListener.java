// Stand-in for the TopOn (AnyThink) SDK: only what this app calls; no ad network is reached.
package com.anythink.core.api;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;

/** What a custom network adapter reports its load to (the adapter's mLoadListener). */
public interface ATCustomLoadListener {
    void onAdCacheLoaded(CustomNativeAd... ads);

    void onAdLoadError(String errorCode, String errorMsg);
}
