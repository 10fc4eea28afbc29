/*
 * Initializes one ad network SDK, chosen from the remote ad source: AdMob for either AdMob source,
 * AppLovin for the AppLovin source, and TopOn for anything else. The outcome is reported through
 * AdsInitListener. It also provides a lazily created singleton for reading the SDK version, and
 * passes the channel on to ToponSdkManager.
 */
package com.drarino.weather.ads;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import com.anythink.core.api.ATSDK;
import com.anythink.network.admob.AdMobATInitManager;
import com.drarino.weather.ads.network.applovin.AppLovinManager;
import com.drarino.weather.ads.network.topon.ToponSdkManager;
import com.drarino.weather.utils.LogUtils;

/**
 * SDK初始化
 */
public class AdsSDK {
    private static final String TAG = "AdsSDK";

    private static AdsSDK sInstance;

    private AdsSDK() {
    }

    /**
     * 初始化广告SDK
     */
    public static synchronized void init(Context context, AdsInitListener listener) {
        // Set right after onSuccess, so that an exception thrown by the diagnostic logging that
        // follows does not also send onFail.
        boolean successNotified = false;
        try {
            String packageName = context.getPackageName();
            // Application.getProcessName exists only from API 28. Below that the package name is
            // used instead, so the suffix branch never runs there.
            String processName = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                    ? Application.getProcessName() : packageName;
            // From API 28 each process that uses WebView needs its own data directory. Processes
            // other than the main one therefore get a suffix named after the process.
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }

            LogUtils.d(TAG, "init sdk, start");

            // AdMob is checked first, then AppLovin. Any other ads.adSource value, including an
            // empty one, falls through to TopOn.
            if(AdsSDKInfo.useAdmobSdk()) {
                AdMobATInitManager.getInstance().initSDK(context, null, null);
            } else if(AdsSDKInfo.useAppLovinSdk()) {
                AppLovinManager.getInstance().initSDK(context, null);
            } else {
                ToponSdkManager.getInstance().initSDK(context, null);
            }

            LogUtils.d(TAG, "init sdk, end");

            // onSuccess fires once the init calls return. An exception or error above skips it,
            // and the listener then gets onFail instead.
            if (listener != null) {
                listener.onSuccess();
            }
            successNotified = true;

            LogUtils.d(TAG, "---------------------------------------------------------------");
            LogUtils.d(TAG, "  Ads Init info");
            LogUtils.i(TAG, "> isEUTraffic:" + ATSDK.isEUTraffic(context));
            LogUtils.i(TAG, "> SDKVersionName:" + ATSDK.getSDKVersionName());
            LogUtils.d(TAG, "---------------------------------------------------------------");
        } catch (Exception | Error e) {
            // 初始化失败时回调 onFail
            if (listener != null && !successNotified) {
                listener.onFail(e.toString());
            }
        }
    }

    /**
     * Lazily creates the singleton. The method is synchronized so that concurrent first calls
     * share one instance.
     */
    public static synchronized AdsSDK getInstance() {
        if (sInstance == null) {
            sInstance = new AdsSDK();
        }
        return sInstance;
    }

    /**
     * 获取广告SDK版本号
     */
    public String getSDKVersionName() {
        return ATSDK.getSDKVersionName();
    }


    public static void setChannel(String primaryChannel){
        ToponSdkManager.setChannel(primaryChannel);
    }


    public interface AdsInitListener {
        void onSuccess();

        void onFail(String errMsg);
    }
}
