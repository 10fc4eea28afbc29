/*
 * Shows the launch ad after preloading has filled the caches. tryShowSplashAd first checks
 * OpSplashAd.shouldShow, then, following the remote splash flag, shows either a real splash ad in
 * a container or the current-orientation splash interstitial. Attempts and outcomes are reported
 * as "sp" events with keys such as "sp_try", "sp_limit", "sp_noad", "sp_notready" and "sp_suc". A
 * completed show records a timestamp through updateShowSplashAdTimestamp, and the caller's
 * Listener is told about show and dismissal.
 */
package com.drarino.weather.ads;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.drarino.weather.ads.entity.BaseAd;
import com.drarino.weather.ads.entity.OpInterstitialAd;
import com.drarino.weather.ads.entity.OpSplashAd;
import com.drarino.weather.statistic.EventParams;
import com.drarino.weather.statistic.DrarinoStatsReporter;
import com.drarino.weather.utils.LogUtils;

public class AdsSplashUtil {

    private static final String TAG = "AdsSplashUtil";

    private static final String AD_REPORT_KEY = "sp_";

    /**
     * Caller callbacks. In this file onAdShowFailed is only called on the interstitial path,
     * because the splash listener has no failure hook.
     */
    public interface Listener {
        void onAdShow();

        void onAdShowFailed();

        void onAdDismiss();
    }


    /**
     * 展示开屏广告(此处开屏广告是将插屏处理）
     */
    private static OpInterstitialAd showInterAd(final Activity activity, final Listener listener) {
        LogUtils.d(TAG, "showInterAd splash ad");
        boolean landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Uses the current orientation, which is the placement preloadAdForSplash attached its
        // listener to.
        String placementID = AdsSDKInfo.getInterPlacementID(EventParams.ADTYPE.AD_SPLASH_INTE, landscape);
        // The cache is only peeked at first. useOpInterstitialAd is called only once the ad is
        // known to be ready, so a not-ready ad stays cached and keeps loading.
        OpInterstitialAd ad = OpInterstitialAd.getCachedOpInterstitialAd(placementID);
        if (ad == null) {
            LogUtils.d(TAG, "showInterAd, no ad to show");
            DrarinoStatsReporter.getInstance()
                    .onAdShow(activity.getApplicationContext(), "sp", AD_REPORT_KEY + "noad");
            return null;
        } else {
            if (!ad.isAdReady()) {
                LogUtils.i(TAG, "showInterAd is not ready to show.");
                DrarinoStatsReporter.getInstance()
                        .onAdShow(activity.getApplicationContext(), "sp", AD_REPORT_KEY + "notready");
                return null;
            }
            ad = OpInterstitialAd.useOpInterstitialAd(activity, placementID, false);
        }
        // 广告回调
        ad.setListener(new OpInterstitialAd.InterstitialListener() {

            @Override
            public void adShow(ATAdInfo atAdInfo) {
                LogUtils.d(TAG, "InterstitialAd adShow, entity: " + atAdInfo);
                // 广告展示回调
                // 更新广告展示的时候
                OpSplashAd.updateShowSplashAdTimestamp(System.currentTimeMillis());
                if (listener != null) {
                    listener.onAdShow();
                }
                DrarinoStatsReporter.getInstance()
                        .onAdShow(activity.getApplicationContext(), "sp", AD_REPORT_KEY + "suc");
            }

            @Override
            public void adShowFailed(String errMsg) {
                LogUtils.d(TAG, "InterstitialAd adShowFailed, errMsg: " + errMsg);
                if (listener != null) {
                    listener.onAdShowFailed();
                }
            }

            @Override
            public void adClose(ATAdInfo atAdInfo) {
                LogUtils.d(TAG, "InterstitialAd adClose, entity: " + atAdInfo);
                // 开屏关闭
                if (listener != null) {
                    listener.onAdDismiss();
                }
            }
        });

        LogUtils.d(TAG, "InterstitialAd ,is ready");
        ad.showAd(activity, null);

        return ad;
    }

    private static OpSplashAd showSplashAd(final Activity activity, final ViewGroup container, final Listener listener) {
        LogUtils.d(TAG, "showSplashAd splash ad");
        String placementID = AdsSDKInfo.getSplashPlacementID();
        // Unlike the interstitial path, the splash ad is taken with useOpSplashAd straight away,
        // and one that is not ready is destroyed instead of being left cached.
        OpSplashAd ad = OpSplashAd.useOpSplashAd(activity, placementID, false);
        if (ad == null) {
            LogUtils.d(TAG, "showSplashAd, no splash ad to show");
            DrarinoStatsReporter.getInstance()
                    .onAdShow(activity.getApplicationContext(), "sp", AD_REPORT_KEY + "noad");
            return null;
        } else {
            if (!ad.isAdReady()) {
                LogUtils.i(TAG, "splash is not ready to show.");
                ad.destroy();
                DrarinoStatsReporter.getInstance()
                        .onAdShow(activity.getApplicationContext(), "sp", AD_REPORT_KEY + "notready");
                return null;
            }
        }
        LogUtils.i(TAG, "splash is ready to show.");
        // 广告回调
        ad.setListener(new OpSplashAd.OpSplashAdListener() {
            @Override
            public void onAdShow(String msg) {
                LogUtils.i(TAG, "splash callback onAdShow:" + msg);
                // 广告展示回调
                if (listener != null) {
                    listener.onAdShow();
                }
                // The container becomes visible only once the ad reports that it is showing, and
                // is hidden again on dismiss.
                container.setVisibility(View.VISIBLE);
                // 更新广告展示的时候
                OpSplashAd.updateShowSplashAdTimestamp(System.currentTimeMillis());
                DrarinoStatsReporter.getInstance()
                        .onAdShow(activity.getApplicationContext(), "sp", AD_REPORT_KEY + "suc");
            }

            @Override
            public void onAdClick(String msg) {
                LogUtils.i(TAG, "splash callback onAdClick:" + msg);
                // 广告被点击时的回调
            }

            @Override
            public void onAdDismiss(String msg) {
                LogUtils.i(TAG, "splash callback onAdDismiss:" + msg);
                // 广告关闭回调
                container.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onAdDismiss();
                }
            }
        });
        ad.showAd(activity, container);

        return ad;
    }

    /**
     * 尝试展示开屏广告
     */
    public static BaseAd tryShowSplashAd(final Activity activity, final ViewGroup container,
                                         final Listener listener) {
        DrarinoStatsReporter.getInstance().onAdShow(activity.getApplicationContext(), "sp", AD_REPORT_KEY + "try");
        LogUtils.d(TAG, "tryShowSplashAd, activity:" + activity);
        // When shouldShow refuses, the method reports "limit" and returns null. Callers cannot
        // tell this apart from a missing or unready ad by the return value alone.
        if (!OpSplashAd.shouldShow()) {
            LogUtils.d(TAG, "showSplashAd not should show splash ad");
            DrarinoStatsReporter.getInstance()
                    .onAdShow(activity.getApplicationContext(), "sp", AD_REPORT_KEY + "limit");
        } else {
            if (AdsSDKInfo.getIsShowSplash()) {
                return showSplashAd(activity, container, listener);
            } else {
                return showInterAd(activity, listener);
            }
        }
        return null;
    }
}
