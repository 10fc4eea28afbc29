// Stand-in for the TradPlus SDK: only what this app calls; no ad network is reached.
package com.tradplus.ads.open.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;

/**
 * A splash ad. loadAd posts to the main thread: onAdLoaded, or, for a null or empty ad unit id
 * (the only id the stand-in does not know), onAdLoadFailed. showAd puts a blank view over the
 * container (a click on it is a click on the ad), reports the impression and then, since nobody
 * watches it, closes it; the ad is used up. showAd with no ready ad fails through onAdShowFailed.
 */
public class TPSplash {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private SplashAdListener listener;
    private ViewGroup container;
    private boolean ready;

    public TPSplash(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    /** The ad is later shown in container by showAd(). */
    public void loadAd(ViewGroup container) {
        this.container = container;
        MAIN.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onAdLoadFailed(new TPAdError(1, "ad unit id is empty"));
                return;
            }
            ready = true;
            listener.onAdLoaded(new TPAdInfo(), new TPBaseAd());
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        showAd(container);
    }

    public void showAd(ViewGroup container) {
        TPAdInfo info = new TPAdInfo();
        if (!ready || container == null) {
            MAIN.post(() -> listener.onAdShowFailed(new TPAdError(2, "no ad ready to show"), info));
            return;
        }
        ready = false;
        View ad = new View(container.getContext());
        ad.setOnClickListener(v -> listener.onAdClicked(info));
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        MAIN.post(() -> listener.onAdImpression(info));
        MAIN.post(() -> {
            container.removeView(ad);
            listener.onAdClosed(info);
        });
    }
}
