/*
 * Loads and shows an AppLovin MAX rewarded ad for an OpRewardedAd host. loadAd waits for
 * AppLovinManager to initialize the SDK. innerLoadAd then gets the MaxRewardedAd for the
 * placement, attaches a listener and starts the load. The listener forwards load, failure, show,
 * click, close and reward events to the host and reports each to DrarinoStatsReporter under type
 * "wa", keyed by the ad source and a placement suffix. mAdIsLoading covers the span from the load
 * request to its result, and show acts only once the SDK says the ad is ready.
 */
package com.drarino.weather.ads.network.applovin;

import android.app.Activity;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.drarino.weather.ads.AdsSDKInfo;
import com.drarino.weather.ads.entity.OpRewardedAd;
import com.drarino.weather.ads.network.PrivateRewardedAd;
import com.drarino.weather.statistic.DrarinoStatsReporter;
import com.drarino.weather.utils.LogUtils;

public class AppLovinRewardedAd implements PrivateRewardedAd {

    private static final String TAG = "OpRewardedAd:AppLovinRewardedAd";

    private OpRewardedAd mHost;

    private MaxRewardedAd mMaxRewardedAd;

    /**
     * True from the start of innerLoadAd until onAdLoaded or onAdLoadFailed; read by isLoading.
     */
    private boolean mAdIsLoading;

    public AppLovinRewardedAd(OpRewardedAd host){
        mHost = host;
    }

    @Override
    public boolean isAdReady() {
        // Readiness is taken from the SDK object, not from mAdIsLoading.
        return mMaxRewardedAd != null && mMaxRewardedAd.isReady();
    }

    @Override
    public void loadAd() {
        AppLovinManager.getInstance().initSDK(mHost.getContext(), new AppLovinManager.Listener() {
            @Override
            public void onSdkInitialized() {
                innerLoadAd();
            }
        });
    }

    private void innerLoadAd() {
        String placementId = mHost.getPlacementId();
        // An empty or null placement id ends the load without setting mAdIsLoading or sending a
        // request stat.
        if (TextUtils.isEmpty(placementId)) {
            return;
        }

        final String placementIdAddr;
        // The stats suffix keeps at most the last 10 characters; e.g. a 16-character id ending in
        // 0123456789 gives keys like source_0123456789.
        if (placementId.length() > 10)
            placementIdAddr = placementId.substring(placementId.length() - 10);
        else
            placementIdAddr = placementId;
        mAdIsLoading = true;
        // The host's context must be an Activity here; any other context fails this cast with a
        // ClassCastException.
        mMaxRewardedAd = MaxRewardedAd.getInstance( placementId, (Activity) mHost.getContext());
        mMaxRewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                LogUtils.d(TAG, "onUserRewarded(),ad:" + ad + ",MaxReward:" + reward);
                // The reward reaches the host before the stat is reported.
                mHost.notifyAdRewarded(reward);
                DrarinoStatsReporter.onAdReward(mHost.getContext(), "wa",
                        AdsSDKInfo.getAdSource() + "_" + placementIdAddr);
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                mAdIsLoading = false;
                LogUtils.i(TAG, "onAdLoaded,ad:" + ad + ",Waterfall:" + ad.getWaterfall());
                mHost.notifyAdLoad();
                DrarinoStatsReporter.onAdLoaded(mHost.getContext(), "wa",
                        AdsSDKInfo.getAdSource() + "_" + placementIdAddr);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

                LogUtils.d(TAG, "onAdDisplayed(),ad:" + ad);
                mHost.notifyAdShow(null);
                DrarinoStatsReporter.onAdShow(mHost.getContext(), "wa",
                        AdsSDKInfo.getAdSource() + "_" + placementIdAddr);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {

                LogUtils.i(TAG,"onAdLoadFailed, adUnitId:" + adUnitId + ", error:" + error);
                mAdIsLoading = false;
                mHost.notifyAdLoadFail(null);
                // Failure keys put the error code between the source and the suffix, e.g.
                // source_code_0123456789.
                String statsKey = AdsSDKInfo.getAdSource() + "_" + error.getCode() + "_" + placementIdAddr;
                DrarinoStatsReporter.onAdError(mHost.getContext(), "wa", statsKey);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                LogUtils.d(TAG,"onAdDisplayFailed(),ad:" + ad + ",error:" + error);
                // The SDK's error message is passed on to the host.
                mHost.notifyAdShowFailed(error.getMessage());
                String statsKey = AdsSDKInfo.getAdSource() + "_" + error.getCode() + "_" + placementIdAddr;
                DrarinoStatsReporter.onAdFailedToShow(mHost.getContext(), "wa", statsKey);
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                LogUtils.d(TAG, "onAdClicked(),ad:" + ad);
                mHost.notifyAdClick(null);
                DrarinoStatsReporter.onAdClick(mHost.getContext(), "wa",
                        AdsSDKInfo.getAdSource() + "_" + placementIdAddr);
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                LogUtils.d(TAG, "onAdHidden(),ad:" + ad);
                mHost.notifyAdClose(null);
                DrarinoStatsReporter.onAdDismiss(mHost.getContext(), "wa",
                        AdsSDKInfo.getAdSource() + "_" + placementIdAddr);
            }
        });
        // The request stat is sent right after loadAd, whatever the outcome turns out to be.
        mMaxRewardedAd.loadAd();
        DrarinoStatsReporter.onAdRequest(mHost.getContext(), "wa",
                AdsSDKInfo.getAdSource() + "_" + placementIdAddr);
    }

    @Override
    public boolean isLoading() {
        return mAdIsLoading;
    }

    @Override
    public void destroy() {
        // After destroy, isAdReady returns false and show does nothing until loadAd runs again;
        // mAdIsLoading keeps its value.
        if (mMaxRewardedAd != null){
            mMaxRewardedAd.destroy();
            mMaxRewardedAd = null;
        }
    }

    @Override
    public void show() {
        if (mMaxRewardedAd != null && mMaxRewardedAd.isReady()){
            // The placement id is also passed as the placement name for this show.
            mMaxRewardedAd.showAd(mHost.getPlacementId());
        }
    }
}
