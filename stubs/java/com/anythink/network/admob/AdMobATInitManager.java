// Stand-in for the TopOn (AnyThink) SDK: only what this app calls; no ad network is reached.
package com.anythink.network.admob;

import android.content.Context;

import com.anythink.core.api.MediationInitCallback;
import com.google.android.gms.ads.MobileAds;

import java.util.Map;

/** Starts the Google Mobile Ads SDK once per call; the callback, if any, hears its completion. */
public class AdMobATInitManager {
    private static final AdMobATInitManager sInstance = new AdMobATInitManager();

    public static AdMobATInitManager getInstance() {
        return sInstance;
    }

    public void initSDK(Context context, Map<String, Object> serverExtra, MediationInitCallback callback) {
        MobileAds.initialize(context, status -> {
            if (callback != null) callback.onSuccess();
        });
    }
}
