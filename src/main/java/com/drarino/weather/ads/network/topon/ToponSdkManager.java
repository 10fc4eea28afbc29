/*
 * Keeps one lazily created instance that starts the TopOn SDK with the app id, key and channel
 * from AdsSDKInfo. initSDK marks itself done once its inputs are present and then calls the SDK,
 * so later calls only invoke the listener. When the context, app id or app key is null, it logs
 * and returns without calling the listener and without setting inited, so a later call can still
 * perform the init.
 */
package com.drarino.weather.ads.network.topon;

import android.content.Context;

import com.anythink.core.api.ATSDK;
import com.drarino.weather.ads.AdsSDKInfo;
import com.drarino.weather.utils.LogUtils;

public class ToponSdkManager {
    private static final String TAG = ToponSdkManager.class.getName();

    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed instance to
     * other threads.
     */
    private static volatile ToponSdkManager sInstance;

    private boolean inited;

    private ToponSdkManager() {

    }

    public static ToponSdkManager getInstance() {
        if (sInstance == null) {
            synchronized (ToponSdkManager.class) {
                if (sInstance == null) {
                    sInstance = new ToponSdkManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Static, so the channel can be set without an instance. initSDK also calls ATSDK.setChannel,
     * using the channel from AdsSDKInfo.
     */
    public static void setChannel(String channelId) {
        ATSDK.setChannel(channelId);
    }

    public void initSDK(Context context, Listener listener) {
        // The listener is called on repeat calls and after the call that performs the init.
        if (inited) {
            if (listener != null) listener.onSdkInitialized();
            return;
        }
        String appId = AdsSDKInfo.getAppId();
        String appKey = AdsSDKInfo.getAppKey();
        String appChannel = AdsSDKInfo.getAppChannel();

        if (context == null || appId == null || appKey == null) {
            // The app key itself is never logged, only "null" or "***".
            LogUtils.e(TAG, "init: Context=!" + context + " , appId=" + appId + " , appKey=" + (appKey == null ? "null" : "***"));
            return;
        }

        // Set before the SDK calls, so any call after this point takes the early listener-only
        // path.
        inited = true;

        ATSDK.setNetworkLogDebug(false);
        ATSDK.integrationChecking(context);
        ATSDK.setChannel(appChannel);
        ATSDK.init(context, appId, appKey);

        LogUtils.d(TAG, "---------------------------------------------------------------");
        LogUtils.d(TAG, "  Ads Init info");
        LogUtils.d(TAG, "> appId : " + appId);
        LogUtils.d(TAG, "> appChannel : " + appChannel);
        LogUtils.i(TAG, "> isEUTraffic:"+ATSDK.isEUTraffic(context));
        LogUtils.i(TAG, "> SDKVersionName:"+ATSDK.getSDKVersionName());
        LogUtils.d(TAG, "---------------------------------------------------------------");
        if (listener != null) listener.onSdkInitialized();
    }

    public interface Listener {
        void onSdkInitialized();
    }

}
