// Stand-in for the TopOn (AnyThink) SDK: only what this app calls; no ad network is reached.
package com.anythink.rewardvideo.unitgroup.api;

import android.app.Activity;

import com.anythink.core.api.ATBaseAdInternalAdapter;

public abstract class CustomRewardVideoAdapter extends ATBaseAdInternalAdapter {
    protected CustomRewardedVideoEventListener mImpressionListener;

    public abstract boolean isAdReady();

    public abstract void show(Activity activity);
}
