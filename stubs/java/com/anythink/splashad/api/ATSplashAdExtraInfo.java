// Stand-in for the TopOn (AnyThink) SDK: only what this app calls; no ad network is reached.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
    /** The blank splash hands over no splash-eye (shrunken) ad when it is dismissed. */
    public IATSplashEyeAd getAtSplashEyeAd() {
        return null;
    }
}
