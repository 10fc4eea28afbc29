// Stand-in for the TopOn (AnyThink) SDK: only what this app calls; no ad network is reached.
package com.anythink.splashad.unitgroup.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.anythink.core.api.ATBaseAdInternalAdapter;

public abstract class CustomSplashAdapter extends ATBaseAdInternalAdapter {
    protected CustomSplashEventListener mImpressionListener;
    /** How the ad was dismissed; the adapter sets 99 when show fails. */
    protected int mDismissType;

    public abstract boolean isAdReady();

    public abstract void show(Activity activity, ViewGroup container);
}
