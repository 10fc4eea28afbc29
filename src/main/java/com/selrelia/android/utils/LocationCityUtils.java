/*
 * Saves the located city code and the address string through PreferencesUtils. Latitude, longitude
 * and dsInfo are then cut out of the saved address by tag. Each getter reads preferences again, so
 * it reflects the most recent save.
 */
package com.selrelia.android.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * 定位城市编码与定位地址的本地存储。地址形如 "&lat=..&long=..&cityName=..&dsInfo=.."
 */
public class LocationCityUtils {

    private static final String KEY_LOCATION_CITY_CODE = "location_city_code";
    private static final String KEY_LOCATION_ADDRESS = "location_address";

    public static String getLocationCityCode(Context context) {
        return PreferencesUtils.getStringPreference(context, KEY_LOCATION_CITY_CODE);
    }

    public static void saveLocationCityCode(Context context, String cityCode) {
        PreferencesUtils.setStringPreference(context, KEY_LOCATION_CITY_CODE, cityCode);
    }

    public static String getLocationAddress(Context context) {
        return PreferencesUtils.getStringPreference(context, KEY_LOCATION_ADDRESS);
    }

    public static void saveLocationAddress(Context context, String address) {
        PreferencesUtils.setStringPreference(context, KEY_LOCATION_ADDRESS, address);
    }

    public static String getLatitude(Context context) {
        return getLocationTag(getLocationAddress(context), "&lat=");
    }

    public static String getLongitude(Context context) {
        return getLocationTag(getLocationAddress(context), "&long=");
    }

    public static String getDsInfo(Context context) {
        return getLocationTag(getLocationAddress(context), "&dsInfo=");
    }

    /**
     * 取 tag 之后到下一个 '&' 之前的值，没有时为 ""
     */
    public static String getLocationTag(String address, String tag) {
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(tag) || !address.contains(tag)) {
            return "";
        }
        // Only the first occurrence of the tag is used. Example: address "&lat=31.2&long=121.5"
        // with tag "&lat=" leaves "31.2&long=121.5", which is cut at the next '&' to give "31.2".
        String value = address.substring(address.indexOf(tag) + tag.length());
        int end = value.indexOf('&');
        // When no '&' follows, the rest of the string is the value; with the same address, tag
        // "&long=" gives "121.5".
        return end < 0 ? value : value.substring(0, end);
    }
}
