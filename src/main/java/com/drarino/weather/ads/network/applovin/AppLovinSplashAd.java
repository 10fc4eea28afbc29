/*
 * Loads and shows an AppLovin MAX app open ad used as the splash ad. loadAd waits for
 * AppLovinManager to initialize the SDK. innerLoad then replaces any existing MaxAppOpenAd with a
 * new one, attaches the listener and starts loading. Stats keys combine the ad source with at most
 * the last 8 characters of the placement id. mAdIsLoading is true from the start of a load until
 * it succeeds or fails.
 */
package com.drarino.weather.ads.network.applovin;

import android.app.Activity;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.drarino.weather.ads.AdsSDKInfo;
import com.drarino.weather.ads.entity.OpSplashAd;
import com.drarino.weather.ads.network.SplashAd;
import com.drarino.weather.statistic.DrarinoStatsReporter;
import com.drarino.weather.utils.LogUtils;

/**
 * Wraps a MAX app open ad for one OpSplashAd host. Each callback tells the host first, then
 * reports stats under the "sp" type.
 */
public class AppLovinSplashAd implements SplashAd {

    private static final String TAG = "OpSplashAd:AppLovinSplashAd";

    private OpSplashAd mHost;

    private MaxAppOpenAd mAppOpenAd;

    /**
     * Read by isAdLoading; onAdLoaded and onAdLoadFailed reset it, but destroy does not.
     */
    private boolean mAdIsLoading;

    public AppLovinSplashAd(OpSplashAd host){
        mHost = host;
    }

    @Override
    public boolean isAdReady() {
        return mAppOpenAd != null && mAppOpenAd.isReady();
    }

    @Override
    public boolean isAdLoading() {
        return mAdIsLoading;
    }

    private void innerLoad(){
        LogUtils.d(TAG, "准备load()");

        String placementId = mHost.getPlacementId();
        String statsSign;
        // Example: an id longer than 8 characters ending in 89abcdef gives statsSign 89abcdef;
        // shorter ids are used whole.
        if (placementId.length() > 8) {
            statsSign = placementId.substring(placementId.length() - 8);
        } else {
            statsSign = placementId;
        }

        mAdIsLoading = true;
        String openAdStatsSign = statsSign;
        // Each load destroys any earlier MaxAppOpenAd and creates a new one.
        destroy();
        mAppOpenAd = new MaxAppOpenAd(placementId, mHost.getContext()  );
        mAppOpenAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(final MaxAd ad)
            {
                mAdIsLoading = false;
                LogUtils.d(TAG, "onAdLoaded(),ad:" + ad);
                // This class always passes false to the host on a successful load.
                mHost.notifyAdLoaded(false);
                DrarinoStatsReporter.onAdLoaded(mHost.getContext(), "sp",
                        AdsSDKInfo.getAdSource() + "_" + openAdStatsSign);
            }

            @Override
            public void onAdDisplayed(final MaxAd ad)
            {
                LogUtils.d(TAG, "onAdDisplayed(),ad:" + ad);
                mHost.notifyAdShow(ad.toString());
                DrarinoStatsReporter.onAdShow(mHost.getContext(), "sp",
                        AdsSDKInfo.getAdSource() + "_" + openAdStatsSign);
            }

            @Override
            public void onAdHidden(final MaxAd ad)
            {
                // Dismissal is the only callback here that reports no stat.
                LogUtils.d(TAG, "onAdHidden(),ad:" + ad);
                mHost.notifyAdDismiss(ad.toString());
            }

            @Override
            public void onAdClicked(final MaxAd ad)
            {
                LogUtils.d(TAG, "onAdClicked(),ad" + ad);
                mHost.notifyAdClick(ad.toString());
                DrarinoStatsReporter.onAdClick(mHost.getContext(), "sp",
                        AdsSDKInfo.getAdSource() + "_" + openAdStatsSign);
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error)
            {
                LogUtils.d(TAG, "onAdFailedToLoad(),adUnitId:" + adUnitId + ",error:" + error);
                mAdIsLoading = false;
                // On failure the host gets the error message, and the stat key gains the error
                // code as source_code_sign.
                mHost.notifyNoAdError(error.getMessage());
                String statsKey = AdsSDKInfo.getAdSource() + "_" + error.getCode() + "_" + openAdStatsSign;
                DrarinoStatsReporter.onAdError(mHost.getContext(), "sp", statsKey);
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error)
            {
                LogUtils.d(TAG, "onAdDisplayFailed(),ad:" + ad + ",error:" + error);
                mHost.notifyAdShowFailed(error.getMessage());
                String statsKey = AdsSDKInfo.getAdSource() + "_" + error.getCode() + "_" + openAdStatsSign;
                DrarinoStatsReporter.onAdFailedToShow(mHost.getContext(), "sp", statsKey);
            }
        });

        mAppOpenAd.loadAd();
        DrarinoStatsReporter.onAdRequest(mHost.getContext(), "sp",
                AdsSDKInfo.getAdSource() + "_" + statsSign);
    }

    @Override
    public void show(Activity context, ViewGroup container) {
        // Shows only when the SDK reports a loaded ad, passing the placement id as the placement
        // name; the activity and container arguments play no part here.
        if (mAppOpenAd != null && mAppOpenAd.isReady()){
            mAppOpenAd.showAd(mHost.getPlacementId());
        }
    }

    @Override
    public void loadAd(int delay) {
        AppLovinManager.getInstance().initSDK(mHost.getContext(), new AppLovinManager.Listener() {
            @Override
            public void onSdkInitialized() {
                innerLoad();
            }
        });
    }

    @Override
    public void destroy() {
        // After this, isAdReady is false and show does nothing until a new load completes.
        if (mAppOpenAd != null){
            mAppOpenAd.destroy();
            mAppOpenAd = null;
        }
    }
}
