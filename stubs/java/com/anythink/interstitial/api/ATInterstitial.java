// Stand-in for the TopOn (AnyThink) SDK: only what this app calls; no ad network is reached.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ErrorCode;

/**
 * An interstitial. load posts to the main thread: loaded, or, for a null or empty placement id,
 * onInterstitialAdLoadFail. show of a loaded ad reports it shown and then closed (nobody watches
 * the blank ad, so it has no click); it is used up.
 */
public class ATInterstitial {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String placementId;
    private ATInterstitialExListener listener;
    private boolean loading;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialExListener listener) {
        this.listener = listener;
    }

    public void load() {
        loading = true;
        MAIN.post(() -> {
            loading = false;
            if (TextUtils.isEmpty(placementId)) {
                if (listener != null) listener.onInterstitialAdLoadFail(ErrorCode.getErrorCode(ErrorCode.PLACEMENT_ID_EMPTY, "", "placement id is empty"));
                return;
            }
            ready = true;
            if (listener != null) listener.onInterstitialAdLoaded();
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading, ready);
    }

    public void show(Activity activity) {
        if (!ready) {
            Log.w("ATInterstitial", "show: no ad loaded for " + placementId);
            return;
        }
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId);
        MAIN.post(() -> {
            if (listener != null) listener.onInterstitialAdShow(info);
        });
        MAIN.post(() -> {
            if (listener != null) listener.onInterstitialAdClose(info);
        });
    }
}
