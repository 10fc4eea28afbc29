// Stand-in for the TopOn (AnyThink) SDK: only what this app calls; no ad network is reached.
package com.anythink.core.api;

import android.content.Context;

import java.util.Map;

/** Base of every custom network adapter; the host sets mLoadListener before it loads. */
public abstract class ATBaseAdInternalAdapter {
    protected ATCustomLoadListener mLoadListener;

    public abstract void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra);

    public abstract void destory();

    public abstract String getNetworkName();

    public abstract String getNetworkPlacementId();

    public abstract String getNetworkSDKVersion();

    public abstract boolean setUserDataConsent(Context context, boolean consent, boolean isEUTraffic);

    /** False: the adapter does not bid, so the host loads it in its waterfall. */
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra,
            ATBiddingListener biddingListener) {
        return false;
    }
}
