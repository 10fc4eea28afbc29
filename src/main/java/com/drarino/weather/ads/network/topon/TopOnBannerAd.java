/*
 * Places an AnyThink banner in a container view supplied by the caller and reports its lifecycle
 * to DrarinoStatsReporter. show builds a fresh ATBannerView for the host's placement, sizes and
 * attaches it through requestLayout, sets a listener, and then starts the load. The banner view
 * and the container are state shared by show, requestLayout, destroy and the listener.
 * requestLayout needs show to have set both first. destroy tears both down, and it also runs when
 * the banner closes. isAdReady asks the SDK for the status of the current view.
 */
package com.drarino.weather.ads.network.topon;

import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.drarino.weather.ads.entity.OpBannerAd;
import com.drarino.weather.ads.network.BannerAd;
import com.drarino.weather.statistic.DrarinoStatsReporter;
import com.drarino.weather.utils.AppUtil;
import com.drarino.weather.utils.LogUtils;

public class TopOnBannerAd implements BannerAd {
    private OpBannerAd mHost;
    private static final String TAG = "OpBannerAd:TopOnBannerAd";
    /**
     * Created anew on every show; null before the first show and after destroy.
     */
    private ATBannerView mBannerView;
    /**
     * The container last passed to show; destroy empties it and drops the reference.
     */
    private ViewGroup mContainer;

    public TopOnBannerAd(OpBannerAd host) {
        mHost = host;
    }

    @Override
    public void destroy() {
        if (mBannerView != null) {
            mBannerView.destroy();
            mBannerView = null;
        }
        if (mContainer != null) {
            mContainer.removeAllViews();
            mContainer = null;
        }
    }

    @Override
    public boolean isAdReady() {
        // Only a live view that returns a non-null status can report ready; every other case gives
        // false.
        if (mBannerView != null) {
            ATAdStatusInfo atAdStatusInfo = mBannerView.checkAdStatus();
            if (atAdStatusInfo != null) {
                return atAdStatusInfo.isReady();
            }
        }
        return false;
    }

    @Override
    public void requestLayout() {
        DisplayMetrics dm = AppUtil.getDisplayMetrics(mHost.getContext());
        int paddingHorizontal = mContainer.getPaddingLeft() + mContainer.getPaddingRight();
        // Width is the screen width minus the container's horizontal padding: a 1080 px display
        // with 24 px padding on each side gives a 1032 px banner, and the height wraps the
        // content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dm.widthPixels - paddingHorizontal, FrameLayout.LayoutParams.WRAP_CONTENT);
        mBannerView.setLayoutParams(params);
        // Clearing the container first leaves only this banner in it, so a repeat call re-attaches
        // the view instead of adding a second copy.
        mContainer.removeAllViews();
        mContainer.addView(mBannerView);
    }

    @Override
    public void show(ViewGroup container) {
        mContainer = container;
        if (mBannerView != null) {
            // The old view is destroyed before its replacement is built, so it stops working once
            // show runs again.
            mBannerView.destroy();
        }
        mBannerView = new ATBannerView(mHost.getContext());
        String placementId = mHost.getPlacementId();
        mBannerView.setPlacementId(placementId);
        // eventKey is the last five characters of the placement id, e.g. "abcd12345" gives
        // "12345"; the id needs at least five characters or substring throws.
        String eventKey = placementId.substring(placementId.length() - 5);
        DisplayMetrics dm = AppUtil.getDisplayMetrics(mHost.getContext());
        int paddingHorizontal = mContainer.getPaddingLeft() + mContainer.getPaddingRight();
        int w = dm.widthPixels;
        // Attaches the new view to the container before the listener is set and the load starts.
        requestLayout();
        mBannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                DrarinoStatsReporter.getInstance().onAdLoaded(mHost.getContext(), "ba", eventKey);
            }

            @Override
            public void onBannerFailed(AdError adError) {
                // The error key joins the network platform code, the SDK error code and eventKey
                // with underscores.
                String errorKey = adError.getPlatformCode() + "_" + adError.getCode() + "_" + eventKey;
                DrarinoStatsReporter.getInstance().onAdError(mHost.getContext(), "ba", errorKey);
                LogUtils.e(TAG, "onBannerFailed:" + adError.getFullErrorInfo());
            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
                DrarinoStatsReporter.getInstance().onAdClick(mHost.getContext(), "ba", entity.getAdsourceId() + "_" + eventKey);// 广告点击
                LogUtils.e(TAG, "onBannerClicked:" + entity);
            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
                DrarinoStatsReporter.getInstance().onAdShow(mHost.getContext(), "ba", entity.getAdsourceId() + "_" + eventKey);
                LogUtils.e(TAG, "onBannerShow:" + entity);
            }

            @Override
            public void onBannerClose(ATAdInfo entity) {
                LogUtils.e(TAG, "onBannerClose:" + entity);
                // Closing tears down both the view and the container, so isAdReady returns false
                // until show runs again.
                destroy();
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
                LogUtils.e(TAG, "onBannerAutoRefreshed:" + entity);
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                LogUtils.e(TAG, "onBannerAutoRefreshFail:" + adError.getFullErrorInfo());
            }
        });
        mBannerView.loadAd();
        // The request is counted as soon as loadAd is called, not when loading finishes.
        DrarinoStatsReporter.getInstance().onAdRequest(mHost.getContext(), "ba", eventKey);
    }
}
