// Stand-in for AppLovin MAX (the AppLovin SDK): only what this app and the Opera MAX adapter call; no AppLovin server is reached.
package com.applovin.mediation.adapter;

import com.applovin.impl.mediation.MaxErrorImpl;

/**
 * The kinds of error MAX knows, and errors of one kind that carry the mediated network's own code
 * and message. The stand-in's own loads fail with these kinds too.
 */
public class MaxAdapterError extends MaxErrorImpl {
    public static final MaxAdapterError UNSPECIFIED = new MaxAdapterError(-1, "Unspecified error");
    public static final MaxAdapterError BAD_REQUEST = new MaxAdapterError(-2, "Bad request");
    public static final MaxAdapterError INVALID_CONFIGURATION = new MaxAdapterError(-3, "Invalid configuration");
    public static final MaxAdapterError INTERNAL_ERROR = new MaxAdapterError(-4, "Internal error");
    public static final MaxAdapterError NO_CONNECTION = new MaxAdapterError(-5, "No connection");
    public static final MaxAdapterError NO_FILL = new MaxAdapterError(-6, "No fill");
    public static final MaxAdapterError NOT_INITIALIZED = new MaxAdapterError(-7, "Not initialized");
    public static final MaxAdapterError MISSING_REQUIRED_NATIVE_AD_ASSETS = new MaxAdapterError(-8, "Missing required native ad assets");
    public static final MaxAdapterError AD_NOT_READY = new MaxAdapterError(-9, "Ad not ready");
    public static final MaxAdapterError AD_DISPLAY_FAILED = new MaxAdapterError(-10, "Ad display failed");

    private final int mediatedNetworkErrorCode;
    private final String mediatedNetworkErrorMessage;

    private MaxAdapterError(int code, String message) {
        super(code, message);
        mediatedNetworkErrorCode = 0;
        mediatedNetworkErrorMessage = "";
    }

    public MaxAdapterError(MaxAdapterError kind, int mediatedNetworkErrorCode, String mediatedNetworkErrorMessage) {
        super(kind.getCode(), kind.getMessage());
        this.mediatedNetworkErrorCode = mediatedNetworkErrorCode;
        this.mediatedNetworkErrorMessage = mediatedNetworkErrorMessage;
    }

    @Override
    public String toString() {
        return "MaxAdapterError{code=" + getCode() + ", message=\"" + getMessage() + "\", mediatedNetworkErrorCode="
                + mediatedNetworkErrorCode + ", mediatedNetworkErrorMessage=\"" + mediatedNetworkErrorMessage + "\"}";
    }
}
