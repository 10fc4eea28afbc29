/*
 * Shows a MAX banner for an OpBannerAd host. show sizes a new MaxAdView, attaches it to the
 * container at once and gives it a listener that records loads, displays, clicks and failures as
 * "ba" stats. Loading starts only after AppLovinManager reports the SDK initialised. The listener
 * sends these events to the log and to stats only; the host is not notified. show, requestLayout
 * and destroy share mBannerView, mContainer and mLoaded, and destroy clears all three.
 */
package com.drarino.weather.ads.network.applovin;

import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.drarino.weather.ads.AdsSDKInfo;
import com.drarino.weather.ads.entity.OpBannerAd;
import com.drarino.weather.ads.network.BannerAd;
import com.drarino.weather.statistic.DrarinoStatsReporter;
import com.drarino.weather.utils.AppUtil;
import com.drarino.weather.utils.LogUtils;

/**
 * Wraps a MAX banner for one OpBannerAd host. Each show call creates a fresh MaxAdView in the
 * given container; results go to stats under the "ba" type.
 */
public class AppLovinBannerAd implements BannerAd {
    private static final String TAG = "OpBannerAd:AppLovinBannerAd";
    private OpBannerAd mHost;
    private MaxAdView mBannerView;
    private ViewGroup mContainer;
    /**
     * Set by onAdLoaded of the current view; cleared whenever that view is replaced or destroyed.
     */
    private boolean mLoaded;

    public AppLovinBannerAd(OpBannerAd host) {
        mHost = host;
    }

    @Override
    public void destroy() {
        if (mBannerView != null) {
            // The SDK view is released first, then the container is emptied so no banner stays on
            // screen.
            mBannerView.destroy();
            mBannerView = null;
        }
        if (mContainer != null) {
            mContainer.removeAllViews();
            mContainer = null;
        }
        mLoaded = false;
    }

    @Override
    public boolean isAdReady() {
        // Needs both a view and a load since that view was created.
        return mBannerView != null && mLoaded;
    }

    /**
     * Needs the container and view set by show. The banner spans the screen width less the
     * container's side padding, at the standard MAX banner height.
     */
    @Override
    public void requestLayout() {
        DisplayMetrics dm = AppUtil.getDisplayMetrics(mHost.getContext());
        // Example: a screen 1080 px wide with 16 px padding on each side gives a banner 1048 px
        // wide.
        int paddingHorizontal = mContainer.getPaddingLeft() + mContainer.getPaddingRight();
        // 90 dp on tablets, 50 dp otherwise, converted to pixels.
        int height = AppLovinSdkUtils.dpToPx(mHost.getContext(), AppLovinSdkUtils.isTablet(mHost.getContext()) ? 90 : 50);
        mBannerView.setLayoutParams(new FrameLayout.LayoutParams(dm.widthPixels - paddingHorizontal, height));
        // Emptying the container first leaves this banner as its only child, replacing any earlier
        // one.
        mContainer.removeAllViews();
        mContainer.addView(mBannerView);
    }

    @Override
    public void show(ViewGroup container) {
        mContainer = container;
        String placementId = mHost.getPlacementId();
        // Stats keys use the last 8 characters of the placement id, as the splash ad does.
        final String eventKey = AdsSDKInfo.getAdSource() + "_"
                + (placementId.length() > 8 ? placementId.substring(placementId.length() - 8) : placementId);
        // The old view is released before it is replaced, and isAdReady stays false until the new
        // view loads.
        if (mBannerView != null) {
            mBannerView.destroy();
            mLoaded = false;
        }
        mBannerView = new MaxAdView(placementId, mHost.getContext());
        // Called only after mContainer and mBannerView are set, because requestLayout reads both.
        requestLayout();
        mBannerView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                mLoaded = true;
                LogUtils.d(TAG, "onAdLoaded,ad:" + ad);
                DrarinoStatsReporter.onAdLoaded(mHost.getContext(), "ba", eventKey);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                DrarinoStatsReporter.onAdShow(mHost.getContext(), "ba", eventKey);
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                LogUtils.d(TAG, "onAdHidden,ad:" + ad);
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                DrarinoStatsReporter.onAdClick(mHost.getContext(), "ba", eventKey);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                LogUtils.d(TAG, "onAdLoadFailed, adUnitId:" + adUnitId + ",error:" + error);
                DrarinoStatsReporter.onAdError(mHost.getContext(), "ba", eventKey + "_" + error.getCode());
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                DrarinoStatsReporter.onAdFailedToShow(mHost.getContext(), "ba", eventKey + "_" + error.getCode());
            }

            @Override
            public void onAdExpanded(MaxAd ad) {
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
            }
        });
        // Loading waits for the SDK, as the other AppLovin formats do.
        AppLovinManager.getInstance().initSDK(mHost.getContext(), () -> {
            // The field is read when the SDK is ready: after a destroy nothing loads, and after a
            // second show the newest view loads.
            if (mBannerView != null) {
                mBannerView.loadAd();
                // The request is counted only when a load actually starts.
                DrarinoStatsReporter.onAdRequest(mHost.getContext(), "ba", eventKey);
            }
        });
    }
}
