/*
 * Decides whether the current saved location should be reported again, keeping the last reported
 * coordinates in preferences. needReportLocation both answers and, on true, updates that record,
 * so two calls in a row give false the second time unless the location moved.
 */
package com.selrelia.android.common.utils;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.selrelia.android.utils.LocationCityUtils;
import com.selrelia.android.utils.PreferencesUtils;

/**
 * 定位上报距离判断
 */
public class DistanceUtils {

    private static final String KEY_REPORT_LAT = "report_location_lat";
    private static final String KEY_REPORT_LONG = "report_location_long";
    // 超过此距离(米)才重新上报
    private static final float REPORT_DISTANCE = 1000;

    /**
     * True when a saved location exists and it is the first report or at least REPORT_DISTANCE
     * from the last reported one; the current location is then recorded as reported.
     */
    public static boolean needReportLocation(Context context) {
        String lat = LocationCityUtils.getLatitude(context);
        String lng = LocationCityUtils.getLongitude(context);
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            return false;
        }
        try {
            String lastLat = PreferencesUtils.getStringPreference(context, KEY_REPORT_LAT);
            String lastLng = PreferencesUtils.getStringPreference(context, KEY_REPORT_LONG);
            // No record yet means this is the first report, which skips the distance check.
            if (!TextUtils.isEmpty(lastLat) && !TextUtils.isEmpty(lastLng)) {
                float[] distance = new float[1];
                Location.distanceBetween(Double.parseDouble(lastLat), Double.parseDouble(lastLng),
                        Double.parseDouble(lat), Double.parseDouble(lng), distance);
                // Example: last 30.0, 120.0 and now 30.005, 120.0 are about 556 m apart, under
                // 1000, so the result is false and the record is kept.
                if (distance[0] < REPORT_DISTANCE) {
                    return false;
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        PreferencesUtils.setStringPreference(context, KEY_REPORT_LAT, lat);
        PreferencesUtils.setStringPreference(context, KEY_REPORT_LONG, lng);
        return true;
    }
}
