/*
 * Converts API number strings to imperial units; non-numeric text throws NumberFormatException to
 * the caller.
 */
package com.drarino.weather.utils;

/**
 * 单位换算，输入为接口返回的数字字符串
 */
public class TransUnitUtil {

    /**
     * 公里转英里，四舍五入取整
     */
    public static long getMile(String km) {
        // "10" km gives 6.21 and rounds to 6.
        return Math.round(Double.parseDouble(km) * 0.621371);
    }

    /**
     * 摄氏度转华氏度，四舍五入取整
     */
    public static long getF(String celsius) {
        // "21.5" gives 70.7 and rounds to 71; "-40" stays -40.
        return Math.round(Double.parseDouble(celsius) * 9 / 5 + 32);
    }
}
