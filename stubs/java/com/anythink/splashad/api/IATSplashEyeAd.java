// Stand-in for the TopOn (AnyThink) SDK: only what this app calls; no ad network is reached.
package com.anythink.splashad.api;

/** A splash ad that stays on screen, shrunken, after the splash is dismissed. */
public interface IATSplashEyeAd {
    void destroy();
}
