// Stand-in for the TopOn (AnyThink) SDK: only what this app calls; no ad network is reached.
package com.anythink.expressad.splash.callback;

import com.anythink.expressad.splash.view.ATSplashNativeView;

public interface SplashRenderCallback {
    void onRenderSuccess(ATSplashNativeView view);

    void onRenderFail(String message);
}
