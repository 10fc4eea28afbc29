// Stand-in for the TopOn (AnyThink) SDK: only what this app calls; no ad network is reached.
package com.anythink.core.api;

import java.util.Map;

public abstract class ATInitMediation {
    /** The value's text, or null when the key is missing or null. */
    public static String getStringFromMap(Map<String, Object> map, String key) {
        Object value = map == null ? null : map.get(key);
        return value == null ? null : value.toString();
    }
}
