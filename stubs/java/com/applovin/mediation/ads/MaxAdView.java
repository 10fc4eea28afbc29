// Stand-in for AppLovin MAX (the AppLovin SDK): only what this app and the Opera MAX adapter call; no AppLovin server is reached.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.adapter.MaxAdapterError;

/**
 * A banner. loadAd posts to the main thread and then shows a blank view filling the banner (a click
 * on it is a click on the ad): onAdLoaded, onAdDisplayed; for a null or empty ad unit id (the only
 * id the stand-in does not know) onAdLoadFailed.
 */
public class MaxAdView extends FrameLayout {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MAIN.post(() -> {
            if (listener == null) return;
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onAdLoadFailed(adUnitId, MaxAdapterError.BAD_REQUEST);
                return;
            }
            MaxAd ad = new MaxAd(adUnitId);
            View blank = new View(getContext());
            blank.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked(ad);
            });
            removeAllViews();
            addView(blank, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            listener.onAdLoaded(ad);
            listener.onAdDisplayed(ad);
        });
    }

    public void destroy() {
        removeAllViews();
        listener = null;
    }
}
