// Stand-in for AppLovin MAX (the AppLovin SDK): only what this app and the Opera MAX adapter call; no AppLovin server is reached.
package com.applovin.mediation.adapter;

import android.app.Activity;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;

/** A mediation adapter, created by MAX from the class name set on the dashboard. */
public interface MaxAdapter {
    String getAdapterVersion();

    String getSdkVersion();

    void initialize(MaxAdapterInitializationParameters parameters, Activity activity, OnCompletionListener onCompletionListener);

    void onDestroy();

    /** Whether MAX must make these calls on the main thread. */
    Boolean shouldInitializeOnUiThread();

    Boolean shouldDestroyOnUiThread();

    Boolean shouldCollectSignalsOnUiThread();

    Boolean shouldLoadAdsOnUiThread(MaxAdFormat adFormat);

    Boolean shouldShowAdsOnUiThread(MaxAdFormat adFormat);

    enum InitializationStatus {
        INITIALIZING, INITIALIZED_SUCCESS, INITIALIZED_FAILURE
    }

    interface OnCompletionListener {
        void onCompletion(InitializationStatus status, String errorMessage);
    }
}
