/*
 * Contract for a network-specific interstitial backend: load it, poll loading and readiness, show
 * it from an Activity, and destroy it.
 */
package com.drarino.weather.ads.network;

import android.app.Activity;
import android.view.ViewGroup;

public interface PrivateInterstitialAd {
    void destroy();

    boolean isAdReady();

    boolean isLoading();

    void loadAd();

    void show(Activity activity, ViewGroup viewGroup);
}
