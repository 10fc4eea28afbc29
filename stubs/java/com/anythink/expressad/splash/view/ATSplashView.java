// Stand-in for the TopOn (AnyThink) SDK: only what this app calls; no ad network is reached.
package com.anythink.expressad.splash.view;

import android.content.Context;
import android.widget.FrameLayout;

/** The view a rendered splash ad is shown in. */
public class ATSplashView extends FrameLayout {
    public ATSplashView(Context context) {
        super(context);
    }
}
