// Stand-in for AppLovin MAX (the AppLovin SDK): only what this app and the Opera MAX adapter call; no AppLovin server is reached.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.adapter.MaxAdapterError;

/**
 * What the full-screen ads share. loadAd posts to the main thread: onAdLoaded with a blank ad, or,
 * for a null or empty ad unit id (the only id the stand-in does not know), onAdLoadFailed. Showing
 * the loaded ad reports it displayed and, since nobody watches it, hidden; it is used up. Showing
 * with no ad loaded reports onAdDisplayFailed.
 */
abstract class FullscreenAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    final String adUnitId;
    MaxAdListener listener;
    private MaxAd ad;

    FullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                if (listener != null) listener.onAdLoadFailed(adUnitId, MaxAdapterError.BAD_REQUEST);
                return;
            }
            ad = new MaxAd(adUnitId);
            if (listener != null) listener.onAdLoaded(ad);
        });
    }

    public boolean isReady() {
        return ad != null;
    }

    void show() {
        MaxAd shown = ad;
        ad = null;
        MAIN.post(() -> {
            if (listener == null) return;
            if (shown == null) {
                listener.onAdDisplayFailed(new MaxAd(adUnitId), MaxAdapterError.AD_NOT_READY);
                return;
            }
            listener.onAdDisplayed(shown);
            watched(shown);
            listener.onAdHidden(shown);
        });
    }

    /** Runs between display and hiding: a plain ad has nothing to give. */
    void watched(MaxAd ad) {
    }

    public void destroy() {
        listener = null;
        ad = null;
    }
}
