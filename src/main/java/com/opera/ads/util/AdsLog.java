/*
 * Logging entry points with empty bodies, so every message passed here is discarded.
 */
package com.opera.ads.util;

public abstract class AdsLog {

    public static void logDebug(String tag, String msg) {
    }

    public static void logInfo(String tag, String msg) {
    }

    public static void logError(String tag, String msg) {
    }
}
