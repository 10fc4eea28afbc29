// Stand-in for the TradPlus SDK: only what this app calls; no ad network is reached.
package com.tradplus.ads.mgr.nativead;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.nativead.NativeAdListener;

/** A loaded native ad: showAd inflates the app's layout (assets empty) into the container. */
public class TPCustomNativeAd {
    private final NativeAdListener listener;
    private final TPAdInfo adInfo;

    public TPCustomNativeAd(NativeAdListener listener, TPAdInfo adInfo) {
        this.listener = listener;
        this.adInfo = adInfo;
    }

    /** The whole inflated view clicks the ad; the impression is reported at once. */
    public void showAd(ViewGroup container, int layoutId, String sceneId) {
        View ad = LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
        ad.setOnClickListener(v -> listener.onAdClicked(adInfo));
        container.removeAllViews();
        container.addView(ad);
        listener.onAdImpression(adInfo);
    }
}
