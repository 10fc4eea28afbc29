// Stand-in for AppLovin MAX (the AppLovin SDK): only what this app and the Opera MAX adapter call; no AppLovin server is reached.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.adapter.MaxAdapterError;

/**
 * Loads native ads of one ad unit into the app's template view. loadAd posts to the main thread:
 * the template, holding the blank ad (its assets empty; a click on it is a click on the ad), goes to
 * onNativeAdLoaded; for a null or empty ad unit id (the only id the stand-in does not know)
 * onNativeAdLoadFailed.
 */
public class MaxNativeAdLoader {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    /** The blank ads earn nothing, so the listener is never called. */
    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MaxNativeAdView nativeAdView) {
        MAIN.post(() -> {
            if (listener == null) return;
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onNativeAdLoadFailed(adUnitId, MaxAdapterError.BAD_REQUEST);
                return;
            }
            MaxAd ad = new MaxAd(adUnitId);
            nativeAdView.setOnClickListener(v -> {
                if (listener != null) listener.onNativeAdClicked(ad);
            });
            listener.onNativeAdLoaded(nativeAdView, ad);
        });
    }

    /** The blank ad holds nothing to release. */
    public void destroy(MaxAd ad) {
    }

    public void destroy() {
        listener = null;
    }
}
