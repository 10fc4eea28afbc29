/*
 * Maps integer error codes to named error kinds, each with a fixed message. Some constants cover a
 * single code and others a group of codes held in an array. fromValue searches both kinds in
 * declaration order and falls back to UNKNOWN, and toException wraps a constant in a new
 * AdAdapter.
 */
package com.opera.ad;

import androidx.annotation.NonNull;

public enum AdError {

    /**
     * Array codes are matched by membership, so -1, -104 through -107, -116 and -117 all resolve
     * to this constant.
     */
    NO_SUITABLE_AD(new int[]{-1, -104, -105, -106, -107, -116, -117}, "no suitable ad"),
    /**
     * Invalid parameter
     */
    INVALID_PARAMETER(-2, "invalid parameter"),
    /**
     * No privilege
     */
    NO_PRIVILEGE(-4, "no privilege"),
    /**
     * Ad or material force stopped
     */
    FORCE_STOPPED(-5, "ad or material force stopped"),
    BUNDLE_BLOCKED(-12, "bundle is blocked"),

    INVALID_PLACEMENT_KEY(-100, "invalid placement key"),

    FAILED_TO_GET_PLACEMENT_INFO(new int[]{-101, -103}, "failed to get placement info"),

    PLACEMENT_IS_OFFLINE(-102, "placement is offline"),

    /**
     * Invalid JSON format
     */
    INVALID_JSON_FORMAT(-108, "invalid json format"),

    MEDIUM_ERROR(new int[]{-109, -110, -111}, "medium error"),

    PUBLISHER_ERROR(new int[]{-112, -113, -120, -121}, "publisher error"),

    BUNDLE_NOT_MATCH(-114, "bundle id is not match"),

    EMPTY_ARTICLE_INFO(new int[]{-118, -119}, "empty article info"),

    VAST_FAILED_TO_DOWNLOAD_VIDEO(-200, "failed to download video of interstitial"),

    /**
     * Internal vast error from IMA SDK
     */
    VAST_PLAYBACK_ERROR(-201, "internal vast error from IMA SDK"),

    VAST_IGNORE_SKIPPABLE_AD(-202, "ignore skippable ad"),

    /**
     * Internal error
     */
    INTERNAL_ERROR(-300, "internal error"),

    /**
     * Network error
     */
    NETWORK_ERROR(-400, "network error"),

    /**
     * Returned by {@link #fromValue(int)} for codes not listed above.
     */
    UNKNOWN(-1000, "unknown");

    /**
     * Only the single-code constructor sets this field. Constants built from an array leave it at
     * 0, which is what getErrorCode returns for them.
     */
    private int errorCode;
    private final String errorMsg;
    private int[] errorCodeArray;

    AdError(final int code, final String msg) {
        this.errorCode = code;
        this.errorMsg = msg;
    }

    AdError(final int[] codeArr, final String msg) {
        this.errorCodeArray = codeArr;
        this.errorMsg = msg;
    }

    @NonNull
    public static AdError fromValue(final int errorCode) {
        for (AdError err : AdError.values()) {
            if (err.errorCodeArray != null && err.errorCodeArray.length > 0) {
                for (int i = 0; i < err.errorCodeArray.length; i++) {
                    if (err.errorCodeArray[i] == errorCode) {
                        return err;
                    }
                }
            }
            // The null check stops array-based constants, whose errorCode is 0, from matching a
            // lookup of 0. For example, -103 hits the array of FAILED_TO_GET_PLACEMENT_INFO, -2
            // matches INVALID_PARAMETER here, and -999 matches nothing, so it is logged and
            // UNKNOWN is returned.
            if (err.errorCodeArray == null && err.errorCode == errorCode) {
                return err;
            }
        }
        utils.Logger.warn("AdError", "unknown ad error code: " + errorCode);
        return UNKNOWN;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @NonNull
    public AdAdapter toException() {
        return new AdAdapter(this);
    }
}
