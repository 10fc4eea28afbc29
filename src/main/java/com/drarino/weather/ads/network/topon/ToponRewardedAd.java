/*
 * Wraps a TopOn rewarded video so the OpRewardedAd host can load and show it. loadAd creates a new
 * ATRewardVideoAd for the host's placement id, attaches a listener and starts the load. Each
 * listener callback passes the event to a host notify method and records a stat whose key joins
 * the ad source with the shortened placement id. mAdIsLoading goes true in loadAd and back to
 * false only in the loaded or load-failed callback. show acts only once the SDK reports the ad
 * ready, and destroy drops the ad so isAdReady returns false until the next load.
 */
package com.drarino.weather.ads.network.topon;

import android.app.Activity;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.drarino.weather.ads.AdsSDKInfo;
import com.drarino.weather.ads.entity.OpRewardedAd;
import com.drarino.weather.ads.network.PrivateRewardedAd;
import com.drarino.weather.statistic.DrarinoStatsReporter;
import com.drarino.weather.utils.LogUtils;

/**
 * Adapts a TopOn rewarded video to PrivateRewardedAd. It forwards each ad event to the host and
 * reports it to DrarinoStatsReporter under the "wa" type.
 */
public class ToponRewardedAd implements PrivateRewardedAd {

    private static final String TAG = "OpRewardedAd:ToponRewardedAd";
    private OpRewardedAd mHost;
    /**
     * Stays true from loadAd until the loaded or load-failed callback runs. An early return for an
     * empty placement id leaves it unchanged.
     */
    private boolean mAdIsLoading;

    /**
     * Replaced on every loadAd call, so loading again abandons the previous ad object together
     * with its listener.
     */
    private ATRewardVideoAd mRewardVideoAd;

    public ToponRewardedAd(OpRewardedAd host) {
        mHost = host;
    }

    @Override
    public void destroy() {
        if (mRewardVideoAd != null) {
            mRewardVideoAd = null;
        }
    }

    @Override
    public boolean isAdReady() {
        return mRewardVideoAd != null && mRewardVideoAd.isAdReady();
    }

    @Override
    public boolean isLoading() {
        return mAdIsLoading;
    }

    @Override
    public void loadAd() {
        String placementId = mHost.getPlacementId();
        // A null or empty placement id returns before any ad, listener or request stat is created.
        if (TextUtils.isEmpty(placementId)) {
            return;
        }
        // Stats keys use only the last 10 characters of the placement id
        String key = placementId;
        // For example, a 14-character id keeps the characters at positions 4 to 13, giving a
        // 10-character key. Ids of 10 characters or fewer are used whole.
        if (key.length() > 10) {
            key = key.substring(key.length() - 10);
        }
        mAdIsLoading = true;
        // key is reassigned above, so the anonymous listener needs this unchanged copy to capture.
        String pk = key;

        mRewardVideoAd = new ATRewardVideoAd(mHost.getContext(), placementId);

        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                mAdIsLoading = false;
                LogUtils.i(TAG, "onAdLoaded,placementId:" + placementId);
                mHost.notifyAdLoad();
                DrarinoStatsReporter.onAdLoaded(mHost.getContext(), "wa", AdsSDKInfo.getAdSource() + "_" + pk);
            }
            
            @Override
            public void onReward(ATAdInfo adInfo) {
                LogUtils.d(TAG, "用户获取到奖励,placementId=:" + adInfo.getPlacementId());
                // Rewards, clicks and shows reach the host with a null argument. Only the
                // show-failure path passes a message.
                mHost.notifyAdRewarded(null);
                DrarinoStatsReporter.onAdReward(mHost.getContext(), "wa", AdsSDKInfo.getAdSource() + "_" + pk);
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
                LogUtils.d(TAG, "onAdHidden(),placementId=:" + adInfo.getPlacementId() );
                mHost.notifyAdClose(null);
                DrarinoStatsReporter.onAdDismiss(mHost.getContext(), "wa", AdsSDKInfo.getAdSource() + "_" + pk);
            }

            @Override
            public void onRewardedVideoAdFailed(AdError error) {
                LogUtils.i(TAG, "onAdLoadFailed,errorCode:" + error.getCode() + ", error:" + error.getFullErrorInfo());
                mAdIsLoading = false;
                mHost.notifyAdLoadFail(null);
                // 加载广告错误
                String errorCode = AdsSDKInfo.getAdSource() + "_" + error.getCode() + "_" + pk;
                DrarinoStatsReporter.onAdError(mHost.getContext(), "wa", errorCode);
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo adInfo) {
                LogUtils.d(TAG, "onAdClicked(),placementId=:" + adInfo.getPlacementId() );
                mHost.notifyAdClick(null);
                DrarinoStatsReporter.onAdClick(mHost.getContext(), "wa", AdsSDKInfo.getAdSource() + "_" +pk);
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError ade, ATAdInfo adInfo) {
                LogUtils.d(TAG, "onAdDisplayFailed(),placementId=:" + adInfo.getPlacementId()+",error:"+ade.getFullErrorInfo());
                // Unlike the other notifications, this passes the full error text on to the host.
                mHost.notifyAdShowFailed(ade.getFullErrorInfo());
                // 显示广告错误
                String errorCode = AdsSDKInfo.getAdSource() + "_" + ade.getCode() + "_" + pk;
                DrarinoStatsReporter.onAdFailedToShow(mHost.getContext(), "wa", errorCode);
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                LogUtils.d(TAG, "onAdDisplayed(),placementId:" +atAdInfo.getPlacementId() );
                mHost.notifyAdShow(null);
                DrarinoStatsReporter.onAdShow(mHost.getContext(), "wa", AdsSDKInfo.getAdSource() + "_" +pk);
            }
        });

        mRewardVideoAd.load();
        // The request stat uses key, which holds the same value the callbacks report as pk.
        DrarinoStatsReporter.onAdRequest(mHost.getContext(), "wa", AdsSDKInfo.getAdSource() + "_" + key);
    }

    @Override
    public void show() {
        if (mRewardVideoAd != null && mRewardVideoAd.isAdReady()) {
            // Does nothing when no ad exists or it is not ready. The host context must be an
            // Activity, or this cast throws ClassCastException.
            mRewardVideoAd.show((Activity) mHost.getContext());
        }
    }
}
