// Stand-in for the TradPlus SDK: only what this app calls; no ad network is reached.
package com.tradplus.ads.open.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.mgr.nativead.TPCustomNativeAd;

/**
 * Loads a native ad. loadAd posts to the main thread: onAdLoaded with a blank ad, or, for a null
 * or empty ad unit id (the only id the stand-in does not know), onAdLoadFailed.
 */
public class TPNative {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private NativeAdListener listener;
    private TPCustomNativeAd nativeAd;

    public TPNative(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onAdLoadFailed(new TPAdError(1, "ad unit id is empty"));
                return;
            }
            TPAdInfo info = new TPAdInfo();
            nativeAd = new TPCustomNativeAd(listener, info);
            listener.onAdLoaded(info, new TPBaseAd());
        });
    }

    /** The loaded ad, or null before a load succeeded. */
    public TPCustomNativeAd getNativeAd() {
        return nativeAd;
    }
}
