/*
 * Central store of ad settings. It reads remote config keys for splash mode, fetch timeouts, show
 * intervals, app IDs, the ad source and placement IDs, and holds the channel and Google
 * advertising ID that init sets. A placement ID is resolved in two steps: a logical name chosen
 * from ad type, device class and orientation, then a key prefix chosen from the ad source. init
 * looks up the advertising ID on an IO thread and stores it on the main thread, so
 * getAdvertisingId returns null until that lookup has delivered.
 */
package com.drarino.weather.ads;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.drarino.weather.BuildConfig;
import com.drarino.weather.statistic.EventParams;
import com.drarino.weather.utils.AppUtil;
import com.drarino.weather.utils.LogUtils;
import com.drarino.weather.utils.RemoteConfig;

import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Ads SDK参考信息
 * PlacementID是广告位ID
 */
public class AdsSDKInfo {

    // === SDK配置 ===
    public static final String AD_TOPON = "topon";
    /**
     * Values of the remote key ads.adSource. AD_TOPON and any unrecognized value fall through to
     * the default placement prefix and to TopOn initialization.
     */
    public static final String AD_ADMOB = "admob";
    public static final String AD_ADMOB_TEST = "admob_test";
    public static final String AD_APPLOVIN = "applovin";

    // === SDK初始化选项 ===
    private static String TAG = "com.drarino.weather.ads.AdsSDKInfo";
    private static Context sContext;
    private static AdsSDKInfo sInstance;
    /**
     * Stays "google" when init is given a null or empty channel.
     */
    private static String sAppChannel = "google";
    /**
     * null until the asynchronous lookup in init emits, and an empty string if that lookup failed.
     */
    private static String sAdvertisingId;

    private AdsSDKInfo() {
    }

    public static synchronized AdsSDKInfo getInstance() {
        if (sInstance == null) {
            sInstance = new AdsSDKInfo();
        }
        return sInstance;
    }

    /**
     * 初始化广告SDK
     */
    public synchronized static void init(final Context context, String channel) {
        sContext = context;
        if (!TextUtils.isEmpty(channel)) {
            sAppChannel = channel;
        }
        // Emits exactly one value and then completes. A lookup failure emits "" instead of an
        // error, so onNext always runs and the empty onError is never reached from here.
        Observable.unsafeCreate(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    // getAdvertisingIdInfo blocks and may not be called on the main thread, which
                    // is why the work is subscribed on Schedulers.io().
                    AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    LogUtils.i(TAG, "google advertisingId:" + info.getId());
                    // Persisted under "ad_gaid" in SPUtils only on success. The failure path
                    // leaves any earlier stored value as it was.
                    SPUtils.getInstance().put("ad_gaid", info.getId());
                    subscriber.onNext(info.getId());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onNext("");
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String advertisingId) {
                        sAdvertisingId = advertisingId;
                        // When the build flag is on, the just-fetched advertising ID is registered
                        // as the single AdMob test device.
                        if ( BuildConfig.ADMOB_TEST_DEVICE_ENABLED) {
                            LogUtils.d(TAG, "MobileAds test mode");
                            List<String> testDeviceIds = Arrays.asList(sAdvertisingId);
                            RequestConfiguration configuration =
                                    new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
                            MobileAds.setRequestConfiguration(configuration);
                        }
                    }
                });

    }

    // 配置开屏是直接展示开屏广告还是展示插屏广告
    public static boolean getIsShowSplash(){
        // true shows a real splash ad; false makes AdsPreloadUtil and AdsSplashUtil use the
        // AD_SPLASH_INTE interstitial instead.
        return RemoteConfig.getInstance().getBoolean("ads.showSplash");
    }

    // 默认的获取不到远程配置时间为5000毫秒
    public static int getSplashFetchTimeout() { return RemoteConfig.getInstance().getInt("ads.splashFetchTimeout", 5000);}

    // 请求插屏开屏默认7000毫秒
    public static int getSplashInterFetchTimeout() { return RemoteConfig.getInstance().getInt("ads.splashInterTimeout", 7000);}


    /**
     * 插屏广告有效时长
     */
    public static int getInterAdPauseInterval(EventParams.ADTYPE type) {
        // Warn, life and hour interstitials share the hour interval, while daily has its own. Any
        // other type, such as AD_SPLASH_INTE, returns 0 because the switch has no default.
        int interval = 0;
        switch (type) {
            case AD_WARN_INTE:
            case AD_LIFE_INTE:
                interval = AdsSDKInfo.getHourAdPauseInterval();
                break;
            case AD_DAILY_INTE:
                interval = AdsSDKInfo.getDayilyAdPauseInterval();
                break;
            case AD_HOUR_INTE:
                interval = AdsSDKInfo.getHourAdPauseInterval();
                break;
        }
        return interval;
    }


    public static int getHourAdPauseInterval() {
        return RemoteConfig.getInstance().getInt("ads.hourAdShowInterval");
    }

    public static int getSplashPauseInterval() {
        // Falls back to 60 when the remote value for ads.pauseInterval is absent.
        return RemoteConfig.getInstance().getInt("ads.pauseInterval", 60);
    }

    public static int getDayilyAdPauseInterval() {
        return RemoteConfig.getInstance().getInt("ads.dayilyAdShowInterval");
    }

    /**
     * 是否开启广告混合展示
     */
    public static boolean getAdMixture() {
        return RemoteConfig.getInstance().getBoolean("ads.adMixture");
    }

    public static String getAppChannel() {
        return sAppChannel;
    }

    public static String getAdvertisingId() {
        return sAdvertisingId;
    }

    public static String getAppId() {
        return RemoteConfig.getInstance().getString("ads.appId");
    }

    public static String getAppKey() {
        return RemoteConfig.getInstance().getString("ads.appKey");

    }

    public static String getAdSource() {
        return RemoteConfig.getInstance().getString("ads.adSource");
    }


    /**
     * Worked example: a tablet that is not a little pad, in landscape with AD_DAILY_INTE, gives
     * "dailyBigHorInter", and in portrait gives "bigInterstitial". On phones every type resolves
     * to "smallHorInter" in landscape. Types not listed return null.
     */
    public static String getInterPlacementID(EventParams.ADTYPE type, boolean landscape) {
        String placementID = null;
        if (DeviceUtils.isTablet() && !AppUtil.isLittePad()) {
            switch (type) {
                case AD_WARN_INTE:
                case AD_LIFE_INTE:
                    placementID = landscape ? getPlacementID("warnBigHorInter") : getPlacementID("warnBigInter");
                    break;
                case AD_DAILY_INTE:
                    placementID = landscape ? getPlacementID("dailyBigHorInter") : getPlacementID("bigInterstitial");
                    break;
                case AD_HOUR_INTE:
                    placementID = landscape ? getPlacementID("hourBigHorInter") : getPlacementID("hourBigInterstitial");
                    break;
                case AD_SPLASH_INTE:
                    placementID = landscape ? getPlacementID("splashBigHorInter") : getPlacementID("splashBigInter");
                    break;
            }
        } else {
            switch (type) {
                case AD_WARN_INTE:
                case AD_LIFE_INTE:
                    placementID = landscape ? getPlacementID("smallHorInter") : getPlacementID("warnInter");
                    break;
                case AD_DAILY_INTE:
                    placementID = landscape ? getPlacementID("smallHorInter") : getPlacementID("interstitial");
                    break;
                case AD_HOUR_INTE:
                    placementID = landscape ? getPlacementID("smallHorInter") : getPlacementID("hourInterstitial");
                    break;
                case AD_SPLASH_INTE:
                    placementID = landscape ? getPlacementID("smallHorInter") : getPlacementID("splashSmallInter");
                    break;
            }
        }
        return placementID;
    }

    /**
     * 激励广告位ID
     */
    public static String getRewardPlacementID(boolean landscape) {
        if (landscape) {
            return getPlacementID("rewardHorAd");
        } else {
            return getPlacementID("rewardAd");
        }
    }

    public static String getSplashPlacementID() {
        // Large tablets use the "bigSplash" name. Phones, and tablets for which AppUtil.isLittePad
        // is true, use "splash".
        if (DeviceUtils.isTablet() && !AppUtil.isLittePad()) {
            return getPlacementID("bigSplash");
        } else {
            return getPlacementID("splash");
        }
    }

    /**
     * Worked example: with ads.adSource "admob" and name "splash" the key is
     * "ads.network.admob.placement.splash". With "topon" or any unlisted source it is
     * "ads.placement.splash".
     */
    public static String getPlacementID(String name) {
        LogUtils.d("placementtest", "获取的资源：" + getAdSource());
        String KEY = "ads.placement.";
        if (getAdSource().equals(AD_ADMOB)) {
            KEY = "ads.network.admob.placement.";
        } else if (getAdSource().equals(AD_ADMOB_TEST)) {
            KEY = "ads.network.admob_test.placement.";
        } else if (getAdSource().equals(AD_APPLOVIN)) {
            KEY = "ads.network.applovin.placement.";
        }
        return RemoteConfig.getInstance().getString(KEY + name);
    }

    public static boolean useAdmobSdk() {
        // Both the live and test AdMob sources select the AdMob SDK in AdsSDK.init. They differ
        // only in their placement key prefix.
        return getAdSource().equals(AD_ADMOB) || getAdSource().equals(AD_ADMOB_TEST);
    }

    public static boolean useAppLovinSdk() {
        return getAdSource().equals(AD_APPLOVIN);
    }
}
