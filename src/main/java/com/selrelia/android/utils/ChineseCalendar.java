/*
 * Converts Gregorian dates and millisecond times to Chinese lunar dates and formats them with
 * Chinese numerals. Every entry point builds an ICU ChineseCalendar through toLunar, then reads
 * the year, month, leap flag and day, which monthName and dayName turn into text.
 */
package com.selrelia.android.utils;

import java.util.Calendar;

/**
 * 农历（换算用 android.icu 的农历）
 */
public class ChineseCalendar {

    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String DIGITS = "一二三四五六七八九十";
    private static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";

    private static android.icu.util.ChineseCalendar toLunar(long millis) {
        android.icu.util.ChineseCalendar lunar = new android.icu.util.ChineseCalendar();
        // The ICU calendar uses the default time zone, so the lunar day depends on the device's
        // zone.
        lunar.setTimeInMillis(millis);
        return lunar;
    }

    /**
     * 公历年、月(1-12)、日转农历，返回 {农历年, 月, 日}
     */
    public static int[] sCalendarSolarToLundar(int year, int month, int day) {
        Calendar solar = Calendar.getInstance();
        // Clearing zeroes the time fields, so the instant is local midnight of that date.
        solar.clear();
        solar.set(year, month - 1, day);
        android.icu.util.ChineseCalendar lunar = toLunar(solar.getTimeInMillis());
        // EXTENDED_YEAR counts from 2637 BC, so this gives the Gregorian year the lunar year starts in.
        return new int[]{lunar.get(android.icu.util.ChineseCalendar.EXTENDED_YEAR) - 2637,
                lunar.get(Calendar.MONTH) + 1, lunar.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * 如 "腊月初八"
     */
    public static String longTimeToChineseCalendar(long millis) {
        android.icu.util.ChineseCalendar lunar = toLunar(millis);
        return monthName(lunar) + dayName(lunar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * month 从0起，day 可超出当月天数（顺延）
     */
    public static String longTimeToChineseCalendar(int year, int month, int day) {
        Calendar solar = Calendar.getInstance();
        solar.clear();
        solar.set(year, month, day);
        return longTimeToChineseCalendar(solar.getTimeInMillis());
    }

    /**
     * 如 "甲辰年腊月初八"
     */
    public static String longTimeToChineseCalendarFromYear(long millis) {
        android.icu.util.ChineseCalendar lunar = toLunar(millis);
        // YEAR is the year within the 60-year cycle, 1 to 60; for example 41 gives cycle 40, stem
        // 甲 (40 % 10 = 0) and branch 辰 (40 % 12 = 4).
        int cycle = lunar.get(Calendar.YEAR) - 1;
        return "" + STEMS.charAt(cycle % 10) + BRANCHES.charAt(cycle % 12) + "年"
                + monthName(lunar) + dayName(lunar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 如 "初八"
     */
    public static String longTimeToChineseCalendarDay(long millis) {
        return dayName(toLunar(millis).get(Calendar.DAY_OF_MONTH));
    }

    private static String monthName(android.icu.util.ChineseCalendar lunar) {
        boolean leap = lunar.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH) == 1;
        // MONTH is 0-based, so index 0 is the first month; a leap month reuses its month's number
        // with a prefix.
        return (leap ? "闰" : "") + MONTHS[lunar.get(Calendar.MONTH)] + "月";
    }

    private static String dayName(int day) {
        // Without this case day 10 would become 一十 through the rule below.
        if (day == 10) {
            return "初十";
        }
        // Days 20 and 30 give 二十 and 三十.
        if (day % 10 == 0) {
            return DIGITS.charAt(day / 10 - 1) + "十";
        }
        // Example: day 8 gives 初八 (8 / 10 = 0, digit 8), and day 21 gives 廿一.
        return DAY_TENS[day / 10] + DIGITS.charAt(day % 10 - 1);
    }
}
