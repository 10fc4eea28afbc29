/*
 * Preloads interstitial and splash ads into the caches kept by OpInterstitialAd and OpSplashAd,
 * looking up each placement ID through AdsSDKInfo from the ad type and the screen orientation.
 * Both single-placement loaders follow the same path. A cached ad that is still loading or already
 * ready is returned as it is. A cached ad that is neither is passed to the matching use call and
 * then replaced. If nothing is cached, a new ad is created, the listener is attached and loadAd is
 * called. Caller listeners are wrapped in the ad-specific listener types, and the interstitial
 * preloads also cover the opposite orientation, so a later rotation still finds a loaded
 * placement.
 */
package com.drarino.weather.ads;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.anythink.core.api.AdError;
import com.drarino.weather.ads.entity.BaseAd;
import com.drarino.weather.ads.entity.OpInterstitialAd;
import com.drarino.weather.ads.entity.OpSplashAd;
import com.drarino.weather.statistic.EventParams;
import com.drarino.weather.utils.LogUtils;

/**
 * 广告预拉取工具类
 */
public class AdsPreloadUtil {

    private static final String TAG = "AdsPreloadUtil";

    /**
     * Preloads both orientation variants of one ad type with no listener, current orientation
     * first, and tags each ad with fromSource only when it is non-empty.
     */
    public static void preloadSingleInterAd(Activity activity, EventParams.ADTYPE adtype, String fromSource) {
        boolean landscape = activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
        String placementID = AdsSDKInfo.getInterPlacementID(adtype, landscape);
        LogUtils.d(TAG, "preloadSingleInterAd, adtype:" + adtype + ",placementID:" + placementID);
        OpInterstitialAd ad = preloadSingleInterAd(activity, placementID, null);
        if (!TextUtils.isEmpty(fromSource)) {
            ad.setFromSource(fromSource);
        }

        // Worked example: on a portrait phone with AD_DAILY_INTE the first call resolves
        // "interstitial" and this one resolves "smallHorInter". Phones map every landscape type to
        // "smallHorInter", so preloadAllInterAd reaches that same placement four times, and each
        // call after the first finds it loading and returns it.
        String placementIDOther = AdsSDKInfo.getInterPlacementID(adtype, !landscape);
        OpInterstitialAd adOther = preloadSingleInterAd(activity, placementIDOther, null);
        if (!TextUtils.isEmpty(fromSource)) {
            adOther.setFromSource(fromSource);
        }
    }

    /**
     * Caller-facing load callbacks. Splash loads report failure with a null AdError, because the
     * splash listener only supplies a message or a timeout.
     */
    public interface PreloadListener {
        void adLoaded();

        void adLoadFail(AdError adError);
    }

    /**
     * Returns the cached ad when it is still loading or ready, otherwise a freshly created ad that
     * has been told to load. A non-null listener is wired to whichever of the two is returned.
     */
    public static OpInterstitialAd preloadSingleInterAd(final Activity activity, String placementID,
                                                        final PreloadListener listener) {
        LogUtils.d(TAG, "preloadSingleInterAd, placementID:" + placementID + ", activity:" + activity);
        OpInterstitialAd ad = OpInterstitialAd.getCachedOpInterstitialAd(placementID);
        if (ad != null) {
            // 没有过期
            boolean reload = ad.isLoading() || ad.isAdReady();
            if (!reload) {
                LogUtils.d(TAG, "preloadSingleInterAd, isExpired, clean this ad placementID:" + placementID);
                // A stale entry is handed to useOpInterstitialAd before a new ad takes its place
                // under the same placement ID.
                OpInterstitialAd.useOpInterstitialAd(activity, placementID, false);
            } else {
                // 广告还在加载中或者广告数据有效, 不需要进行缓存处理
                LogUtils.d(TAG, "preloadSingleInterAd, no need to cache for placementID:" + placementID);
                if (listener != null) {
                    // Attaches the caller's listener to the existing ad so that a caller arriving
                    // during a load still hears the result.
                    ad.setListener(new OpInterstitialAd.InterstitialListener() {
                        @Override
                        public void adLoaded() {
                            listener.adLoaded();
                        }

                        @Override
                        public void adLoadFail(AdError adError) {
                            listener.adLoadFail(adError);
                        }
                    });
                }
                return ad;
            }
        }
        ad = OpInterstitialAd.newOpInterstitialAd(activity, placementID);
        if (listener != null) {
            ad.setListener(new OpInterstitialAd.InterstitialListener() {
                @Override
                public void adLoaded() {
                    listener.adLoaded();
                }

                @Override
                public void adLoadFail(AdError adError) {
                    listener.adLoadFail(adError);
                }
            });
        }
        // The listener is set before loadAd so that a quick load result cannot arrive with no
        // listener attached.
        ad.loadAd();
        return ad;
    }

    /**
     * 预加载开屏广告（或将插屏当成开屏预加载）
     */
    public static BaseAd preloadAdForSplash(final Activity activity, final PreloadListener listener) {
        LogUtils.d(TAG, "preloadSplashAd,activity:" + activity);
        // The remote flag ads.showSplash chooses between a real splash ad and an interstitial used
        // as the splash.
        if (AdsSDKInfo.getIsShowSplash()) {
            return preloadSingleSplashAd(activity, listener);
        } else {
            boolean landscape = activity.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE;
            // The opposite orientation is preloaded first without a listener. The current
            // orientation then gets the caller's listener and is the ad returned.
            // AdsSplashUtil.showInterAd looks up the current-orientation placement, so callbacks
            // follow the ad it will show.
            String placementID = AdsSDKInfo.getInterPlacementID(EventParams.ADTYPE.AD_SPLASH_INTE, !landscape);
            preloadSingleInterAd(activity, placementID, null);
            placementID = AdsSDKInfo.getInterPlacementID(EventParams.ADTYPE.AD_SPLASH_INTE, landscape);
            return preloadSingleInterAd(activity, placementID, listener);
        }
    }

    /**
     * 预加载所有插屏广告
     */
    public static void preloadAllInterAd(final Activity activity){
        // Four types, each preloaded in both orientations, makes up to eight placement lookups.
        // Cached loading or ready entries are reused rather than requested again.
        LogUtils.d(TAG, "preloadAllInterAd: activity:" + activity);
        preloadSingleInterAd(activity, EventParams.ADTYPE.AD_DAILY_INTE, null);
        preloadSingleInterAd(activity, EventParams.ADTYPE.AD_WARN_INTE, null);
        preloadSingleInterAd(activity, EventParams.ADTYPE.AD_HOUR_INTE, null);
        preloadSingleInterAd(activity, EventParams.ADTYPE.AD_LIFE_INTE, null);
    }

    /**
     * 预加载开屏广告
     */
    private static OpSplashAd preloadSingleSplashAd(final Activity activity, final PreloadListener listener) {
        String placementID = AdsSDKInfo.getSplashPlacementID();
        LogUtils.d(TAG, "preloadSingleSplashAd, placementID:" + placementID);
        // With no splash placement configured nothing is loaded, and preloadAdForSplash passes
        // null back to its caller.
        if (TextUtils.isEmpty(placementID)) {
            return null;
        }
        OpSplashAd ad = OpSplashAd.getCachedAd(placementID);
        if (ad != null) {
            boolean reload = ad.isLoading() || ad.isAdReady();
            if (!reload) {
                LogUtils.d(TAG, "preloadSingleSplashAd, isExpired, clean this ad placementID:" + placementID);
                OpSplashAd.useOpSplashAd(activity, placementID, false);
            } else {
                // 广告还在加载中或者广告数据有效, 不需要进行缓存处理
                LogUtils.d(TAG, "preloadSingleSplashAd, no need to cache for placementID:" + placementID);
                if (listener != null) {
                    ad.setListener(new OpSplashAd.OpSplashAdListener() {
                        @Override
                        public void onAdLoaded(boolean b) {
                            listener.adLoaded();
                        }

                        @Override
                        public void onNoAdError(String errMsg) {
                            // onNoAdError and onAdLoadTimeout both map to adLoadFail(null); the
                            // error message is dropped.
                            listener.adLoadFail(null);
                        }

                        @Override
                        public void onAdLoadTimeout() {
                            listener.adLoadFail(null);
                        }
                    });
                }
                return ad;
            }
        }
        ad = OpSplashAd.newOpSplashAd(activity, placementID);
        if (listener != null) {
            ad.setListener(new OpSplashAd.OpSplashAdListener() {
                @Override
                public void onAdLoaded(boolean b) {
                    listener.adLoaded();
                }

                @Override
                public void onNoAdError(String errMsg) {
                    listener.adLoadFail(null);
                }

                @Override
                public void onAdLoadTimeout() {
                    listener.adLoadFail(null);
                }
            });
        }
        ad.loadAd();
        return ad;
    }

}
