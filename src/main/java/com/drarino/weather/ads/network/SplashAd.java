/*
 * Contract that splash backends implement for OpSplashAd: load with a timeout, report state, and
 * show into an Activity and container.
 */
package com.drarino.weather.ads.network;

import android.app.Activity;
import android.view.ViewGroup;

public interface SplashAd {
    void destroy();

    boolean isAdLoading();

    boolean isAdReady();

    void loadAd(int timeout);

    void show(Activity activity, ViewGroup viewGroup);
}
