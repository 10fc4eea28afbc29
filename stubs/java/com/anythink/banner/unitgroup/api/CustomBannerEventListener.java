// Stand-in for the TopOn (AnyThink) SDK: only what this app calls; no ad network is reached.
package com.anythink.banner.unitgroup.api;

public interface CustomBannerEventListener {
    void onBannerAdClicked();

    void onBannerAdShow();
}
