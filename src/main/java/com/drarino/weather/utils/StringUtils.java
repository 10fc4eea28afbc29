/*
 * Turns raw weather strings into display text, following the user's unit and date choices read
 * from shared preferences. Dates are reformatted to month/day or day/month, and today's date is
 * replaced by a localized word. Visibility and wind speed are converted to miles when that unit is
 * chosen, and temperatures get a Celsius or Fahrenheit sign. A language tag is also mapped to an
 * index near the end of an array.
 */
package com.drarino.weather.utils;

import android.content.Context;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.drarino.weather.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串处理
 */

public class StringUtils {

    /**
     * 按设置的格式显示日期,当天则显示"今天"
     *
     * @param date 传入字符串日期
     * @return 格式化后的日期,解析失败时返回原字符串
     */

    public static String getDate(Context context, String date) {
        // Input is either a plain yyyy-MM-dd date or that date followed by T and a time; in the
        // second case only the part before the first T is parsed. If parsing fails, the original
        // full string is returned.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String time = date;
        if (!RegexUtils.isDate(date)) {
            String[] split = RegexUtils.getSplits(date, "T");
            date = split[0];
        }
        try {
            // Any preference value other than mm/dd gives day-first output.
            if (StringUtils.getSpDate().equals("mm/dd")) {
                time = new SimpleDateFormat("MM/dd").format(dateFormat.parse(date));
            } else {
                time = new SimpleDateFormat("dd/MM").format(dateFormat.parse(date));
            }
            boolean today = isDateToday(date, "yyyy-MM-dd");
            if (today) {
                time = context.getResources().getString(R.string.today);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * True when at least one digit appears anywhere, since matches() requires the whole string to
     * fit the pattern; for example, abc1 gives true and abc gives false.
     */
    public static boolean hasDigit(String content) {
        String regex = ".*\\d+.*";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(content);
        return matcher.matches();
    }


    /**
     * Compares year, month and day of month in the default time zone; an unparsable string counts
     * as not today.
     */
    private static boolean isDateToday(String time, String dateFormat) {
        DateFormat formatter = new SimpleDateFormat(dateFormat, Locale.getDefault());
        Date date = null;
        try {
            date = formatter.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTime(date);
        Calendar nowCalendar = Calendar.getInstance();
        return dateCalendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR) &&
                dateCalendar.get(Calendar.MONTH) == nowCalendar.get(Calendar.MONTH) &&
                dateCalendar.get(Calendar.DATE) == nowCalendar.get(Calendar.DATE);
    }


    /**
     * 截取第一个下划线之前的部分
     */
    public static String settleString(String cityName) {
        // Keeps the text before the first underscore, so a_b_c gives a; text without an underscore
        // is returned unchanged.
        if (cityName.contains("_")) {
            return cityName.substring(0, cityName.indexOf("_"));
        } else {
            return cityName;
        }
    }

    public static String getSpVis() {
        return SPUtils.getInstance().getString("change_seeing", "km");
    }

    /**
     * 处理能见度
     */
    public static String getVis(String vis) {
        String visibility = vis;
        // Only the mile setting converts; any other value, including the km default, passes the
        // string through.
        if ((StringUtils.getSpVis()).equals("mile")) {
            visibility = String.valueOf(TransUnitUtil.getMile(visibility));
        }
        return visibility;
    }

    public static String getSpWind() {
        return SPUtils.getInstance().getString("change_wind", "km/h");
    }

    public static String getSpDate() {
        return SPUtils.getInstance().getString("change_date", "mm/dd");
    }

    public static String getSpTemp() {
        return SPUtils.getInstance().getString("change_temp", "C");
    }

    /**
     * 按设置的单位处理风速 (km/h 或 mph)
     */

    public static String getWindSpeed(String wind) {
        String windSpeed;
        // The mph setting converts via TransUnitUtil.getMile; anything else keeps the raw value
        // and labels it km/h.
        if ((StringUtils.getSpWind()).equals("mph")) {
            windSpeed = TransUnitUtil.getMile(wind) + "mph";
        } else {
            windSpeed = wind + "km/h";
        }
        return windSpeed;
    }

    public static String getTemp(String tempFromService) {
        String res;
        // Only an F setting converts the value; the appended characters are the single-character
        // Fahrenheit and Celsius degree signs.
        if ((StringUtils.getSpTemp()).equals("F")) {
            long tempF = TransUnitUtil.getF(tempFromService);
            res = String.format("%s\u2109", tempF);
        } else {
            res = String.format("%s\u2103", tempFromService);
        }
        return res;
    }

    /**
     * Returns an index counted from the end of the array for tags containing zh, and -1 for any
     * other tag. Hans is checked first, so zh-Hans-TW gives the last index, and TW matches in any
     * letter case. With five entries, zh-Hant or zh-TW gives 3, and zh or zh-CN gives 4.
     */
    public static int getIdentificationPosition(String[] identification, String language) {
        int id = -1;
        if (language.contains("zh")) {
            if (language.contains("Hans")) {
                id = identification.length - 1;
            } else if (language.contains("Hant")) {
                id = identification.length - 2;
            } else if (language.contains("TW") || language.contains("Tw") || language.contains("tW") || language.contains("tw")) {
                id = identification.length - 2;
            } else {
                id = identification.length - 1;
            }
        }
        return id;
    }

}
