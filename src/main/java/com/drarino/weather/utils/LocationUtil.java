package com.drarino.weather.utils;

public class LocationUtil {

    /**
     * π × 3000 / 180, used as the frequency of the small sin/cos corrections in bd09_To_Gcj02.
     */
    public static double x_pi = 3.14159265358979324 * 3000.0 / 180.0;

    /**
     * 百度坐标系 (BD-09) 与 国测局坐标系 (GCJ-02)的转换
     * 即 百度 转 谷歌、高德
     *
     * @param lat BD-09 latitude
     * @param lon BD-09 longitude
     * @return {GCJ-02 latitude, GCJ-02 longitude}
     */
    public static double[] bd09_To_Gcj02(double lat, double lon) {
        double x = lon - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        // Latitude comes first, the reverse of the x/y (longitude/latitude) order used in the
        // calculation.
        return new double[]{gg_lat, gg_lng};
    }
}
