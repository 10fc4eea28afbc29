// Stand-in for the TopOn (AnyThink) SDK: only what this app calls; no ad network is reached.
package com.anythink.expressad.splash.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.expressad.splash.model.SplashAdInfo;

/** A splash ad rendered natively: blank, since the stand-in's ads carry no assets. */
public class ATSplashNativeView extends FrameLayout {
    public ATSplashNativeView(Context context, ATSplashView splashView, SplashAdInfo splashAdInfo) {
        super(context);
    }
}
