// Stand-in for the TopOn (AnyThink) SDK: only what this app calls; no ad network is reached.
package com.anythink.core.api;

import android.content.Context;

import java.util.Map;

public abstract class ATInitMediation {
    public abstract String getNetworkName();

    public abstract String getNetworkVersion();

    public abstract void initSDK(Context context, Map<String, Object> serverExtra, MediationInitCallback callback);

    /** The value's text, or null when the key is missing or null. */
    public static String getStringFromMap(Map<String, Object> map, String key) {
        Object value = map == null ? null : map.get(key);
        return value == null ? null : value.toString();
    }
}
