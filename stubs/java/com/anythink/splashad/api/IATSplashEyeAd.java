// Stand-in for the TopOn (AnyThink) SDK: only what this app calls; no ad network is reached.
package com.anythink.splashad.api;

import android.content.Context;
import android.graphics.Rect;
import android.view.ViewGroup;

/** A splash ad that stays on screen, shrunken, after the splash is dismissed. */
public interface IATSplashEyeAd {
    void show(Context context, Rect rect, ATSplashEyeAdListener listener);

    void setEyeAdContainer(ViewGroup container);

    void onFinished();

    void destroy();

    int[] getSuggestedSize(Context context);
}
