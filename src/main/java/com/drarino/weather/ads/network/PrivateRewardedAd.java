/*
 * Contract for a network-specific rewarded ad backend that loads, reports its state, shows without
 * arguments and is destroyed.
 */
package com.drarino.weather.ads.network;

public interface PrivateRewardedAd {
    void destroy();

    boolean isAdReady();

    boolean isLoading();

    void loadAd();

    void show();
}
