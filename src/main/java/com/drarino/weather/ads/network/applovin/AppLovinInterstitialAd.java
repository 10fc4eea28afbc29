/*
 * Loads and shows a MAX interstitial for an OpInterstitialAd host. loadAd marks the ad as loading
 * and defers innerLoadAd until AppLovinManager has initialised the SDK. innerLoadAd replaces any
 * previous ad, attaches a listener that forwards each event to the host and to stats under "i",
 * then starts the load. mAdIsLoading is shared by loadAd, innerLoadAd and the load callbacks. show
 * does nothing unless the SDK reports the ad ready.
 */
package com.drarino.weather.ads.network.applovin;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.drarino.weather.ads.AdsSDKInfo;
import com.drarino.weather.ads.entity.OpInterstitialAd;
import com.drarino.weather.ads.network.PrivateInterstitialAd;
import com.drarino.weather.statistic.DrarinoStatsReporter;
import com.drarino.weather.utils.LogUtils;

/**
 * Wraps a MAX interstitial for one OpInterstitialAd host. SDK events are forwarded to the host and
 * reported under the "i" type.
 */
public class AppLovinInterstitialAd implements PrivateInterstitialAd {
    private static final String TAG = "OpInterstitialAd:AppLovinInterstitialAd";
    private OpInterstitialAd mHost;
    private MaxInterstitialAd mInterstitialAd;
    /**
     * True from loadAd until a load result arrives or innerLoadAd finds no placement.
     */
    private boolean mAdIsLoading;

    public AppLovinInterstitialAd(OpInterstitialAd host) {
        mHost = host;
    }

    @Override
    public void destroy() {
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
            mInterstitialAd = null;
        }
    }

    @Override
    public boolean isAdReady() {
        // Both checks are needed: after destroy the field is null, and a new ad is not ready until
        // its load finishes.
        return mInterstitialAd != null && mInterstitialAd.isReady();
    }

    @Override
    public boolean isLoading() {
        return mAdIsLoading;
    }

    @Override
    public void loadAd() {
        // Set at once so a second loadAd while the SDK initialises is seen as loading.
        mAdIsLoading = true;
        // innerLoadAd runs at once if the SDK is already initialised, otherwise from the SDK's
        // completion callback.
        AppLovinManager.getInstance().initSDK(mHost.getContext(), this::innerLoadAd);
    }

    private void innerLoadAd() {
        // Example key: placement "abcdefghijkl" (12 chars) yields "<source>_cdefghijkl" followed
        // by the host's mSource.
        String placementId = mHost.getPlacementId();
        // A null or empty placement ends loading quietly: there is no host callback and no stats
        // event.
        if (TextUtils.isEmpty(placementId)) {
            mAdIsLoading = false;
            return;
        }
        // Stats keys: ad source plus the last 10 characters of the placement id, plus the host's
        // source suffix.
        final String eventKey = AdsSDKInfo.getAdSource() + "_"
                + (placementId.length() > 10 ? placementId.substring(placementId.length() - 10) : placementId)
                + mHost.mSource;
        // The host context is the Activity the interstitial was created for.
        destroy();
        // destroy just above releases the previous ad, so each load uses a fresh MaxInterstitialAd
        // and only one exists at a time.
        mInterstitialAd = new MaxInterstitialAd(placementId, mHost.getContext());
        mInterstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                // The flag is cleared before the host hears of the load, so isLoading is already
                // false inside notifyAdLoad.
                mAdIsLoading = false;
                LogUtils.i(TAG, "onAdLoaded,ad:" + ad);
                mHost.notifyAdLoad();
                DrarinoStatsReporter.onAdLoaded(mHost.getContext(), "i", eventKey);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                mHost.notifyAdShow(null);
                DrarinoStatsReporter.onAdShow(mHost.getContext(), "i", eventKey);
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                mHost.notifyAdClose(null);
                DrarinoStatsReporter.onAdDismiss(mHost.getContext(), "i", eventKey);
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                mHost.notifyAdClick(null);
                DrarinoStatsReporter.onAdClick(mHost.getContext(), "i", eventKey);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                LogUtils.i(TAG, "onAdLoadFailed, adUnitId:" + adUnitId + ", error:" + error);
                mAdIsLoading = false;
                // The host receives null here; only stats get the error code.
                mHost.notifyAdLoadFail(null);
                DrarinoStatsReporter.onAdError(mHost.getContext(), "i", eventKey + "_" + error.getCode());
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                mHost.notifyAdShowFailed(error.getMessage());
                DrarinoStatsReporter.onAdFailedToShow(mHost.getContext(), "i", eventKey + "_" + error.getCode());
            }
        });
        // The listener is set before loading, so no event from this load is missed.
        mInterstitialAd.loadAd();
        DrarinoStatsReporter.onAdRequest(mHost.getContext(), "i", eventKey);
    }

    @Override
    public void show(Activity activity, ViewGroup viewGroup) {
        // A call before the ad is ready is simply ignored; the host's placement id is passed along
        // when showing.
        if (mInterstitialAd != null && mInterstitialAd.isReady()) {
            mInterstitialAd.showAd(mHost.getPlacementId(), activity);
        }
    }
}
