// Stand-in for the TopOn (AnyThink) SDK: only what this app calls; no ad network is reached.
package com.anythink.banner.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ErrorCode;

/**
 * A banner: loadAd posts to the main thread and then shows a blank 50dp-high view (a click on it
 * is a click on the ad), or, for a null or empty placement id, calls onBannerFailed.
 */
public class ATBannerView extends FrameLayout {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private String placementId;
    private ATBannerListener listener;
    private boolean loading;
    private boolean loaded;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loading = true;
        MAIN.post(() -> {
            loading = false;
            if (TextUtils.isEmpty(placementId)) {
                if (listener != null) listener.onBannerFailed(ErrorCode.getErrorCode(ErrorCode.PLACEMENT_ID_EMPTY, "", "placement id is empty"));
                return;
            }
            ATAdInfo info = new ATAdInfo(placementId);
            View ad = new View(getContext());
            ad.setOnClickListener(v -> {
                if (listener != null) listener.onBannerClicked(info);
            });
            removeAllViews();
            addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (50 * getResources().getDisplayMetrics().density)));
            loaded = true;
            if (listener != null) listener.onBannerLoaded();
            if (listener != null) listener.onBannerShow(info);
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading, loaded);
    }

    public void destroy() {
        removeAllViews();
        loaded = false;
        listener = null;
    }
}
