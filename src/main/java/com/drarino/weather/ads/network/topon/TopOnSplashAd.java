/*
 * Wraps one splash placement of the AnyThink (TopOn) SDK for the host OpSplashAd. loadAd creates
 * an ATSplashAd whose listener forwards every SDK event to the host and reports stats, then starts
 * loading. show displays the loaded ad in the caller's container, and stats use a key made from
 * the placement id's last 10 characters.
 */
package com.drarino.weather.ads.network.topon;

import android.app.Activity;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.drarino.weather.ads.entity.OpSplashAd;
import com.drarino.weather.ads.network.SplashAd;
import com.drarino.weather.statistic.DrarinoStatsReporter;
import com.drarino.weather.utils.LogUtils;

public class TopOnSplashAd implements SplashAd {

    private static final String TAG = "OpSplashAd:TopOnSplashAd";

    private OpSplashAd mHost;
    private ATSplashAd mSplashAd;

    public TopOnSplashAd(OpSplashAd host) {
        this.mHost = host;
    }

    @Override
    public void destroy() {
        // Only drops the reference; afterwards isAdReady and isAdLoading return false and show
        // does nothing.
        if (null != mSplashAd) {
            mSplashAd = null;
        }
    }

    @Override
    public boolean isAdLoading() {
        // False before loadAd, after destroy, or when the SDK returns no status.
        if (mSplashAd != null) {
            ATAdStatusInfo atAdStatusInfo = mSplashAd.checkAdStatus();
            if (atAdStatusInfo != null) {
                return atAdStatusInfo.isLoading();
            }
        }
        return false;
    }

    @Override
    public boolean isAdReady() {
        return (null != mSplashAd && mSplashAd.isAdReady());
    }

    @Override
    public void loadAd(int fetchTimeOut) {
        String placementId = mHost.getPlacementId();
        // The placement id must be at least 10 characters long, or substring throws. A
        // 14-character id yields its characters 4 through 13.
        final String eventKey = placementId.substring(placementId.length() - 10);
        LogUtils.d(TAG, "loadAd: fetchTimeOut:" + fetchTimeOut);
        // fetchTimeOut goes to the SDK constructor, which decides when onAdLoadTimeout fires.
        mSplashAd = new ATSplashAd(mHost.getContext(), placementId, new ATSplashAdListener() {
            @Override
            public void onAdLoaded(boolean isTimeout) {
                // isTimeout is passed through so the host can tell an ad that arrived after its
                // timeout.
                mHost.notifyAdLoaded(isTimeout);
                DrarinoStatsReporter.getInstance().onAdLoaded(mHost.getContext(), "sp", eventKey);
            }

            @Override
            public void onNoAdError(AdError adError) {
                mHost.notifyNoAdError(adError.getFullErrorInfo());
                final String evtKey = adError.getPlatformCode() + "_" + adError.getCode() + "_" + eventKey;
                DrarinoStatsReporter.getInstance().onAdError(mHost.getContext(), "sp", evtKey);
            }

            @Override
            public void onAdShow(ATAdInfo entity) {
                mHost.notifyAdShow(entity.toString());
                // Show stats prefix the event key with the ad source id; click stats below use the
                // ad source id alone.
                DrarinoStatsReporter.getInstance().onAdShow(mHost.getContext(), "sp",
                        entity.getAdsourceId() + "_" + eventKey);
            }

            @Override
            public void onAdClick(ATAdInfo entity) {
                mHost.notifyAdClick(entity.toString());
                DrarinoStatsReporter.getInstance().onAdClick(mHost.getContext(), "sp", entity.getAdsourceId());
            }

            @Override
            public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo splashAdExtraInfo) {
                mHost.notifyAdDismiss(entity.toString());
                // The extra splash-eye ad is destroyed as soon as the splash is dismissed.
                if (null != splashAdExtraInfo && null != splashAdExtraInfo.getAtSplashEyeAd()) {
                    splashAdExtraInfo.getAtSplashEyeAd().destroy();
                }
            }

            @Override
            public void onAdLoadTimeout() {
                mHost.notifyAdLoadTimeout();
                DrarinoStatsReporter.getInstance().onAdTimeout(mHost.getContext(), "sp", eventKey);
            }
        }, fetchTimeOut);

        // Loading starts only after the listener is attached, so no callback is missed; the
        // request stat is sent right after.
        mSplashAd.loadAd();
        DrarinoStatsReporter.getInstance().onAdRequest(mHost.getContext(), "sp", eventKey);
        LogUtils.d(TAG, "checkAdStatus: " + mSplashAd.checkAdStatus());
    }

    @Override
    public void show(Activity activity, ViewGroup container) {
        if (null != mSplashAd) {
            mSplashAd.show(activity, container);
        }
    }
}
