// Stand-in for the TopOn (AnyThink) SDK: only what this app calls; no ad network is reached.
package com.anythink.core.api;

public class ErrorCode {
    /** The code the stand-in's ads fail with when their placement id is null or empty. */
    public static final String PLACEMENT_ID_EMPTY = "3001";

    public static AdError getErrorCode(String code, String platformCode, String platformMsg) {
        return new AdError(code, platformCode, platformMsg);
    }
}
