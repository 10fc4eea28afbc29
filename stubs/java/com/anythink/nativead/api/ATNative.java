// Stand-in for the TopOn (AnyThink) SDK: only what this app calls; no ad network is reached.
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ErrorCode;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.Map;

/**
 * Loads native ads for one placement. A load posts its result to the main thread: a blank ad with
 * empty assets, or, for a null or empty placement id (the only id the stand-in does not know),
 * onNativeAdLoadFail.
 */
public class ATNative {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private boolean loading;
    private NativeAd cached;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void makeAdRequest() {
        loading = true;
        MAIN.post(() -> {
            loading = false;
            if (TextUtils.isEmpty(placementId)) {
                listener.onNativeAdLoadFail(ErrorCode.getErrorCode(ErrorCode.PLACEMENT_ID_EMPTY, "", "placement id is empty"));
                return;
            }
            cached = new NativeAd(new CustomNativeAd(), new ATAdInfo(placementId));
            listener.onNativeAdLoaded();
        });
    }

    /** Takes the loaded ad out of the cache; null when none is loaded. */
    public NativeAd getNativeAd() {
        NativeAd ad = cached;
        cached = null;
        return ad;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading, cached != null);
    }

    // Local extras tune a network's request; the blank ad takes its size from the view it is put in.
    public void setLocalExtra(Map<String, Object> localExtra) {
    }
}
