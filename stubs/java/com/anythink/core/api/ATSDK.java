// Stand-in for the TopOn (AnyThink) SDK: only what this app calls; no ad network is reached.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public class ATSDK {
    private static final String TAG = "ATSDK";
    private static boolean sLogDebug;
    private static String sChannel;

    public static void init(Context context, String appId, String appKey) {
        Log.i(TAG, "init appId=" + appId + " channel=" + sChannel + " logDebug=" + sLogDebug);
    }

    public static void integrationChecking(Context context) {
        Log.i(TAG, "integrationChecking: stand-in SDK, no network adapters to check");
    }

    public static void setNetworkLogDebug(boolean debug) {
        sLogDebug = debug;
    }

    public static void setChannel(String channel) {
        sChannel = channel;
    }

    /** The stand-in's own version name. */
    public static String getSDKVersionName() {
        return "stand-in";
    }

    /** The stand-in knows no region, so no traffic counts as EU traffic. */
    public static boolean isEUTraffic(Context context) {
        return false;
    }
}
