package com.drarino.weather.ads.network.applovin;

import android.content.Context;

import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.drarino.weather.ads.AdsSDKInfo;
import com.drarino.weather.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide holder that initialises the AppLovin MAX SDK once. Every listener is called after
 * initialisation has finished: at once when it already has, otherwise when the SDK reports it.
 */
public class AppLovinManager {
    private static final String TAG = AppLovinManager.class.getName();

    private static volatile AppLovinManager sInstance;

    private boolean initing;
    private boolean inited;
    private final List<Listener> mPendingListeners = new ArrayList<>();

    private AppLovinManager() {
    }

    public static AppLovinManager getInstance() {
        if (sInstance == null) {
            synchronized (AppLovinManager.class) {
                if (sInstance == null) {
                    sInstance = new AppLovinManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * The SDK key is the remote ads.appKey, as for TopOn; only one network is active at a time.
     */
    public synchronized void initSDK(Context context, Listener listener) {
        if (inited) {
            if (listener != null) listener.onSdkInitialized();
            return;
        }
        if (listener != null) mPendingListeners.add(listener);
        if (initing) return;
        initing = true;

        Context appContext = context.getApplicationContext();
        AppLovinSdkInitializationConfiguration configuration = AppLovinSdkInitializationConfiguration
                .builder(AdsSDKInfo.getAppKey(), appContext)
                .setMediationProvider(AppLovinMediationProvider.MAX)
                .build();
        LogUtils.d(TAG, "init, channel:" + AdsSDKInfo.getAppChannel());
        AppLovinSdk.getInstance(appContext).initialize(configuration, sdkConfiguration -> {
            List<Listener> listeners;
            synchronized (AppLovinManager.this) {
                inited = true;
                listeners = new ArrayList<>(mPendingListeners);
                mPendingListeners.clear();
            }
            LogUtils.d(TAG, "onSdkInitialized, listeners:" + listeners.size());
            for (Listener l : listeners) {
                l.onSdkInitialized();
            }
        });
    }

    /**
     * 调试入口：打开 MAX 的 Mediation Debugger
     */
    public void showDebuger(Context context) {
        AppLovinSdk.getInstance(context).showMediationDebugger();
    }

    public interface Listener {
        void onSdkInitialized();
    }
}
