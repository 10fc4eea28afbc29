// Stand-in for the TradPlus SDK: only what this app calls; no ad network is reached.
package com.tradplus.ads.open.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

/**
 * A banner. loadAd posts to the main thread and then shows a blank 50dp-high view (a click on it
 * is a click on the ad): onAdLoaded, onAdImpression; for a null or empty ad unit id (the only id
 * the stand-in does not know) onAdLoadFailed.
 */
public class TPBanner extends FrameLayout {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private BannerAdListener listener;

    public TPBanner(Context context) {
        super(context);
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId) {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onAdLoadFailed(new TPAdError(1, "ad unit id is empty"));
                return;
            }
            TPAdInfo info = new TPAdInfo();
            View ad = new View(getContext());
            ad.setOnClickListener(v -> listener.onAdClicked(info));
            removeAllViews();
            addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (50 * getResources().getDisplayMetrics().density)));
            listener.onAdLoaded(info);
            listener.onAdImpression(info);
        });
    }
}
