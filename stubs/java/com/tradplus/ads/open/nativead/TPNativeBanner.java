// Stand-in for the TradPlus SDK: only what this app calls; no ad network is reached.
package com.tradplus.ads.open.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.banner.BannerAdListener;

/**
 * A native ad shown as a banner. loadAd posts to the main thread and then shows what the render
 * lays out from empty assets (a click on a view it marked clickable is a click on the ad):
 * onAdLoaded, onAdImpression; for a null or empty ad unit id onAdLoadFailed.
 */
public class TPNativeBanner extends FrameLayout {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private BannerAdListener listener;
    private TPNativeAdRender render;

    public TPNativeBanner(Context context) {
        super(context);
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void setNativeAdRender(TPNativeAdRender render) {
        this.render = render;
    }

    public void loadAd(String adUnitId) {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onAdLoadFailed(new TPAdError(1, "ad unit id is empty"));
                return;
            }
            TPAdInfo info = new TPAdInfo();
            render.clickViews.clear();
            View ad = render.renderAdView(new TPNativeAdView());
            for (View v : render.clickViews) v.setOnClickListener(c -> listener.onAdClicked(info));
            removeAllViews();
            addView(ad);
            listener.onAdLoaded(info);
            listener.onAdImpression(info);
        });
    }
}
