// Stand-in for AppLovin MAX (the AppLovin SDK): only what this app and the Opera MAX adapter call; no AppLovin server is reached.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * The SDK of the app. initialize completes on the main thread: the stand-in reaches no server, so it
 * needs nothing to start. It has no mediation debugger: showMediationDebugger only logs.
 */
public class AppLovinSdk {
    public static final String VERSION = "13.1.0";
    private static final String TAG = "AppLovinSdk";
    private static AppLovinSdk sInstance;
    private final Context applicationContext;

    private AppLovinSdk(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (sInstance == null || sInstance.applicationContext != app) {
            sInstance = new AppLovinSdk(app);
        }
        return sInstance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public void initialize(AppLovinSdkInitializationConfiguration configuration, SdkInitializationListener listener) {
        Log.d(TAG, "initialize: " + configuration);
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(configuration));
    }

    public void showMediationDebugger() {
        Log.i(TAG, "showMediationDebugger: the stand-in has no mediation debugger");
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkInitializationConfiguration configuration);
    }
}
