/*
 * Contract for a network-specific native ad backend. It has pause and resume hooks and takes a
 * scale factor when shown.
 */
package com.drarino.weather.ads.network;

import android.view.ViewGroup;

public interface PrivateNativeAd {
    void destroy();

    boolean isAdReady();

    void loadAd();

    void onPause();

    void onResume();

    void requestLayout();

    void show(ViewGroup viewGroup, float scale);
}
