// Stand-in for the TopOn (AnyThink) SDK: only what this app calls; no ad network is reached.
package com.anythink.core.common.base;

import android.content.Context;

/** Holds the application context that ATSDK.init was given. */
public class SdkContextProvider {
    private static final SdkContextProvider sInstance = new SdkContextProvider();
    private Context context;

    public static SdkContextProvider getInstance() {
        return sInstance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
