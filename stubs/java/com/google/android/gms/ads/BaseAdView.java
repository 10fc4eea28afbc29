// Stand-in for the Google Mobile Ads SDK: only what this app calls; no ad is requested from Google.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A banner view. loadAd posts to the main thread and then shows a blank view of the ad size (a
 * click on it is a click on the ad): onAdLoaded, onAdImpression; for a null or empty ad unit id
 * (the only id the stand-in does not know) onAdFailedToLoad with code 1 (invalid request).
 */
public abstract class BaseAdView extends FrameLayout {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private ResponseInfo responseInfo;

    protected BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        MAIN.post(() -> {
            if (adListener == null) return;
            if (TextUtils.isEmpty(adUnitId)) {
                adListener.onAdFailedToLoad(new LoadAdError(1, "Invalid ad unit id", "com.google.android.gms.ads"));
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            View ad = new View(getContext());
            ad.setOnClickListener(v -> {
                if (adListener != null) adListener.onAdClicked();
            });
            removeAllViews();
            addView(ad, new LayoutParams((int) (adSize.getWidth() * density), (int) (adSize.getHeight() * density)));
            responseInfo = new ResponseInfo(adUnitId);
            adListener.onAdLoaded();
            adListener.onAdImpression();
        });
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void destroy() {
        removeAllViews();
        adListener = null;
    }
}
