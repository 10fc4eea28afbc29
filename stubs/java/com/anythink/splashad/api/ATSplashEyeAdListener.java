// Stand-in for the TopOn (AnyThink) SDK: only what this app calls; no ad network is reached.
package com.anythink.splashad.api;

public interface ATSplashEyeAdListener {
}
