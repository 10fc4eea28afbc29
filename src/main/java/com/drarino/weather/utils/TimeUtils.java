/*
 * Formats API date strings as weekday names and tests whether the current local time falls in a
 * daily HH:mm window; both methods return a fallback instead of throwing.
 */
package com.drarino.weather.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间处理
 */
public class TimeUtils {

    /**
     * "2020-06-14" 转为当前语言的星期，如 "周日"、"Sun"；解析失败时返回原字符串
     */
    public static String changeWeekday(String date) {
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date);
            // Parsing uses Locale.US so the digits are read the same everywhere; the weekday name
            // comes out in the device's default locale.
            return new SimpleDateFormat("EEE", Locale.getDefault()).format(d);
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * 当前时刻是否在 start 与 end（"HH:mm"，当天）之间，含两端；格式不对时返回 false
     */
    public static boolean isNowBetween(String start, String end) {
        Calendar now = Calendar.getInstance();
        int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        try {
            // Comparison is in minutes since midnight, so a window crossing midnight such as
            // 22:00–06:00 gives false at every time because start exceeds end.
            return toMinutes(start) <= minutes && minutes <= toMinutes(end);
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static int toMinutes(String time) {
        String[] parts = time.split(":");
        // "8:05" gives 485; text without a colon throws ArrayIndexOutOfBoundsException, caught
        // above as a RuntimeException.
        return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
    }
}
