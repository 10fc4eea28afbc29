/*
 * Shared string keys: a type key, the main-screen slots (splash, exit, feeds, two center slots and
 * H5 details), the enable, source and first-init flags, and two config names.
 */
package com.selrelia.android.weather.utils;

public class ZMConstants {

    public static String KEY_TYPE = "type";
    public static String KEY_MAIN_SPLASH = "main_splash";
    public static String KEY_MAIN_EXIT   = "main_exit";
    public static String KEY_MAIN_FEEDS  = "main_feeds";
    public static String KEY_MAIN_CNETER = "main_center";
    public static String KEY_MAIN_CNETER2 = "main_center2";
    public static String KEY_MAIN_DETAILS_H5 = "main_details_h5";


    public static String KEY_ENABLE = "enable";
    public static String KEY_SOURCE = "source";
    public static String KEY_FIRST_INIT = "isFirstInit";
    public static String CONFIG_ADVERT = "config_advert";
    public static String CONFIG_MODULE = "config_module";


}
