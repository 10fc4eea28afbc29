/*
 * Loads and displays one AppLovin MAX native ad for an OpNativeAd host. loadAd waits for
 * AppLovinManager to initialize the SDK. innerLoadAd then builds a fresh MaxNativeAdLoader and
 * asks it to fill a view made from the applovin_native_ad_item layout. On success the loader
 * callback keeps the MaxAd and its rendered view and tells the host; show later sizes that view
 * from the screen width and puts it into the caller's container. Requests, loads, failures, clicks
 * and shows are counted through DrarinoStatsReporter with type "na". destroy releases the ad, the
 * loader and the view.
 */
package com.drarino.weather.ads.network.applovin;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.drarino.weather.R;
import com.drarino.weather.ads.entity.OpNativeAd;
import com.drarino.weather.ads.network.PrivateNativeAd;
import com.drarino.weather.statistic.DrarinoStatsReporter;
import com.drarino.weather.utils.AppUtil;
import com.drarino.weather.utils.LogUtils;

public class AppLovinNativeAd implements PrivateNativeAd {

    private static final String TAG = "OpNativeAd:AppLovinNativeAd";

    private OpNativeAd mHost;
    private MaxNativeAdLoader mNativeAdLoader;

    /**
     * The loaded ad; while it is non-null, isAdReady is true and show proceeds. It is set only by
     * onNativeAdLoaded and cleared by destroy or by the next innerLoadAd.
     */
    private MaxAd mNativeAd;
    /**
     * View the SDK rendered for mNativeAd; show moves it into whatever container it is given.
     */
    private MaxNativeAdView mAdView;
    /**
     * Stats key "applovin_" plus at most the last 8 placement-id characters, set at the start of
     * each innerLoadAd and reused by every callback of that load.
     */
    private String mEventKey;

    public AppLovinNativeAd(OpNativeAd host){
        mHost = host;
    }

    @Override
    public boolean isAdReady() {
        return mNativeAd != null;
    }

    @Override
    public void requestLayout() {

    }

    @Override
    public void loadAd() {
        // Loading is deferred until the SDK reports it is initialized; innerLoadAd runs inside
        // that callback, not here.
        AppLovinManager.getInstance().initSDK(mHost.getContext(), new AppLovinManager.Listener() {
            @Override
            public void onSdkInitialized() {
                innerLoadAd();
            }
        });
    }

    @Override
    public void destroy() {
        // The ad is released through the loader before the loader itself is destroyed, so these
        // two blocks must stay in this order.
        if (mNativeAd != null && mNativeAdLoader != null) {
            mNativeAdLoader.destroy(mNativeAd);
            mNativeAd = null;
        }

        if (mNativeAdLoader != null) {
            mNativeAdLoader.destroy();
            mNativeAdLoader = null;
        }

        if (mAdView != null){
            // This clears every child of the parent, not only the ad view, so anything else in
            // that container is removed too.
            if (mAdView.getParent() != null) {
                ((ViewGroup)mAdView.getParent()).removeAllViews();
            }
            mAdView = null;
        }
    }

    private MaxNativeAdView createNativeAdView(Context context) {
        // Maps the layout's view ids to the ad fields the SDK fills in; a fresh view is built for
        // each load request.
        final MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.applovin_native_ad_item)
                .setTitleTextViewId( R.id.native_ad_title )
                .setBodyTextViewId( R.id.native_ad_desc )
                .setAdvertiserTextViewId( R.id.native_ad_from )
                .setIconImageViewId( R.id.native_ad_image )
                .setMediaContentViewGroupId( R.id.native_ad_content_image_area )
                .setOptionsContentViewGroupId(R.id.native_ad_content_image_area_options)
                .setCallToActionButtonId( R.id.native_ad_install_btn )
                .build();
        return new MaxNativeAdView( binder, context );
    }

    private void innerLoadAd() {
        String placementId = mHost.getPlacementId();
        // Example: a 16-character id ending in 23456789 gives "applovin_23456789"; ids of 8 or
        // fewer characters are used whole.
        if (placementId.length() > 8) {
            mEventKey = "applovin_" + placementId.substring(placementId.length() - 8);
        } else
            mEventKey = "applovin_" + placementId;

        // A repeated load first releases the previous ad and loader, so only one loader is alive
        // at a time.
        if (mNativeAdLoader != null) {
            if (mNativeAd != null) {
                mNativeAdLoader.destroy(mNativeAd);
                mNativeAd = null;
            }
            mNativeAdLoader.destroy();
        }
        mNativeAdLoader = new MaxNativeAdLoader(placementId, mHost.getContext());
        mNativeAdLoader.setRevenueListener(ad -> { });
        mNativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView mNativeAdView, MaxAd ad) {
                // Releases an ad still held from an earlier callback before it is replaced.
                if (mNativeAd != null)
                    mNativeAdLoader.destroy(mNativeAd);
                LogUtils.d(TAG, "onNativeAdLoaded: ad:" + ad + ",Waterfall:" + ad.getWaterfall());

                mNativeAd = ad;
                mAdView =  mNativeAdView;
                // The host is notified only on success; a failed load is only logged and counted.
                mHost.notifyAdLoad();
                DrarinoStatsReporter.getInstance();
                DrarinoStatsReporter.onAdLoaded(mHost.getContext(), "na", mEventKey);
            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                LogUtils.d(TAG, "onNativeAdLoadFailed,adUnitId:" + adUnitId + ",error:" + error);
                // The failure key appends the MAX error code, e.g. "applovin_23456789_" plus the
                // code; with a null error the plain key is used.
                String statsKey = mEventKey;
                if (error != null){
                    statsKey = statsKey + "_" + error.getCode();
                }

                DrarinoStatsReporter.getInstance();
                DrarinoStatsReporter.onAdError(mHost.getContext(), "na", statsKey);
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad) {
                LogUtils.d(TAG, "onNativeAdClicked,ad:" + ad);
                DrarinoStatsReporter.getInstance();
                DrarinoStatsReporter.onAdClick(mHost.getContext(), "na", mEventKey);
            }

            @Override
            public void onNativeAdExpired(final MaxAd ad) {
                LogUtils.d(TAG, "onNativeAdExpired,ad:" + ad);
            }
        });
        // The SDK renders into the view passed here and hands the rendered view back in
        // onNativeAdLoaded.
        mNativeAdLoader.loadAd(createNativeAdView(mHost.getContext()));
        DrarinoStatsReporter.getInstance();
        DrarinoStatsReporter.onAdRequest(mHost.getContext(), "na", mEventKey);
    }

    @Override
    public void show(ViewGroup container, float aspectRatio) {
        // Nothing is shown until a load has succeeded.
        if (mNativeAd == null)
            return;

        DisplayMetrics dm = AppUtil.getDisplayMetrics(mHost.getContext());
        int paddingWidth = 0;
        if (container != null){
            paddingWidth = container.getPaddingLeft() + container.getPaddingRight();
        }
        // Width available to the ad: the screen width minus the container's left and right
        // padding.
        int fullWidth = dm.widthPixels - paddingWidth;
        int imageHeight;
        int currentOrientation = mHost.getContext().getResources().getConfiguration().orientation;
        // Worked example with fullWidth 1040: landscape gives 1040/4 = 260; portrait with
        // aspectRatio 0.5 gives 520; portrait with aspectRatio 0 or less gives 1040*11/30 = 381
        // after integer division.
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE){
            imageHeight = fullWidth / 4;
        } else {
            if (aspectRatio > 0) {
                imageHeight = (int) (fullWidth * aspectRatio);
            } else {
                imageHeight = fullWidth * 11 / 30;
            }
        }
        // Without a container the height is computed but nothing is attached and no show is
        // counted.
        if (container == null)
            return;
        container.removeAllViews();
        // An Android view can have only one parent, so the ad view is detached from any earlier
        // container before it is added here.
        if (mAdView != null) {
            ViewGroup vg = (ViewGroup) mAdView.getParent();
            if (vg != null) {
                vg.removeView(mAdView);
            }
        }

        // The width fills the container and the height is the value computed above; the show stat
        // is counted only after the view is attached.
        container.addView(mAdView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, imageHeight));
        LogUtils.d(TAG, "show, ad:" + mNativeAd);

        DrarinoStatsReporter.getInstance();
        DrarinoStatsReporter.onAdShow(mHost.getContext(), "na", mEventKey);
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }
}
