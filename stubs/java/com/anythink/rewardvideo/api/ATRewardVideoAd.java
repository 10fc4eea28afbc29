// Stand-in for the TopOn (AnyThink) SDK: only what this app calls; no ad network is reached.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ErrorCode;

/**
 * A rewarded video. load posts to the main thread: loaded, or, for a null or empty placement id,
 * onRewardedVideoAdFailed. show of a loaded ad plays it to the end at once: play start, play end,
 * reward, closed; it is used up.
 */
public class ATRewardVideoAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String placementId;
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                if (listener != null) listener.onRewardedVideoAdFailed(ErrorCode.getErrorCode(ErrorCode.PLACEMENT_ID_EMPTY, "", "placement id is empty"));
                return;
            }
            ready = true;
            if (listener != null) listener.onRewardedVideoAdLoaded();
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (!ready) {
            Log.w("ATRewardVideoAd", "show: no ad loaded for " + placementId);
            return;
        }
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId);
        MAIN.post(() -> {
            if (listener == null) return;
            listener.onRewardedVideoAdPlayStart(info);
            listener.onRewardedVideoAdPlayEnd(info);
            listener.onReward(info);
        });
        MAIN.post(() -> {
            if (listener != null) listener.onRewardedVideoAdClosed(info);
        });
    }
}
