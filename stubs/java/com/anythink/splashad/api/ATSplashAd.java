// Stand-in for the TopOn (AnyThink) SDK: only what this app calls; no ad network is reached.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ErrorCode;

/**
 * A splash ad. loadAd posts to the main thread: onAdLoaded(false) well within any fetch timeout,
 * or, for a null or empty placement id, onNoAdError. show of a loaded ad puts a blank view over
 * the container (a click on it is a click on the ad), reports it shown, and then dismisses it,
 * since nobody watches it; it is used up.
 */
public class ATSplashAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String placementId;
    private final ATSplashAdListener listener;
    private boolean loading;
    private boolean ready;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int fetchAdTimeout) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        loading = true;
        MAIN.post(() -> {
            loading = false;
            if (TextUtils.isEmpty(placementId)) {
                listener.onNoAdError(ErrorCode.getErrorCode(ErrorCode.PLACEMENT_ID_EMPTY, "", "placement id is empty"));
                return;
            }
            ready = true;
            listener.onAdLoaded(false);
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading, ready);
    }

    public void show(Activity activity, ViewGroup container) {
        if (!ready) {
            Log.w("ATSplashAd", "show: no ad loaded for " + placementId);
            return;
        }
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId);
        View ad = new View(activity != null ? activity : context);
        ad.setOnClickListener(v -> listener.onAdClick(info));
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        MAIN.post(() -> listener.onAdShow(info));
        MAIN.post(() -> {
            container.removeView(ad);
            listener.onAdDismiss(info, new ATSplashAdExtraInfo());
        });
    }
}
