// Stand-in for the TradPlus SDK: only what this app calls; no ad network is reached.
package com.tradplus.ads.open;

import android.content.Context;
import android.util.Log;

public class TradPlusSdk {
    private static final String TAG = "TradPlusSdk";
    private static boolean sInit;

    public static void initSdk(Context context, String appId) {
        sInit = true;
        Log.i(TAG, "initSdk appId=" + appId);
    }

    public static boolean getIsInit() {
        return sInit;
    }

    public static void setGDPRChild(Context context, boolean child) {
        Log.i(TAG, "setGDPRChild " + child);
    }

    public static void setCCPADoNotSell(Context context, boolean doNotSell) {
        Log.i(TAG, "setCCPADoNotSell " + doNotSell);
    }
}
