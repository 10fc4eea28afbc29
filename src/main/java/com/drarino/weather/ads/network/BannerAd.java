/*
 * Contract for a network-specific banner that is shown into a container and can recompute its size
 * through requestLayout.
 */
package com.drarino.weather.ads.network;

import android.view.ViewGroup;

public interface BannerAd {
    void destroy();

    boolean isAdReady();

    void requestLayout();

    void show(ViewGroup viewGroup);
}
