// Stand-in for the TopOn (AnyThink) SDK: only what this app calls; no ad network is reached.
package com.anythink.interstitial.unitgroup.api;

import android.app.Activity;

import com.anythink.core.api.ATBaseAdInternalAdapter;

public abstract class CustomInterstitialAdapter extends ATBaseAdInternalAdapter {
    protected CustomInterstitialEventListener mImpressListener;
    /** How the ad was dismissed; the adapter sets 99 when show ends without showing. */
    protected int mDismissType;

    public abstract boolean isAdReady();

    public abstract void show(Activity activity);
}
