package com.opera.ads.mediation.topon;

/**
 * Data class containing BuildConfig information of the library.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.opera.ads.mediation.topon";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "okhttp4";
    public static final String ADAPTER_VERSION = "2.7.0.0";
    public static final boolean ADAPT_LEGACY_ANYTHINK = true;
}
