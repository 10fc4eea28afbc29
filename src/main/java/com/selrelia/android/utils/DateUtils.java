/*
 * Provides static helpers that turn epoch milliseconds, Calendar and Date values into formatted
 * strings, parse fixed-pattern strings back into milliseconds or single fields, and map
 * day-of-week numbers to localized names. Nearly every method builds a fresh SimpleDateFormat or
 * Calendar in the default locale and time zone; the one shared formatter is DEFAULT_FORMAT, used
 * by some format, string2Date and string2Millis overloads. Parsing helpers catch their errors and
 * return a fallback such as 0, -1, 1, an empty string, null or the unchanged input, so callers
 * must check for those values. Weekday lookups take Calendar.DAY_OF_WEEK numbering (1 is Sunday, 7
 * is Saturday), try a string array from the Context's resources first, and most fall back to
 * built-in arrays or single string resources when that lookup fails.
 */
package com.selrelia.android.utils;

import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.Time;

import com.selrelia.android.utils.LanguageUtils.SystemLanguage;
import com.zimi.weather.R;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期时间操作类
 */

public final class DateUtils implements Serializable
{
    /**
     * Tag passed to LogUtils by most logging calls here; getCurrentTime and the solar-date helpers
     * log under a separate literal tag instead.
     */
    private static final String LOG_FILE_NAME = "DateUtils";

    /**
     * Pattern strings for SimpleDateFormat: letters are fields, and anything else, digits
     * included, is copied into the output literally.
     */
    public static final String DATE_PATTERN_DATE_NO_SPILT = "yyyyMMdd";
    public static final String DATE_PATTERN_DATE = "yyyy-MM-dd";
    public static final String DATE_PATTERN_DATE_POINT = "yyyy.MM.dd";
    /**
     * Digits are not pattern letters, so this prints the date followed by the literal text
     * 00:00:00 whatever the actual time; the today and yesterday keys compared in getWeekString3
     * and getWeekStringByTime depend on that.
     */
    public static final String DATE_PATTERN_DATE_ZERO = "yyyy-MM-dd 00:00:00";
    public static final String DATE_PATTERN_TIME = "HH:mm";
    /**
     * hh is the 1 to 12 hour with no AM/PM marker, so 14:10 and 02:10 both format as 02:10.
     */
    public static final String DATE_PATTERN_TIME_SMALL = "hh:mm";
    public static final String DATE_PATTERN_HOUR = "HH";
    public static final String DATE_PATTERN_HOUR_ZERO = "HH:00";
    public static final String DATE_PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm";
    public static final String DATE_PATTERN_DATE_TIME_SECOND = "yyyy-MM-dd HH:mm:ss";
    /**
     * Z reads and writes an RFC 822 offset such as +0800; formatUpdateTime4 builds the same
     * pattern as a literal string.
     */
    public static final String DATE_PATTERN_DATE_TIME_SECOND_Z = "yyyy-MM-dd HH:mm:ssZ";
    public static final String DATE_PATTERN_DATE_TIME_SECOND_EX_NO_POINT = "yyyyMMddHHmmssSSS";
    public static final String DATE_PATTERN_DATE_TIME_SECOND_NO_POINT = "yyyyMMddHHmmss";
    public static final String DATE_PATTERN_DATE_WEEK = "yyyy-MM-dd E";
    public static final String DATE_PATTERN_MONTH_HLINE = "MM-dd";
    public static final String DATE_PATTERN_MONTH_SLASH = "MM/dd";
    public static final String DATE_PATTERN_MONTH_TIME = "MM-dd HH:mm";
    public static final String DATE_PATTERN_MONTH_TIME_SLASH = "MM/dd HH:mm";
    /**
     * The quoted T is literal, so input must look like 20120824T000000+0800, and when parsed the
     * trailing offset decides the instant.
     */
    public static final String DATE_PATTERN_UTC = "yyyyMMdd'T'HHmmssZ";
    /**
     * EE is the abbreviated weekday and MMM the abbreviated month name, both rendered in the
     * Locale the caller passes to SimpleDateFormat.
     */
    public static final String DATE_PATTERN_ZTE_AMERICAN = "EE, MMM d";
    
    /**
     * 86,400,000 milliseconds, which fits in an int; adding it to currentTimeMillis promotes the
     * sum to long. Every use treats a day as exactly 24 hours.
     */
    public final static int ONE_DAY_MILLISECOND = 1000 * 60 * 60 * 24;

    /**
     * Prefix placed before the weekday name by getDateAndWeekByMillisecond for every language
     * except EN.
     */
    private static final String WEEK = "周";
    private static final String SPACE_LINE_STR = "-";

    /**
     * Two-digit threshold for the zero padding in getTwoMinute and getTwoHour.
     */
    private static final int TEN = 10;
    /**
     * Month-day patterns used with Locale.US or Locale.CHINA; the quoted Chinese characters are
     * literal text placed between the numeric fields.
     */
    private static final String US_DATE_MONTH_DAY = "EE MM/dd";
    private static final String CHINA_DATE_MONTH_DAY = "EE MM'月'dd'日'";
    private static final String FORMAT_MONTH_AND_DAY = "MM'月'dd'日'";
    private static final String CHINA_DATE_MONTH_DAY_WEEK = "MM'月'dd'日' EE";

    // 星期对针
    private static final String[] CHINESE_WEEK = {
            "日", "一", "二", "三", "四", "五", "六"
    };

    /**
     * Sunday-first like CHINESE_WEEK, but each name already carries the week prefix.
     */
    private static final String[] CHINESE_WEEK2 = {
            "周日", "周一", "周二", "周三", "周四", "周五", "周六"
    };

    /**
     * Sunday-first English abbreviations; the fallbacks index this and CHINESE_WEEK with
     * DAY_OF_WEEK minus 1, so index 0 is Sunday and 6 is Saturday.
     */
    private static final String[] ENGLISH_WEEK = {
            "Sun", "Mon", "Tue", "Wed", "Thurs", "Fri", "Sat"
    };

    /**
     * Values isTime24 compares against the system TIME_12_24 setting; any other value, or no
     * value, counts as 12-hour.
     */
    private static final String TIME_12 = "12";
    private static final String TIME_24 = "24";
    
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * Single formatter shared by the default-pattern overloads of format, string2Date and
     * string2Millis; Locale.US keeps digits and field text independent of the device language.
     */
    public static final DateFormat DEFAULT_FORMAT = new SimpleDateFormat(DEFAULT_PATTERN, Locale.US);

    /**
     * Formats the Calendar's instant with a new SimpleDateFormat in the default locale and default
     * zone; the Calendar's own zone is not applied, so callers pass Calendars from
     * Calendar.getInstance. An invalid pattern throws IllegalArgumentException to the caller.
     */
    private static String dateToString(String pattern, Calendar calTime)
    {
        SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat(pattern);
        String time = localSimpleDateFormat.format(calTime.getTime());
        return time;
    }

    /**
     * 获取今天零点的毫秒数
     * 
     * @return
     */
    public static long getZeroClockMillis()
    {
        // Starts from now and clears every time field, so the result is local midnight at the
        // start of today, e.g. 15:42:07.123 becomes 00:00:00.000 of the same day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long nMilisecond = calendar.getTimeInMillis();
        LogUtils.i(LOG_FILE_NAME, "getZeroClockMillis output:" + nMilisecond);
        return nMilisecond;
    }

    /**
     * 不足两位时补0
     * 
     * @param nTen
     * @return
     */
    public static String getTwoMinute(int nTen)
    {
        // Pads only 0 to 9 with one leading zero: 7 gives 07, 12 stays 12, and a negative value
        // such as -3 comes back as -3 without padding.
        String str = "" + nTen;
        if ((nTen < TEN) && (nTen >= 0))
        {
            str = "0" + nTen;
        }
        return str;
    }

    /**
     * 小时不足两位时补0
     * 
     * @param nTen
     * @return
     */
    public static String getTwoHour(int nTen)
    {
        // Same rule as getTwoMinute: 0 becomes 00, 9 becomes 09, 23 stays 23.
        String str = "" + nTen;
        if ((nTen < TEN) && (nTen >= 0))
        {
            str = "0" + nTen;
        }
        return str;
    }

    /**
     * 获取当前小时(按系统12/24小时制)
     * 
     * @param context
     *            上下文
     * @return hour
     */
    public static int getHour(Context context)
    {
        Date date = new Date();
        date.setTime(System.currentTimeMillis());

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int nHour = 0;

        // Follows the device's 12/24-hour preference; in 12-hour mode Calendar.HOUR runs 0 to 11,
        // so noon and midnight both return 0 and 15:00 returns 3.
        if (android.text.format.DateFormat.is24HourFormat(context))
        {
            nHour = calendar.get(Calendar.HOUR_OF_DAY);
        }
        else
        {
            nHour = calendar.get(Calendar.HOUR);
        }

        return nHour;
    }

    /**
     * 获取24小时制
     * 
     * @param context
     * @return
     */
    public static int getHour24(Context context)
    {
        Date date = new Date();
        date.setTime(System.currentTimeMillis());

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Always HOUR_OF_DAY, 0 to 23, regardless of the device setting.
        int nHour = calendar.get(Calendar.HOUR_OF_DAY);

        return nHour;
    }

    /**
     * 获取当前时间字符串，如：yyyy-MM-dd HH:mm:ss
     * 
     * @param pattern
     *            格式
     * @return 当前日期
     */
    public static String getCurrentDateAndTime(String pattern)
    {
        Date date = new Date();
        date.setTime(System.currentTimeMillis());

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // The pattern comes from the caller, e.g. yyyy-MM-dd HH:mm:ss gives the current local date
        // and time to the second.
        return dateToString(pattern, calendar);
    }

    /**
     * yyyy-MM-dd 00:00:00
     * 
     * @return
     */
    public static String getCurrentForecastDateAndTime()
    {
        Date date = new Date();
        date.setTime(System.currentTimeMillis());

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Only the date part reflects the clock; the time part is the literal text of
        // DATE_PATTERN_DATE_ZERO, producing the today key used by the weekday-label methods.
        return dateToString(DATE_PATTERN_DATE_ZERO, calendar);
    }

    /**
     * yyyy-MM-dd 00:00:00
     * 
     * @return
     */
    public static String getYesterdayForecastDateAndTime()
    {
        Date date = new Date();
        // Steps back a flat 24 hours instead of a calendar day, then formats with the same zero
        // pattern to give yesterday's key.
        date.setTime(System.currentTimeMillis() - ONE_DAY_MILLISECOND);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        return dateToString(DATE_PATTERN_DATE_ZERO, calendar);
    }
    
    /**
     * 获取今天
     * @return
     */
    public static String getTodayFormat() {
    	// Formats the current instant as yyyy-MM-dd in the default zone.
    	long today = System.currentTimeMillis();
    	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");  
        String todayStr = format.format(new Date(today));
        return todayStr;
    }
    
    /**
     * 获取明天
     * @return
     */
    public static String getTomorrowFormat() {
    	// Adds a flat 24 hours to now and formats as yyyy-MM-dd.
    	long tomorrow = System.currentTimeMillis() + ONE_DAY_MILLISECOND;
    	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");  
        String tomorrowStr = format.format(new Date(tomorrow));
        return tomorrowStr;
    }
    
    /**
     * 获取后天
     * @return
     */
    public static String getAfterTomorrowFormat() {
    	// 2 * ONE_DAY_MILLISECOND is 172,800,000, still inside int range before it is added to the
    	// long clock value.
    	long afterTomorrow = System.currentTimeMillis() + (2 * ONE_DAY_MILLISECOND);
    	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");  
        String afterTomorrowStr = format.format(new Date(afterTomorrow));
        return afterTomorrowStr;
    }

    /**
     * 获取UTC时间字符串，如：yyyy-MM-dd HH:mm:ss
     * 
     * @return 当前日期
     */
    public static String getUtcCurrentDateAndTime()
    {
        Date date = new Date();
        long nowTimeLong = System.currentTimeMillis();
        try
        {
            // Subtracts the default zone's raw offset so that formatting in the local zone prints
            // UTC wall-clock time, e.g. at 20:00 in a +08:00 zone the value moves back 8 hours and
            // prints 12:00. getRawOffset excludes daylight saving, so during DST the printed time
            // is ahead of UTC by the DST amount.
            nowTimeLong = nowTimeLong - TimeZone.getDefault().getRawOffset();
        }
        catch (Exception e)
        {
        }
        date.setTime(nowTimeLong);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Formats the shifted instant with the seconds-level pattern, yyyy-MM-dd HH:mm:ss.
        return dateToString(DATE_PATTERN_DATE_TIME_SECOND, calendar);
    }

    /**
     * 获取小时:分钟（hh:mm）
     * 
     * @return
     */
    public static String getCurrentTimeAndHourString()
    {
        // 格式示例：02:10
        Date date = new Date();
        date.setTime(System.currentTimeMillis());
        // Uses the 12-hour hh field, so a morning and an afternoon time twelve hours apart give
        // the same text.
        return new SimpleDateFormat(DATE_PATTERN_TIME_SMALL).format(date);

    }

    /**
     * 获取小时:分钟24小时制(HH:mm)
     * 
     * @return
     */
    public static String getCurrentTimeAndHourString24()
    {
        // 格式示例：14:10
        Date date = new Date();
        date.setTime(System.currentTimeMillis());
        // Same as the method above but with HH, giving 00 to 23.
        return new SimpleDateFormat(DATE_PATTERN_TIME).format(date);

    }

    /**
     * 获取小时和分钟
     * 
     * @return
     */
    public static int[] getCurrentTimeAndHour()
    {
        Date date = new Date();
        date.setTime(System.currentTimeMillis());

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int nHour = calendar.get(Calendar.HOUR_OF_DAY);
        int nMin = calendar.get(Calendar.MINUTE);

        // Index 0 is the hour, 0 to 23, and index 1 the minute, 0 to 59.
        return new int[] {
                nHour, nMin
        };
    }

    /**
     * 获取小时
     * 
     * @return
     */
    public static int getCurrentTimeHour()
    {
        Date date = new Date();
        date.setTime(System.currentTimeMillis());

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int nHour = calendar.get(Calendar.HOUR_OF_DAY);

        return nHour;
    }

    /**
     * 获取分钟
     * 
     * @return
     */
    public static int getCurrentTimeMinute()
    {
        Date date = new Date();
        date.setTime(System.currentTimeMillis());

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        return calendar.get(Calendar.MINUTE);
    }

    /**
     * 获取毫秒数的分钟
     * @param milliseconds
     * @return
     */
    public static int getTimeMinute(long milliseconds)
    {
        Date date = new Date();
        date.setTime(milliseconds);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Minute of the hour, 0 to 59, of the given instant in the default zone.
        return calendar.get(Calendar.MINUTE);
    }

    /**
     * 判断当前时间是否是晚上
     * 
     * @return 晚上true;白天false;
     */
    public static boolean isCurrentTimeNight()
    {
        int nHour = getCurrentTimeHour();
        // Night is hours 18 to 23 and 0 to 5; 06:00 through 17:59 count as day, e.g. 17:59 gives
        // false and 18:00 gives true.
        if (nHour < 6 || nHour >= 18)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * 获取日出时间or日落时间
     * 
     * @param sunTime
     *            日出时间or日落时间
     * @return 对应的毫秒数
     */
    public static long getSunTime(String sunTime)
    {
        // Expects H:mm or HH:mm text; a missing colon throws ArrayIndexOutOfBoundsException and
        // non-digits throw NumberFormatException, both to the caller.
        String[] sunTimeHour = sunTime.split(":");
        int hour = Integer.parseInt(sunTimeHour[0]);
        int minute = Integer.parseInt(sunTimeHour[1]);
        // Only hour and minute replace today's values, so the seconds and milliseconds of the
        // current moment stay in the result, e.g. 06:15 requested at 10:20:33.500 returns today
        // 06:15:33.500.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);

        return calendar.getTimeInMillis();
    }

    /**
     * 判断当前时间是否为上午
     * 
     * @return 上午true;否则false;
     */
    public static boolean isCurrentTimeForeNoon()
    {
        // 0~24小时
        int nHour = getCurrentTimeHour();
        // Uses <= 12, so the whole 12 o'clock hour counts as forenoon: 12:45 returns true and
        // 13:00 false.
        if (nHour <= 12)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * 毫秒转格式化时间，如：yyyy-MM-dd
     * 
     * @param pattern
     *            日期格式
     * @param milliseconds
     *            毫秒值
     * @return
     */
    public static String getDateAndTimeByMillissecond(long milliseconds, String pattern)
    {
        Calendar calIn = Calendar.getInstance();

        calIn.setTimeInMillis(milliseconds);

        // Converts the instant with the caller's pattern through dateToString in the default zone.
        return dateToString(pattern, calIn);
    }

    /**
     * 毫秒转时间字符串，如：yyyy-MM-dd HH:mm:ss
     * @param milliseconds
     *            毫秒值
     * @return
     */
    public static String getDateAndTimeSecondByMillissecond(long milliseconds) {
        Calendar calIn = Calendar.getInstance();
        calIn.setTimeInMillis(milliseconds);
        // Fixed seconds-level pattern, yyyy-MM-dd HH:mm:ss, in the default zone.
        return dateToString(DATE_PATTERN_DATE_TIME_SECOND, calIn);
    }

    /**
     * 毫秒转时间字符串，如：yyyy-MM-dd HH:mm
     * 
     * @param milliseconds
     *            毫秒值
     * @return
     */
    public static String getDateAndTimeByMillissecond(long milliseconds) {
        Calendar calIn = Calendar.getInstance();
        calIn.setTimeInMillis(milliseconds);
        // Overload without a pattern: always yyyy-MM-dd HH:mm; chinaTime2ZoneTime builds its
        // output with it.
        return dateToString(DATE_PATTERN_DATE_TIME, calIn);
    }

    /**
     * 毫秒转时间字符串，如：yyyyMMdd，如：20120823
     * 
     * @param milliseconds
     *            毫秒值
     * @return
     */
    public static String getDateByMillissecond(long milliseconds) {
        Calendar calIn = Calendar.getInstance();
        calIn.setTimeInMillis(milliseconds);

        // Compact yyyyMMdd form, the same shape chinaDate2ZoneDate returns.
        return dateToString(DATE_PATTERN_DATE_NO_SPILT, calIn);
    }

    /**
     * 获取当前时间字符串，如：yyyyMMdd
     *
     * @return
     */
    public static String getCurrentDateYYYYMMDD() {
        Date date = new Date();
        date.setTime(System.currentTimeMillis());

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Same value as getCurrentDate: today's date as yyyyMMdd.
        return dateToString(DATE_PATTERN_DATE_NO_SPILT, calendar);
    }

    /**
     * 获取当前时间毫秒数
     * 
     * @return
     */
    public static long getCurrentMillisecond()
    {
        return System.currentTimeMillis();
    }

    /**
     * 输出时间格式如2012-06-10
     * 
     * @param millisecond
     * @return
     */
    public static String getDateByMillisecond(long millisecond)
    {
        Date date = new Date();
        date.setTime(millisecond);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Dash-separated yyyy-MM-dd in the default zone; the result is also logged.
        String strDate = dateToString(DATE_PATTERN_DATE, calendar);
        LogUtils.i(LOG_FILE_NAME, "getDateByMillisecond ouput:" + strDate);
        return strDate;
    }

    /**
     * 输出时间格式如2012-06-10 周日
     * 
     * @param context
     * @param millisecond
     * @return
     */
    public static String getDateAndWeekByMillisecond(Context context, long millisecond)
    {
        Date date = new Date();
        date.setTime(millisecond);
        String dateString = "";

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        String strDate = dateToString(DATE_PATTERN_DATE, calendar);

        SystemLanguage currentLanguage = LanguageUtils.getLanguage(context);
        // EN output is the date plus the weekday name from getTimeWeekString; TW and every other
        // language get the week prefix inserted before that name.
        if (currentLanguage == SystemLanguage.EN)
        {
            dateString = strDate + " " + getTimeWeekString(context, millisecond);
        }
        else if (currentLanguage == SystemLanguage.TW)
        {
            dateString = strDate + " " + WEEK + getTimeWeekString(context, millisecond);
        }
        else
        {
            dateString = strDate + " " + WEEK + getTimeWeekString(context, millisecond);
        }
        LogUtils.i(LOG_FILE_NAME, "getDateAndWeekByMillisecond ouput:"
                + dateString);
        return dateString;
    }
    
    /**
     * 显示当前日期(月日 + 农历)
     * @return
     */
    public static String getCurrentDateCN() {
        // Joins today's padded Chinese-style month and day with the string
        // ChineseCalendar.longTimeToChineseCalendar returns for the same moment, separated by one
        // space.
        String dateCN =  getCurrentMonthAndDayCN() + " " + getChinaDateByMillisecond(System.currentTimeMillis());
        return dateCN;
    }

    /**
     * 输出时间格式如2012-06-10 周日
     * 
     * @param context
     * @param millisecond
     * @return
     */
    public static String getDateAndWeekByMillisecondForWidget(Context context, long millisecond)
    {
        Date date = new Date();
        date.setTime(millisecond);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        String strDate = dateToString(DATE_PATTERN_DATE, calendar);

        // The weekday name comes from getTimeWeekStringForWidget, which uses the same
        // forecast_week array and fallbacks as getTimeWeekString; no week prefix is added here.
        String strWeek = getTimeWeekStringForWidget(context, millisecond);
        String strOutPut = strDate + " " + strWeek;

        LogUtils.i(LOG_FILE_NAME, "getDateAndWeekByMillisecond ouput:" + strOutPut);
        return strOutPut;
    }

    /**
     * Parses in the default locale and zone; a ParseException is swallowed and null returned,
     * which the callers below treat as failure. parse(String) may stop before the end of the text,
     * so trailing characters after a match are ignored.
     */
    private static Date stringToDate(String strDate, String pattern)
    {
        Date date = null;
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);

        try
        {
            date = formatter.parse(strDate);
        }
        catch (ParseException e)
        {
        }
        return date;
    }

    /**
     * 获取日期毫秒数，格式如：yyyy-MM-dd
     */
    public static long getMillisecondByDate(String strDate)
    {
        // Returns 0 when the text does not parse, the same value as the epoch itself; a successful
        // parse yields local midnight of the given day.
        long nMilisecond = 0;
        Date date = stringToDate(strDate, DATE_PATTERN_DATE);
        if (date == null)
        {
            LogUtils.e(LOG_FILE_NAME, "stringToDate error:");
            return nMilisecond;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        nMilisecond = calendar.getTimeInMillis();

        LogUtils.i(LOG_FILE_NAME, "getMillisecondByDate ouput:" + nMilisecond);
        return nMilisecond;
    }

    /**
     * 获取日期毫秒数，格式如：yyyy-MM-dd HH:mm:ss
     */
    public static long getMillisecondByDateTime(String strDate)
    {
        long nMilisecond = 0;
        // Same contract as getMillisecondByDate with the seconds-level pattern; failure returns 0.
        Date date = stringToDate(strDate, DATE_PATTERN_DATE_TIME_SECOND);
        if (date == null)
        {
            LogUtils.e(LOG_FILE_NAME, "stringToDate error:");
            return nMilisecond;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        nMilisecond = calendar.getTimeInMillis();
        LogUtils.i(LOG_FILE_NAME, "getMillisecondByDate ouput:" + nMilisecond);
        return nMilisecond;
    }

    public static long getMillisecondByDateTimeShort(String strDate) {
        long nMilisecond = 0;
        // Minute-level variant for yyyy-MM-dd HH:mm text; failure returns 0.
        Date date = stringToDate(strDate, DATE_PATTERN_DATE_TIME);
        if (date == null) {
            LogUtils.e(LOG_FILE_NAME, "stringToDate error:");
            return nMilisecond;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        nMilisecond = calendar.getTimeInMillis();
        LogUtils.i(LOG_FILE_NAME, "getMillisecondByDate ouput:" + nMilisecond);
        return nMilisecond;
    }

    /**
     * yyyyMMdd
     * 
     * @param strDate
     * @return
     */
    public static Date getMillisecondByDateForSpecial(String strDate) {
        // Returns a Date, not milliseconds: local midnight of the yyyyMMdd text, or null when
        // parsing fails.
        return stringToDate(strDate, DATE_PATTERN_DATE_NO_SPILT);
    }

    /**
     * 
     * 毫秒转格式化时间，如：MM/dd
     * 
     * @param milliseconds
     *            毫秒
     * @return
     */
    public static String getMonthAndDayByMillisecond(long milliseconds)
    {
        Date date = new Date();
        date.setTime(milliseconds);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Calendar months are zero-based, hence the +1; neither part is padded, so month 7 day 9
        // gives 7/9.
        String strDate = (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DATE);
        LogUtils.i(LOG_FILE_NAME, "getMonthAndDayByMillisecond ouput:" + strDate);
        return strDate;
    }

    public static String getMonthAndDayByMilion(long milliseconds) {
        Date date = new Date();
        date.setTime(milliseconds);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int m = calendar.get(Calendar.MONTH) + 1;
        int d = calendar.get(Calendar.DATE);
        String mStr = null;
        String dStr = null;
        // Pads month and day to two digits by hand, so month 7 day 9 gives 07/09 while month 11
        // day 23 gives 11/23.
        if (m > 9) {
            mStr = m + "";
        } else {
            mStr = "0" + m;
        }

        if (d > 9) {
            dStr = d + "";
        } else {
            dStr = "0" + d;
        }
        String strDate = mStr + "/" + dStr;
        LogUtils.i(LOG_FILE_NAME, "getMonthAndDayByMillisecond ouput:" + strDate);
        return strDate;
    }

    /**
     * 输出时间格式如：HH
     * 
     * @param milliseconds
     * @return
     */
    public static int getHourByMillisecond(long milliseconds)
    {
        Calendar calIn = Calendar.getInstance();
        calIn.setTimeInMillis(milliseconds);

        // Returns the hour as an int from 0 to 23, not a formatted string.
        int hour = calIn.get(Calendar.HOUR_OF_DAY);

        return hour;
    }

    /**
     * 输出时间格式如：HH:mm
     * 
     * @param milliseconds
     * @return
     */
    public static String getHourAndTimeByMillisecond(long milliseconds) {
        Date date = new Date();
        date.setTime(milliseconds);

        Calendar calIn = Calendar.getInstance();
        calIn.setTime(date);

        // HH:mm in the default zone, e.g. 09:05.
        String strResult = dateToString(DATE_PATTERN_TIME, calIn);
        LogUtils.i(LOG_FILE_NAME, "getHourAndTimeByMillisecond ouput:" + strResult);
        return strResult;
    }

    /**
     * context为空时获取MM/dd格式时间，否则获取星期
     * 
     * @param context
     * @param milliseconds
     * @return
     */
    public static String getMonthAndDayByMillisecond2(Context context, long milliseconds)
    {
        // A null context selects the numeric MM/dd form; any non-null context instead returns only
        // the weekday name from getTimeWeekString, with no month or day.
        if (context == null)
        {
            Date date = new Date();
            date.setTime(milliseconds);

            Calendar calIn = Calendar.getInstance();
            calIn.setTime(date);

            // The quoted slash is literal, so the output matches DATE_PATTERN_MONTH_SLASH.
            String strResult = DateUtils.dateToString("MM'/'dd", calIn);
            LogUtils.i(LOG_FILE_NAME, "getMonthAndDayByMillisecond ouput:" + strResult);
            return strResult;
        }
        else
        {
            return getTimeWeekString(context, milliseconds);
        }
    }

    public static String getMonthAndDayByMillisecond2(long milliseconds) {
        // Context-free overload, so it always takes the MM/dd branch.
        return getMonthAndDayByMillisecond2(null, milliseconds);
    }

    /**
     * 获取星期
     * 
     * @param context
     * @param milliseconds
     * @return
     */
    public static String getTimeWeekString(Context context, long milliseconds)
    {
        // nWeek is Calendar.DAY_OF_WEEK, 1 for Sunday through 7 for Saturday; context must be
        // non-null because its resources are read next.
        int nWeek = getTimeWeek(milliseconds);
        LogUtils.i(LOG_FILE_NAME, "nWeek:" + nWeek);
        if (nWeek < 0)
        {
            LogUtils.e(LOG_FILE_NAME, "getTimeWeek error:");
            return "";
        }

        String strWeek = "";

        // 添加多语言显示
        String[] weeksarray = context.getResources().getStringArray(R.array.forecast_week);
        // forecast_week is read Monday-first: Sunday (1) maps to index 6 and Monday (2) through
        // Saturday (7) to indices 0 to 5, e.g. Wednesday, 4, reads index 2. An array shorter than
        // seven entries throws inside the try, and control falls through to the built-in arrays
        // below.
        if (weeksarray != null)
        {
            try
            {
                if (nWeek == 1)
                {
                    strWeek = weeksarray[6];
                }
                else
                {
                    strWeek = weeksarray[nWeek - 2];
                }
                LogUtils.i(LOG_FILE_NAME, "getTimeWeekString array ouput:" + strWeek);
                return strWeek;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // Fallback, reached when the array is null or indexing it throws: EN uses ENGLISH_WEEK and
        // every other language CHINESE_WEEK, both indexed Sunday-first with DAY_OF_WEEK minus 1.
        SystemLanguage currentLanguage = LanguageUtils.getLanguage(context);
        if (currentLanguage == SystemLanguage.EN)
        {
            strWeek = ENGLISH_WEEK[nWeek - 1];
        }
        else if (currentLanguage == SystemLanguage.TW)
        {
            strWeek = CHINESE_WEEK[nWeek - 1];
        }
        else if (currentLanguage == SystemLanguage.CN)
        {
            strWeek = CHINESE_WEEK[nWeek - 1];
        }
        else
        {
            strWeek = CHINESE_WEEK[nWeek - 1];
        }
        LogUtils.i(LOG_FILE_NAME, "getTimeWeekString ouput:" + strWeek);
        return strWeek;
    }

    /**
     * 获取星期 (例如：Mon ,Tue/周一，周二,周日...)
     * 
     * @param context
     * @param millisecond
     *            毫秒
     * @return
     */
    public static String getTimeWeekMultLanguage(Context context, long millisecond)
    {
        String week = null;

        // 多语言的处理
        int nWeek = getTimeWeek(millisecond);
        LogUtils.i(LOG_FILE_NAME, "nWeek:" + nWeek);
        if (nWeek < 0)
        {
            LogUtils.e(LOG_FILE_NAME, "getTimeWeek error:");
            return "";
        }

        // 添加多语言显示
        String[] weeksarray = context.getResources().getStringArray(
                R.array.week_EE);
        // Unlike getTimeWeekString, week_EE is read Sunday-first with DAY_OF_WEEK minus 1, so
        // Sunday is index 0 and Saturday index 6.
        if (weeksarray != null)
        {
            try
            {
                week = weeksarray[nWeek - 1];
                LogUtils.i(LOG_FILE_NAME, "getTimeWeekString array ouput:" + week);
                return week;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // The fallback picks only between English and Chinese names, through
        // LanguageUtils.isEnglishLanguage.
        if (LanguageUtils.isEnglishLanguage(context))
        {
            week = ENGLISH_WEEK[nWeek - 1];
        }
        else
        {
            week = CHINESE_WEEK[nWeek - 1];
        }

        LogUtils.i(LOG_FILE_NAME, "getTimeWeekString ouput:" + week);
        return week;
    }

    /**
     * 获取今天的星期 (例如：周日，周一)
     * 
     * @param context
     * @return
     */
    public static String getWeekOfToday(Context context)
    {
        // Passes today's DAY_OF_WEEK from getWeekDay, so the lookup runs 1 for Sunday through 7
        // for Saturday.
        return getWeekMultLanguage(context, DateUtils.getWeekDay());
    }

    /**
     * 获取星期 (例如：周日，周一，周二) 根据当前系统语言显示
     * 
     * @param context
     * @param weekDay
     * @return
     */
    public static String getWeekMultLanguage(Context context, int weekDay)
    {
        LogUtils.i(LOG_FILE_NAME, "nWeek:" + weekDay);
        // weekDay uses DAY_OF_WEEK numbering; negative values return an empty string, while 0 or
        // values above 7 make both the resource and the fallback indexing throw, and the
        // fallback's exception reaches the caller.
        if (weekDay < 0)
        {
            LogUtils.e(LOG_FILE_NAME, "getTimeWeek error:");
            return "";
        }
        String week = null;

        // 添加多语言显示
        String[] weeksarray = context.getResources().getStringArray(
                R.array.week_EEE);
        // week_EEE is read Sunday-first at index weekDay minus 1.
        if (weeksarray != null)
        {
            try
            {
                week = weeksarray[weekDay - 1];
                LogUtils.i(LOG_FILE_NAME, "getTimeWeekString array ouput:" + week);
                return week;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        if (LanguageUtils.isEnglishLanguage(context))
        {
            week = ENGLISH_WEEK[weekDay - 1];
        }
        else
        {
            week = CHINESE_WEEK[weekDay - 1];
        }

        LogUtils.i(LOG_FILE_NAME, "getTimeWeekString ouput:" + week);
        return week;
    }

    /**
     * 获取星期
     * 
     * @param milliseconds
     * @return
     */
    public static int getTimeWeek(long milliseconds)
    {
        Date date = new Date();
        date.setTime(milliseconds);

        Calendar calIn = Calendar.getInstance();
        calIn.setTime(date);

        // Returns 1 for Sunday through 7 for Saturday, whichever day the default locale starts its
        // week on.
        int nWeek = calIn.get(Calendar.DAY_OF_WEEK);
        LogUtils.i(LOG_FILE_NAME, "getTimeWeek ouput:" + nWeek);
        return nWeek;
    }

    /**
     * 获取小时:分钟(HH:mm)
     * 
     * @param milliseconds
     *            毫秒
     * @return 小时:分钟
     */
    public static String getTimeHourAndMinute(long milliseconds)
    {
        Date date = new Date();
        date.setTime(milliseconds);
        // Same HH:mm output as getTimeByMillissecond, built without a Calendar.
        String pattern = "HH:mm";
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 根据起始星期和偏移获取星期名称
     * 
     * @param context
     * @param startPos
     * @param index
     * @return
     */
    public static String getWeekString(Context context, int startPos, int index)
    {
        // Offsets below -1 are clamped to -1, so from startPos only one day back can be reached.
        if (index <= -1)
        {
            index = -1;
        }
        // startPos and the result use DAY_OF_WEEK numbering with a single wrap, e.g. startPos 6
        // (Friday) with index 3 gives 9, which wraps to 2 (Monday); startPos 1 with index -1 gives
        // 0, which becomes 7 (Saturday). Only one 7 is ever subtracted.
        int nWeek = startPos + index;

        if (nWeek == 0)
        {
            nWeek = 7;
        }
        else if (nWeek > 7)
        {
            nWeek -= 7;
        }

        String strWeek = "";

        // 添加多语言显示
        String[] weeksarray = context.getResources().getStringArray(R.array.forecast_week);
        // Same Monday-first mapping as getTimeWeekString: Sunday reads index 6, Monday to Saturday
        // indices 0 to 5.
        if (weeksarray != null)
        {
            try
            {
                if (nWeek == 1)
                {
                    strWeek = weeksarray[6];
                }
                else
                {
                    strWeek = weeksarray[nWeek - 2];
                }
                LogUtils.i(LOG_FILE_NAME, "getWeekString array ouput:" + strWeek);
                return strWeek;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // Reached only when the array is null or indexing it throws; picks one forecast_weekly
        // string resource per day, and any nWeek outside 1 to 7 leaves the empty string.
        switch (nWeek)
        {
            case 1:
                strWeek = context.getString(R.string.forecast_weekly_sunday);
                break;
            case 2:
                strWeek = context.getString(R.string.forecast_weekly_monday);
                break;
            case 3:
                strWeek = context.getString(R.string.forecast_weekly_tuesday);
                break;
            case 4:
                strWeek = context.getString(R.string.forecast_weekly_wednesday);
                break;
            case 5:
                strWeek = context.getString(R.string.forecast_weekly_thursday);
                break;
            case 6:
                strWeek = context.getString(R.string.forecast_weekly_friday);
                break;
            case 7:
                strWeek = context.getString(R.string.forecast_weekly_saturday);
                break;
            default:
                break;
        }
        return strWeek;
    }

    /**
     * 根据起始星期和偏移获取星期名称
     * 
     * @param context
     * @param startPos
     * @param index
     * @return
     */
    public static String getWeekString2(Context context, int startPos, int index)
    {
        // Same clamp, wrap and array lookup as getWeekString; only the fallback string resources
        // differ, using the forecast_week family instead of forecast_weekly.
        if (index <= -1)
        {
            index = -1;
        }
        int nWeek = startPos + index;

        if (nWeek == 0)
        {
            nWeek = 7;
        }
        else if (nWeek > 7)
        {
            nWeek -= 7;
        }

        String strWeek = "";

        // 添加多语言显示
        String[] weeksarray = context.getResources().getStringArray(R.array.forecast_week);
        if (weeksarray != null)
        {
            try
            {
                if (nWeek == 1)
                {
                    strWeek = weeksarray[6];
                }
                else
                {
                    strWeek = weeksarray[nWeek - 2];
                }
                LogUtils.i(LOG_FILE_NAME, "getWeekString2 array ouput:" + strWeek);
                return strWeek;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // Fallback for a null array or failed indexing; values outside 1 to 7 return an empty
        // string.
        switch (nWeek)
        {
            case 1:
                strWeek = context.getString(R.string.forecast_week_sunday);
                break;
            case 2:
                strWeek = context.getString(R.string.forecast_week_monday);
                break;
            case 3:
                strWeek = context.getString(R.string.forecast_week_tuesday);
                break;
            case 4:
                strWeek = context.getString(R.string.forecast_week_wednesday);
                break;
            case 5:
                strWeek = context.getString(R.string.forecast_week_thursday);
                break;
            case 6:
                strWeek = context.getString(R.string.forecast_week_friday);
                break;
            case 7:
                strWeek = context.getString(R.string.forecast_week_saturday);
                break;
            default:
                break;
        }
        return strWeek;
    }

    /**
     * 根据日期获取今天/昨天或星期名称
     * 
     * @param context
     * @param date
     *            yyyy-MM-dd 00:00:00
     * @param week
     * @return
     */
    public static String getWeekString3(Context context, String date, String week)
    {
        // Returns the today label when date equals today's key, the forecast_week_last label when
        // it equals yesterday's key, and otherwise a weekday name built from week; any exception
        // leaves the empty string.
        String strWeek = "";
        try
        {
            // Both keys are yyyy-MM-dd 00:00:00 strings, so date must use exactly that form to be
            // recognized; a yyyy-MM-dd value without the time never matches and goes to the
            // weekday branch.
            String today = getCurrentForecastDateAndTime();
            String yesterday = getYesterdayForecastDateAndTime();
            if (!TextUtils.isEmpty(date) && date.equals(today))
            {
                strWeek = context.getString(R.string.forecast_week_today);
            }
            else if (!TextUtils.isEmpty(date) && date.equals(yesterday))
            {
                strWeek = context.getString(R.string.forecast_week_last);
            }
            else
            {
                int nWeek = 0;
                // A null week leaves 0, which the wrap below turns into 7, Saturday; non-numeric
                // text throws NumberFormatException, caught at the end, so an empty string is
                // returned.
                if (week != null)
                {
                    nWeek = Integer.parseInt(week);
                }

                // week uses DAY_OF_WEEK numbering with one wrap, e.g. 9 becomes 2, Monday.
                if (nWeek == 0)
                {
                    nWeek = 7;
                }
                else if (nWeek > 7)
                {
                    nWeek -= 7;
                }

                // 添加多语言显示
                String[] weeksarray = context.getResources().getStringArray(R.array.forecast_week);
                // Monday-first array as in getWeekString; the inner catch lets an out-of-range
                // index fall through to the switch.
                if (weeksarray != null)
                {
                    try
                    {
                        if (nWeek == 1)
                        {
                            strWeek = weeksarray[6];
                        }
                        else
                        {
                            strWeek = weeksarray[nWeek - 2];
                        }
                        LogUtils.i(LOG_FILE_NAME, "getWeekString2 array ouput:" + strWeek);
                        return strWeek;
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                switch (nWeek)
                {
                    case 1:
                        strWeek = context.getString(R.string.forecast_week_sunday);
                        break;
                    case 2:
                        strWeek = context.getString(R.string.forecast_week_monday);
                        break;
                    case 3:
                        strWeek = context.getString(R.string.forecast_week_tuesday);
                        break;
                    case 4:
                        strWeek = context.getString(R.string.forecast_week_wednesday);
                        break;
                    case 5:
                        strWeek = context.getString(R.string.forecast_week_thursday);
                        break;
                    case 6:
                        strWeek = context.getString(R.string.forecast_week_friday);
                        break;
                    case 7:
                        strWeek = context.getString(R.string.forecast_week_saturday);
                        break;
                    default:
                        break;
                }
            }
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
        catch (Resources.NotFoundException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return strWeek;
    }

    /**
     * 根据起始星期和偏移获取星期名称
     * 
     * @param context
     * @param startPos
     * @param index
     * @return
     */
    public static String getWeekStringByIndex(Context context, int startPos, int index)
    {
        // Gives the same results as getWeekString2 for the same inputs; only the log message
        // differs.
        if (index <= -1)
        {
            index = -1;
        }
        int nWeek = startPos + index;

        if (nWeek == 0)
        {
            nWeek = 7;
        }
        else if (nWeek > 7)
        {
            nWeek -= 7;
        }

        String strWeek = "";

        // 添加多语言显示
        String[] weeksarray = context.getResources().getStringArray(R.array.forecast_week);
        if (weeksarray != null)
        {
            try
            {
                if (nWeek == 1)
                {
                    strWeek = weeksarray[6];
                }
                else
                {
                    strWeek = weeksarray[nWeek - 2];
                }
                LogUtils.i(LOG_FILE_NAME, "getWeekStringByIndex array ouput:" + strWeek);
                return strWeek;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        switch (nWeek)
        {
            case 1:
                strWeek = context.getString(R.string.forecast_week_sunday);
                break;
            case 2:
                strWeek = context.getString(R.string.forecast_week_monday);
                break;
            case 3:
                strWeek = context.getString(R.string.forecast_week_tuesday);
                break;
            case 4:
                strWeek = context.getString(R.string.forecast_week_wednesday);
                break;
            case 5:
                strWeek = context.getString(R.string.forecast_week_thursday);
                break;
            case 6:
                strWeek = context.getString(R.string.forecast_week_friday);
                break;
            case 7:
                strWeek = context.getString(R.string.forecast_week_saturday);
                break;
            default:
                break;
        }
        return strWeek;
    }

    /**
     * 根据日期获取今天/昨天或星期名称
     * 
     * @param context
     * @param date
     *            yyyy-MM-dd 00:00:00
     * @param week
     * @return
     */
    public static String getWeekStringByTime(Context context, String date, String week)
    {
        // Same steps and outputs as getWeekString3: today and yesterday labels first, then a
        // weekday name from week, and an empty string if anything throws.
        String strWeek = "";
        try
        {
            String today = getCurrentForecastDateAndTime();
            String yesterday = getYesterdayForecastDateAndTime();
            if (!TextUtils.isEmpty(date) && date.equals(today))
            {
                strWeek = context.getString(R.string.forecast_week_today);
            }
            else if (!TextUtils.isEmpty(date) && date.equals(yesterday))
            {
                strWeek = context.getString(R.string.forecast_week_last);
            }
            else
            {
                int nWeek = 0;
                if (week != null)
                {
                    nWeek = Integer.parseInt(week);
                }

                if (nWeek == 0)
                {
                    nWeek = 7;
                }
                else if (nWeek > 7)
                {
                    nWeek -= 7;
                }

                // 添加多语言显示
                String[] weeksarray = context.getResources().getStringArray(R.array.forecast_week);
                if (weeksarray != null)
                {
                    try
                    {
                        if (nWeek == 1)
                        {
                            strWeek = weeksarray[6];
                        }
                        else
                        {
                            strWeek = weeksarray[nWeek - 2];
                        }
                        LogUtils.i(LOG_FILE_NAME, "getWeekStringByTime array ouput:" + strWeek);
                        return strWeek;
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                switch (nWeek)
                {
                    case 1:
                        strWeek = context.getString(R.string.forecast_week_sunday);
                        break;
                    case 2:
                        strWeek = context.getString(R.string.forecast_week_monday);
                        break;
                    case 3:
                        strWeek = context.getString(R.string.forecast_week_tuesday);
                        break;
                    case 4:
                        strWeek = context.getString(R.string.forecast_week_wednesday);
                        break;
                    case 5:
                        strWeek = context.getString(R.string.forecast_week_thursday);
                        break;
                    case 6:
                        strWeek = context.getString(R.string.forecast_week_friday);
                        break;
                    case 7:
                        strWeek = context.getString(R.string.forecast_week_saturday);
                        break;
                    default:
                        break;
                }
            }
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
        catch (Resources.NotFoundException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return strWeek;
    }

    /**
     * 
     * 获取星期
     * 
     * @param context
     * @param milliseconds
     * @return
     */
    public static String getTimeWeekStringForWidget(Context context, long milliseconds)
    {
        // Same mapping as getTimeWeekString: Monday-first forecast_week array first, then the
        // Sunday-first ENGLISH_WEEK or CHINESE_WEEK fallback by language.
        int nWeek = DateUtils.getTimeWeek(milliseconds);
        LogUtils.i(LOG_FILE_NAME, "nWeek:" + nWeek);
        if (nWeek < 0)
        {
            LogUtils.e(LOG_FILE_NAME, "getTimeWeek error:");
            return "";
        }

        String strWeek = "";

        // 添加多语言显示
        String[] weeksarray = context.getResources().getStringArray(R.array.forecast_week);
        if (weeksarray != null)
        {
            try
            {
                if (nWeek == 1)
                {
                    strWeek = weeksarray[6];
                }
                else
                {
                    strWeek = weeksarray[nWeek - 2];
                }
                LogUtils.i(LOG_FILE_NAME, "getTimeWeekStringForWidget array ouput:" + strWeek);
                return strWeek;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        SystemLanguage currentLanguage = LanguageUtils.getLanguage(context);
        if (currentLanguage == SystemLanguage.EN)
        {
            strWeek = ENGLISH_WEEK[nWeek - 1];
        }
        else if (currentLanguage == SystemLanguage.TW)
        {
            strWeek = CHINESE_WEEK[nWeek - 1];
        }
        else if (currentLanguage == SystemLanguage.CN)
        {
            strWeek = CHINESE_WEEK[nWeek - 1];
        }
        else
        {
            strWeek = CHINESE_WEEK[nWeek - 1];
        }
        LogUtils.i(LOG_FILE_NAME, "getTimeWeekString ouput:" + strWeek);
        return strWeek;
    }

    /**
     * 跟系统时间相差天数进行更新判断
     * 
     * @param str
     *            以yyyyMMdd格式 return true:需要更新，false:不需要更新
     */
    public static boolean compareWithSystemToUpdate(String str, long systemTime, int nExpectedDay)
    {
        // Null or empty str never asks for an update.
        if (TextUtils.isEmpty(str))
        {
            return false;
        }

        // Zero stands for the default gap of one day.
        if (nExpectedDay == 0)
        {
            nExpectedDay = 1;
        }

        try
        {
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
            // Both sides are reduced to local midnight: str is parsed directly and systemTime is
            // formatted then reparsed, so the time of day drops out of the difference.
            Date d1 = df.parse(str);
            Date sysDate = new Date(systemTime);
            Date d2 = df.parse(df.format(sysDate));
            long diff = d2.getTime() - d1.getTime();
            // Whole days by integer division, e.g. str 20150701 against a system date of 20150704
            // gives 3 days, which with nExpectedDay 1 returns true; a str on or after the system
            // date gives diff <= 0 and false.
            int diffDays = (int) (diff / ONE_DAY_MILLISECOND);
            if (diff > 0 && diffDays >= nExpectedDay)
            {
                return true;
            }
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }

        // Unparseable str also ends here with false.
        return false;
    }

    /**
     * 跟系统时间相差天数进行判断是否需要提示
     * 
     * @param str
     *            以yyyyMMdd格式 return true:需要提示，false:不需要提示
     */
    public static boolean compareWithSystemAndToast(String str, long systemTime, int nExpectedDay)
    {
        if (TextUtils.isEmpty(str))
        {
            return false;
        }

        // Zero selects a default threshold of 4 days ahead.
        if (nExpectedDay == 0)
        {
            nExpectedDay = 4;
        }

        try
        {
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
            Date d1 = df.parse(str);
            Date sysDate = new Date(systemTime);
            Date d2 = df.parse(df.format(sysDate));
            // The sign is reversed from compareWithSystemToUpdate: diff is str minus today, so a
            // positive value means str lies in the future.
            long diff = (d1.getTime() - d2.getTime());
            int diffDays = (int) (diff / ONE_DAY_MILLISECOND);
            // A past str prompts only when it is 7 or more days back, e.g. 7 days back gives
            // diffDays -7 and true, 6 days back gives false.
            if (diff < 0)
            {
                // 小于0的话跟七天比较
                if (diffDays <= -7)
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
            else
            {
            	// A future str prompts only beyond the threshold: with the default 4, a date 5
            	// days ahead returns true and 4 days ahead falls through to false; today itself
            	// gives 0 and false.
            	if(diffDays > nExpectedDay) {
            		return true;
            	}
            }
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 获取月 (从0 开始(日历))
     * 
     * @return
     */
    public static int getCurrentMonth()
    {
        Date date = new Date();
        date.setTime(System.currentTimeMillis());

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Zero-based Calendar month, January 0 to December 11; getCurrentSeason depends on this
        // numbering.
        return calendar.get(Calendar.MONTH);
    }

    /**
     * 获取日
     * 
     * @return
     */
    public static int getCurrentDay()
    {
        Date date = new Date();
        date.setTime(System.currentTimeMillis());

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Day of the month, 1 to 31.
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取星期名称
     * 
     * @return
     */
    public static String getCurrentWeek(Context context)
    {
        Date date = new Date();
        date.setTime(System.currentTimeMillis());

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Indexes week_EE Sunday-first with DAY_OF_WEEK minus 1 and has no fallback, so a missing
        // or short array throws to the caller.
        int nWeek = calendar.get(Calendar.DAY_OF_WEEK);
        String[] weeksarray = context.getResources().getStringArray(R.array.week_EE);
        String weekString = weeksarray[nWeek - 1];

        return weekString;
    }

    /**
     * 根据时间获取星期
     * 
     * @return
     */
    public static int getWeekByDate(String date)
    {
        try
        {
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Calendar cal = Calendar.getInstance();
            cal.setTime(fmt.parse(date));
            // Converts to Monday-based numbering: Monday 2 becomes 1 through Saturday 7 becomes 6,
            // and Sunday 1 becomes 7.
            if (cal.get(Calendar.DAY_OF_WEEK) != 1)
            {
                return cal.get(Calendar.DAY_OF_WEEK) - 1;
            }
            else
            {
                return 7;
            }
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        // Parse failure returns 1, the same value as Monday.
        return 1;
    }

    /**
     * 根据时间获取星期
     * 
     * @return
     */
    public static int getDayOfWeekByDate(String date)
    {
        try
        {
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Calendar cal = Calendar.getInstance();
            cal.setTime(fmt.parse(date));

            // Returns the raw DAY_OF_WEEK, 1 for Sunday, unlike getWeekByDate; parse failure
            // returns 1, the Sunday value.
            return cal.get(Calendar.DAY_OF_WEEK);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * 根据时间获取星期
     * 
     * @return
     */
    public static int getWeekByDateAll(String date)
    {
        try
        {
            // Same Monday-based conversion as getWeekByDate but for date-only yyyy-MM-dd text.
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal = Calendar.getInstance();
            cal.setTime(fmt.parse(date));
            if (cal.get(Calendar.DAY_OF_WEEK) != 1)
            {
                return cal.get(Calendar.DAY_OF_WEEK) - 1;
            }
            else
            {
                return 7;
            }
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * 根据时间获取几点
     * 
     * @return
     */
    public static int getHourByDate(String date)
    {
        try
        {
            // Needs the full seconds pattern; text without seconds fails to parse and yields 0,
            // the same as a midnight hour.
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar cal = Calendar.getInstance();
            cal.setTime(fmt.parse(date));

            return cal.get(Calendar.HOUR_OF_DAY);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 根据时间获取几点
     * 
     * @return
     */
    public static int getHourByDateWithoutSecond(String date)
    {
        try
        {
            // Minute-level input variant; failure also returns 0.
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Calendar cal = Calendar.getInstance();
            cal.setTime(fmt.parse(date));

            return cal.get(Calendar.HOUR_OF_DAY);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 根据时间获取分
     * 
     * @return
     */
    public static int getMinByDate(String date)
    {
        try
        {
            // Minute from seconds-level text; failure returns 0.
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar cal = Calendar.getInstance();
            cal.setTime(fmt.parse(date));

            return cal.get(Calendar.MINUTE);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 根据时间获取年
     * 
     * @return
     */
    public static int getYearByDate(String date)
    {
        try
        {
            // Year from seconds-level text; failure returns 0.
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar cal = Calendar.getInstance();
            cal.setTime(fmt.parse(date));

            return cal.get(Calendar.YEAR);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 根据"yyyy-MM-dd HH:mm:ss"获取"yyyyMMdd"
     * 
     * @param date
     * @return
     */
    public static String getActualDate(String date)
    {
        String actualDate = "";
        try
        {
            // Reformats seconds-level text as yyyyMMdd; failure returns an empty string.
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = fmt.parse(date);
            actualDate = new SimpleDateFormat("yyyyMMdd").format(d);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return actualDate;
    }

    /**
     * 根据时间获取月
     * 
     * @return
     */
    public static int getMonthByDate(String date)
    {
        try
        {
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar cal = Calendar.getInstance();
            cal.setTime(fmt.parse(date));

            // Adds 1 to the zero-based Calendar month; failure returns 1, the January value.
            return cal.get(Calendar.MONTH) + 1;
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * 根据时间获取月
     * 
     * @return
     */
    public static int getMonthByDateWithoutTime(String date)
    {
        try
        {
            // Date-only variant; failure likewise returns 1.
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal = Calendar.getInstance();
            cal.setTime(fmt.parse(date));

            return cal.get(Calendar.MONTH) + 1;
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * 根据时间获取日
     * 
     * @return
     */
    public static int getDayByDate(String date)
    {
        try
        {
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar cal = Calendar.getInstance();
            cal.setTime(fmt.parse(date));

            // Day of month from seconds-level text; failure returns 1.
            return cal.get(Calendar.DAY_OF_MONTH);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * 根据时间获取日
     * 
     * @return
     */
    public static int getDayByDateWithoutTime(String date)
    {
        try
        {
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal = Calendar.getInstance();
            cal.setTime(fmt.parse(date));

            return cal.get(Calendar.DAY_OF_MONTH);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * 获取季节 0=春，1=夏，2=秋，3=冬
     * 
     * @return
     */
    public static int getCurrentSeason()
    {
        int nSeason = 0;

        int nMonth = getCurrentMonth();

        // Months are zero-based: 2 to 4 (March to May) give 0, 5 to 7 give 1, 8 to 10 give 2, and
        // 11, 0 and 1 (December to February) fall to 3.
        if (nMonth >= 2 && nMonth <= 4)
        {
            nSeason = 0;
        }
        else if (nMonth >= 5 && nMonth <= 7)
        {
            nSeason = 1;
        }
        else if (nMonth >= 8 && nMonth <= 10)
        {
            nSeason = 2;
        }
        else
        {
            nSeason = 3;
        }

        return nSeason;
    }

    /**
     * 获取当前月/天
     * 
     * @return
     */
    public static String getCurrentMonthAndDay()
    {
        Date date = new Date();
        date.setTime(System.currentTimeMillis());

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Zero-padded MM/dd for today, e.g. 07/09.
        String strTime = dateToString("MM/dd", calendar);
        LogUtils.i(LOG_FILE_NAME, "getCurrentMonthAndDay ouput:" + strTime);
        return strTime;
    }

    /**
     * 获取当前月日(2月16日)
     * 
     * @return
     */
    public static String getCurrentMonthAndDayCN()
    {
        Date date = new Date();
        date.setTime(System.currentTimeMillis());

        // FORMAT_MONTH_AND_DAY pads both fields around the literal month and day characters, so
        // month 2 day 16 prints with a leading zero on the month.
        SimpleDateFormat format = new SimpleDateFormat(FORMAT_MONTH_AND_DAY);

        String strTime = format.format(date);
        LogUtils.i(LOG_FILE_NAME, "getCurrentMonthAndDay2 ouput:" + strTime);
        return strTime;
    }

    /**
     * 获取指定时间的月日时分(02月16日 hh:mm)
     * 
     * @return
     */
    public static String getCurrentMonthAndDay3(long l)
    {
        Date date = new Date();
        date.setTime(l);

        // hh:mm is 12-hour without a marker, so 14:30 appears as 02:30 after the date.
        final SimpleDateFormat format = new SimpleDateFormat("MM'月'dd'日' hh:mm");

        String strTime = format.format(date);
        LogUtils.i(LOG_FILE_NAME, "getCurrentMonthAndDay3 ouput:" + strTime);
        return strTime;
    }

    /**
     * 获取明天月日
     * 
     * @return
     */
    public static String getTomorrowMonthAndDay()
    {
        Date date = new Date();
        // Adds a flat 24 hours to now before formatting.
        date.setTime(System.currentTimeMillis() + ONE_DAY_MILLISECOND);

        SimpleDateFormat format = new SimpleDateFormat(FORMAT_MONTH_AND_DAY);
        String strTime = format.format(date);
        LogUtils.i(LOG_FILE_NAME, "getCurrentMonthAndDay2 ouput:" + strTime);
        return strTime;
    }

    public static String getTimeMonthAndDay(long timecome)
    {
        Date date = new Date();
        date.setTime(timecome);

        // Formats any given instant with FORMAT_MONTH_AND_DAY in the default zone.
        SimpleDateFormat format = new SimpleDateFormat(FORMAT_MONTH_AND_DAY);
        String strTime = format.format(date);
        LogUtils.i(LOG_FILE_NAME, "getCurrentMonthAndDay2 ouput:" + strTime);
        return strTime;
    }

    /**
     * 获取当前月/天(阴历)
     * 
     * @return
     */
    public static String getCurrentChinaMonthAndDay()
    {
        Date date = new Date(Long.valueOf(System.currentTimeMillis()).longValue());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Passes the calendar year, one-based month and day of today to
        // ChineseCalendar.sCalendarSolarToLundar and uses elements 1 and 2 of the returned array
        // as month and day.
        int[] chineseMonthDay = ChineseCalendar.sCalendarSolarToLundar(
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
        // Both parts go through getTwoMinute, so 3 and 5 give 03-05.
        String monthDay = getTwoMinute(chineseMonthDay[1]) + "-" + getTwoMinute(chineseMonthDay[2]);
        LogUtils.i(LOG_FILE_NAME, "getCurrentChinaMonthAndDay ouput:" + monthDay);
        return monthDay;
    }

    /**
     * 毫秒转阴历时间
     * 
     * @param millisecond
     * @return
     */
    public static String getChinaDateByMillisecond(long millisecond)
    {
        // Delegates the text for the given instant to ChineseCalendar.longTimeToChineseCalendar
        // and logs it.
        String chinaDate = ChineseCalendar.longTimeToChineseCalendar(millisecond);
        LogUtils.i(LOG_FILE_NAME, "getChinaDateByMillisecond ouput:" + chinaDate);
        return chinaDate;
    }

    public static String getChinaDate()
    {
        // Delegates to ChineseCalendar with the current instant; unlike its neighbours it does not
        // log.
        String chinaDate = ChineseCalendar.longTimeToChineseCalendarFromYear(
                System.currentTimeMillis());
        return chinaDate;
    }

    public static String getChinaDay()
    {
        String chinaDate = ChineseCalendar.longTimeToChineseCalendarDay(System.currentTimeMillis());
        LogUtils.i(LOG_FILE_NAME, "getChinaDay ouput:" + chinaDate);
        return chinaDate;
    }

    // 获取从当前日期起第nDay天的农历日期
    public static String getOtherChinaDate(int nDay)
    {
        Calendar calendar = Calendar.getInstance();
        // Passes the current year, the zero-based Calendar month and the day of month plus nDay
        // without normalizing, so a day past the month's end is handed on as it is.
        String chinaDate = ChineseCalendar.longTimeToChineseCalendar(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH) + nDay);
        LogUtils.i(LOG_FILE_NAME, "getChinaDateByMillisecond ouput:" + chinaDate);
        return chinaDate;
    }

    /**
     * UTC时间转字符串，如：yyyyMMdd'T'HHmmssZ->yyyy-MM-dd HH:mm:ss
     * 
     * @param utcTime
     *            UTC时间
     * @return 时间字符串
     */
    public static String utcToDateAndTime(String utcTime)
    {
        String strOutPut = "";
        LogUtils.i(LOG_FILE_NAME, "utcToDateAndTime " + " utcTime:" + utcTime);
        // The trailing offset in the input fixes the instant and the output shows it in the
        // default zone, e.g. 20120824T000000+0800 in a UTC default zone gives 2012-08-23 16:00:00.
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN_UTC);
        sdf.setTimeZone(TimeZone.getDefault());

        try
        {
            Date d = sdf.parse(utcTime);
            Calendar calIn = Calendar.getInstance();
            calIn.setTime(d);
            String strTime = DateUtils.dateToString(DATE_PATTERN_DATE_TIME_SECOND, calIn);
            strOutPut = strTime;
        }
        catch (ParseException e)
        {
            e.printStackTrace();
            LogUtils.e(LOG_FILE_NAME, "utcToDateAndTime ParseException");
        }

        LogUtils.i(LOG_FILE_NAME, "utcToDateAndTime ouput:" + strOutPut);
        // Empty string when parsing failed.
        return strOutPut;
    }

    /**
     * UTC时间转毫秒数，如：yyyyMMdd'T'HHmmssZ
     * 
     * @param utcTime
     *            UTC时间,如：18700101T080000+0800
     * @return 毫秒
     */
    public static long utcToMillisecond(String utcTime)
    {
        long nOutPutTime = 0;

        LogUtils.i(LOG_FILE_NAME, "utcToMillisecond "
                + "utcTime:" + utcTime);
        // Same parse as utcToDateAndTime, returning epoch milliseconds; failure leaves 0.
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN_UTC);
        sdf.setTimeZone(TimeZone.getDefault());

        try
        {
            Date d = sdf.parse(utcTime);
            Calendar calIn = Calendar.getInstance();
            calIn.setTime(d);
            nOutPutTime = calIn.getTimeInMillis();
        }
        catch (ParseException e)
        {
            e.printStackTrace();
            LogUtils.e(LOG_FILE_NAME, "utcToMillisecond ParseException");
        }

        LogUtils.i(LOG_FILE_NAME, "utcToMillisecond ouput:" + nOutPutTime);
        return nOutPutTime;
    }

    /**
     * yyyyMMdd->毫秒 如：19880101->1988-01-01 00:00:00.0
     * 
     * @param dateInt
     * @return
     */
    public static long int8ToMillisecond(int dateInt)
    {
        long nOutPutTime = 0;
        LogUtils.i(LOG_FILE_NAME, "int8ToMillisecond input:" + dateInt);
        Calendar calendar = Calendar.getInstance();
        // Splits the eight digits arithmetically, e.g. 20120823 gives year 20120823 / 10000 =
        // 2012, month 823 / 100 - 1 = 7 in zero-based Calendar terms, and day 23.
        calendar.set(Calendar.YEAR, dateInt / 10000);
        calendar.set(Calendar.MONTH, (dateInt % 10000) / 100 - 1);
        calendar.set(Calendar.DATE, dateInt % 100);
        // Clearing the time fields makes the result local midnight of that date, independent of
        // when the method runs.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        nOutPutTime = calendar.getTimeInMillis();

        LogUtils.i(LOG_FILE_NAME, "int8ToMillisecond output:" + nOutPutTime);

        return nOutPutTime;
    }

    /**
     * yyyyMMddHHmmss->毫秒 如：19880101093000->1988-01-01 09:30:00.0
     * 
     * @param dateLong
     * @return
     */
    public static long long14ToMillisecond(long dateLong)
    {
        long nOutPutTime = 0;

        Calendar calendar = Calendar.getInstance();
        // Takes digit groups by division and remainder, e.g. 20150709143005 gives year 2015, month
        // 7 - 1 = 6 zero-based, day 9, hour 14, minute 30 and second 5.
        calendar.set(Calendar.YEAR, (int) (dateLong / 10000000000L));
        calendar.set(Calendar.MONTH, (int) ((dateLong % 10000000000L) / 100000000L - 1));
        calendar.set(Calendar.DATE, (int) ((dateLong % 100000000L) / 1000000L));
        // Milliseconds are cleared so the result depends only on the input and the default zone.
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.HOUR_OF_DAY, (int) (dateLong % 1000000L) / 10000);
        calendar.set(Calendar.MINUTE, (int) (dateLong % 10000L) / 100);
        calendar.set(Calendar.SECOND, (int) (dateLong % 100));

        nOutPutTime = calendar.getTimeInMillis();

        LogUtils.i(LOG_FILE_NAME, "int8ToMillisecond output:" + nOutPutTime);

        return nOutPutTime;
    }

    /**
     * yyyy.MM.dd->UTC时间 如：2012.08.24->20120824T000000+0800
     * 
     * @param date
     *            2012.08.24
     * @return 20120824T000000+0800
     */
    public static String dateToUtc(String date)
    {
        String strOutPut = "";

        LogUtils.i(LOG_FILE_NAME, "dateToUtc input:" + date);
        // The dotted date is parsed at local midnight and written back with the default zone's
        // offset, so the time part is 000000 followed by that offset, e.g. +0800 in a +08:00 zone.
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN_DATE_POINT);
        sdf.setTimeZone(TimeZone.getDefault());

        try
        {
            Date d = sdf.parse(date);
            Calendar calIn = Calendar.getInstance();
            calIn.setTime(d);
            strOutPut = DateUtils.dateToString(DATE_PATTERN_UTC, calIn);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
            LogUtils.e(LOG_FILE_NAME, "dateToUtc ParseException");
        }
        LogUtils.i(LOG_FILE_NAME, "dateToUtc output:" + strOutPut);
        // Empty string on parse failure.
        return strOutPut;
    }

    /**
     * 判断：当前是否PUSH那天
     * 
     * @param nMillisecond
     *            毫秒
     * @return
     */
    public static boolean isCurrentDaySpringFestival(long nMillisecond)
    {
        // The window is fixed by hardcoded year, month and day values, so true comes back only for
        // instants inside that single stretch.
        boolean bResult = false;

        // 2011年 2月3日~2月6日
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, 2011);
        calendar.set(Calendar.MONTH, 1);
        calendar.set(Calendar.DAY_OF_MONTH, 3);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        long nChuXi = calendar.getTimeInMillis();

        // Reuses the same Calendar, so only the day changes: the end is midnight three days after
        // the start.
        calendar.set(Calendar.DAY_OF_MONTH, 6);

        long nChuGuo = calendar.getTimeInMillis();
        // Both comparisons are strict, so the exact start and end instants return false.
        if (nMillisecond > nChuXi && nMillisecond < nChuGuo)
        {
            bResult = true;
        }

        LogUtils.i(LOG_FILE_NAME, "isCurrentDaySpringFestival result:" + bResult);
        return bResult;
    }

    /**
     * 判断毫秒数是否在当天
     * 
     * @param strTime
     *            时间(毫秒数)
     * @return
     */
    public static boolean isCurrentDay(String strTime)
    {
        boolean bResult = false;
        try
        {
            // strTime must be a decimal millisecond count; anything Long.parseLong rejects is
            // caught and gives false.
            long nTime = Long.parseLong(strTime);
            long quTime = nTime - getCurrentDayMillion();
            // True for instants from today's local midnight up to, but not including, 24 hours
            // later.
            if (quTime >= 0 && quTime < ONE_DAY_MILLISECOND)
            {
                bResult = true;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        LogUtils.i(LOG_FILE_NAME, "isCurrentDaySpringFestival result:" + bResult);
        return bResult;
    }

    /**
     * Returns local midnight at the start of today, the same value as getZeroClockMillis but
     * without logging.
     */
    public static long getCurrentDayMillion()
    {
        @SuppressWarnings("unused")
        SimpleDateFormat sdf = new SimpleDateFormat();
        Calendar cal = Calendar.getInstance();// 获取当前日期
        long time = System.currentTimeMillis();
        Date d = new Date(time);
        cal.set(Calendar.HOUR_OF_DAY, 0);// 小时
        cal.set(Calendar.MINUTE, 0);// 分
        cal.set(Calendar.SECOND, 0);// 秒
        cal.set(Calendar.MILLISECOND, 0);// 毫秒
        return cal.getTimeInMillis();
    }
    /**
     * 判断date是否不早于今天
     * @param date 日期格式 yyyy-MM-dd
     * @return true 大于等于今天，否则小
     */
    public static boolean isBiggerThanToday(String date){

        SimpleDateFormat sdf = new SimpleDateFormat();
        Date date1 = null;

        try {
            //日期格式对应
            sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Unparseable text returns false after printing the parser message.
            date1 = sdf.parse(date);
        } catch (ParseException e) {
            System.out.println(e.getMessage());
            return false;
        }

        //今天的毫秒数
        Calendar cal = Calendar.getInstance();// 获取当前日期
        long time = System.currentTimeMillis();
        Date d = new Date(time);
        cal.set(Calendar.HOUR_OF_DAY, 0);// 小时
        cal.set(Calendar.MINUTE, 0);// 分
        cal.set(Calendar.SECOND, 0);// 秒
        cal.set(Calendar.MILLISECOND, 0);// 毫秒
        // The parsed date is local midnight, so a date equal to today gives a difference of 0 and
        // true, while yesterday gives false.
        if ((date1.getTime()-cal.getTimeInMillis())>=0){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 中国时间的日期转本地时区日期 yyyyMMdd -> yyyyMMdd
     * 
     * @param date
     * @return
     */
    public static String chinaDate2ZoneDate(String date)
    {
        // Empty input returns an empty string; non-numeric text becomes 0 through
        // convertStringToInt before the conversion.
        if (TextUtils.isEmpty(date))
        {
            return "";
        }

        // int8ToMillisecond yields local midnight of the given date, which is then treated as
        // midnight at +08:00.
        long nMillionTime = DateUtils
                .int8ToMillisecond(DateUtils.convertStringToInt(date));
        long nTimezone, nLocalTimezone;
        String strResult = "";
        try
        {
            nTimezone = 28800000;// +08:00的毫秒数
            nLocalTimezone = TimeZone.getDefault().getRawOffset();
            // Shifts by the default zone's raw offset minus eight hours, e.g. in a UTC zone
            // midnight moves back to 16:00 of the previous day, so that day's date is returned,
            // while a +08:00 zone leaves the date unchanged.
            nMillionTime = nMillionTime + nLocalTimezone - nTimezone;
            strResult = DateUtils.getDateByMillissecond(nMillionTime);
        }
        catch (Exception e)
        {
        }
        return strResult;
    }

    /**
     * string转int
     * 
     * @param str
     * @return
     */
    public static int convertStringToInt(String str)
    {
        // Returns 0 for null, empty or unparseable text, including numbers beyond int range; the
        // last case logs the NumberFormatException.
        int result = 0;
        if (TextUtils.isEmpty(str))
        {
            return 0;
        }

        try
        {
            result = Integer.parseInt(str);
        }
        catch (NumberFormatException e)
        {
            LogUtils.e(LOG_FILE_NAME, e, "NumberFormatException, str:" + str);
        }

        return result;
    }

    /**
     * 中国时间转本地时区时间，输出 yyyy-MM-dd HH:mm
     * 
     * @param strTime
     * @return
     */
    public static String chinaTime2ZoneTime(String strTime)
    {
        if (TextUtils.isEmpty(strTime))
        {
            return "";
        }

        // Spaces and colons become dashes and then all dashes are dropped, so 2015-07-09 14:30:05
        // becomes the 14-digit 20150709143005 that long14ToMillisecond expects.
        if (strTime.contains(" "))
        {
            strTime = strTime.replace(" ", "-");
        }

        if (strTime.contains(":"))
        {
            strTime = strTime.replace(":", "-");
        }

        String[] timeNumber = strTime.split("-");
        String str2 = "";
        for (int i = 0; i < timeNumber.length; i++)
        {
            str2 += timeNumber[i] + "";
        }

        // The input must carry all six fields; Long.parseLong runs outside the try, so non-digit
        // text throws NumberFormatException to the caller.
        long nMillionTime = DateUtils.long14ToMillisecond(Long.parseLong(str2));

        long nTimezone, nLocalTimezone;
        String strResult = "";
        try
        {
            nTimezone = 28800000;// +08:00的毫秒数
            nLocalTimezone = TimeZone.getDefault().getRawOffset();
            // Same +08:00-to-local shift as chinaDate2ZoneDate, e.g. 14:30 read as +08:00 becomes
            // 06:30 in a UTC zone; the result is formatted yyyy-MM-dd HH:mm.
            nMillionTime = nMillionTime + nLocalTimezone - nTimezone;
            strResult = DateUtils.getDateAndTimeByMillissecond(nMillionTime);
        }
        catch (Exception e)
        {
        }
        return strResult;
    }

    public static String formatUpdateTimelong(long data)
    {

        // 0 is treated as no value and returns an empty string; any other instant formats as MM/dd
        // HH:mm in the default zone.
        if (data == 0)
            return "";
        String time = "";
        DateFormat df = new SimpleDateFormat("MM/dd HH:mm");
        try
        {
            Date mdate = new Date(data);
            time = df.format(mdate);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return time;
    }
    public static String formatUpdateTimelongtime(long data)
    {
        // Same 0 check, formatting only HH:mm.
        if (data == 0)
            return "";
        String time = "";
        DateFormat df = new SimpleDateFormat("HH:mm");
        try
        {
            Date mdate = new Date(data);
            time = df.format(mdate);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return time;
    }

    public static String formatUpdateTime(String value)
    {
        // Empty or 0 returns an empty string; seconds-level text comes back as MM-dd HH:mm, and
        // text that fails to parse is returned unchanged.
        if (TextUtils.isEmpty(value) || "0".equals(value)) return "";
        SimpleDateFormat ds = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat ms = new SimpleDateFormat("MM-dd HH:mm");
        try
        {
            Date d = ds.parse(value);
            value = ms.format(d);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return value;
    }

    public static String formatUpdateTime2SLASH(String value)
    {
        // Same as formatUpdateTime but with a slash, giving MM/dd HH:mm.
        if (TextUtils.isEmpty(value) || "0".equals(value)) return "";
        SimpleDateFormat ds = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat ms = new SimpleDateFormat("MM/dd HH:mm");
        try
        {
            Date d = ds.parse(value);
            value = ms.format(d);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return value;
    }

    public static String getUpdateTime(String value)
    {
        // Gives the same output as formatUpdateTime for every input.
        if (TextUtils.isEmpty(value) || "0".equals(value)) return "";
        SimpleDateFormat ds = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat ms = new SimpleDateFormat("MM-dd HH:mm");
        try
        {
            Date d = ds.parse(value);
            value = ms.format(d);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return value;
    }

    // 将 yyyy-MM-dd HH:mm:ss格式化为yyyyMMdd
    public static String formatExternalTimeFormat(String value)
    {
        SimpleDateFormat inputdFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyyMMdd");
        // On a parse failure the input comes back unchanged rather than as yyyyMMdd.
        try
        {
            value = outputFormat.format(inputdFormat.parse(value));
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return value;
    }

    public static String[] getCurrentTime(Context mContext)
    {
        // Slot 0 holds the time text and slot 1 the AM/PM marker, which is empty in 24-hour mode.
        String[] time = new String[2];
        Date d = new Date(System.currentTimeMillis());
        SystemLanguage currentLanguage = LanguageUtils.getLanguage(mContext);
        // The 12/24 choice follows DateFormat.is24HourFormat for the given Context.
        boolean is24hour = android.text.format.DateFormat.is24HourFormat(mContext);
        if (currentLanguage == SystemLanguage.EN)
        {
            if (is24hour)
            {
                time[0] = new SimpleDateFormat("HH:mm", Locale.US).format(d);
                time[1] = "";
            }
            else
            {
                // In 12-hour mode the hh:mm a text is split on its space and replaces the array,
                // e.g. 02:10 PM becomes {02:10, PM}.
                time = new SimpleDateFormat("hh:mm a", Locale.US).format(d).split(" ");
                LogUtils.d("DateUtilsLog", " time[0] =  " + time[0] + " time[1] = "
                        + time[1]);
            }
        }
        else if (currentLanguage == SystemLanguage.TW
                || currentLanguage == SystemLanguage.CN)
        {
            if (is24hour)
            {
                time[0] = new SimpleDateFormat("HH:mm", Locale.CHINA).format(d);
                time[1] = "";
            }
            else
            {
                // Same split, with the marker taken from Locale.CHINA's am/pm strings.
                time = new SimpleDateFormat("hh:mm a", Locale.CHINA).format(d).split(" ");
                LogUtils.d("DateUtilsLog", " time[0] =  " + time[0] + " time[1] = "
                        + time[1]);
            }
        }

        // For a language other than EN, TW or CN neither branch runs and both slots stay null.
        return time;
    }

    // 系统时间的日期,如果是英文显示MM/dd周几的格式,如果是中文 显示周几 MM月dd日的格式
    public static String getCurrentSolorDate(Context mContext)
    {
        long time = System.currentTimeMillis();
        Date d = new Date();
        String date = null;
        // English shows MM/dd then the weekday from getTimeWeekMultLanguage; every other language
        // uses CHINA_DATE_MONTH_DAY, weekday first, with Locale.CHINA names.
        if (LanguageUtils.isEnglishLanguage(mContext))
        {
            date = new SimpleDateFormat("MM/dd", Locale.US).format(d) + " "
                    + getTimeWeekMultLanguage(mContext, time);
        }
        else
        {
            date = new SimpleDateFormat(CHINA_DATE_MONTH_DAY, Locale.CHINA).format(d);
        }

        LogUtils.d("DateUtilsLog", "getCurrentSolorDate: " + date);
        return date;
    }

    // 系统时间的日期,如果是中文显示周几 MM月dd日的格式,否则显示MM/dd周几的格式
    public static String getCurrentSolorDateNew(Context mContext)
    {
        long time = System.currentTimeMillis();
        Date d = new Date();
        SystemLanguage currentLanguage = LanguageUtils.getLanguage(mContext);
        // Reverses the check of getCurrentSolorDate: only TW and CN get the Chinese pattern, and
        // every other language, English included, gets MM/dd plus the name from getTimeWeekString.
        if (currentLanguage == SystemLanguage.TW
                || currentLanguage == SystemLanguage.CN)
        {
            return new SimpleDateFormat(CHINA_DATE_MONTH_DAY, Locale.CHINA).format(d);
        }
        else
        {
            return new SimpleDateFormat("MM/dd", Locale.US).format(d) + " "
                    + getTimeWeekString(mContext, time);
        }
        
    }

    // 英文显示 EE, MMM d 格式,中文显示 MM月dd日 周几 格式
    public static String getZteWidgetCurrentSolorDate(Context mContext)
    {
        long nMilisecond = System.currentTimeMillis();
        Date date = new Date();
        // English uses the abbreviated weekday, month name and unpadded day with Locale.US; other
        // languages get the padded Chinese month and day followed by the weekday.
        if (LanguageUtils.isEnglishLanguage(mContext))
        {
            return new SimpleDateFormat(DATE_PATTERN_ZTE_AMERICAN, Locale.US).format(date);
        }
        else
        {
            return new SimpleDateFormat(CHINA_DATE_MONTH_DAY_WEEK, Locale.CHINA).format(date);
        }
    }

    // 第index天的日期,英文显示 EE MM/dd 格式,中文显示 周几 MM月dd日 格式
    public static String getCurrentSolorDate(Context mContext, int index)
    {
        // Negative offsets return the literal N/A.
        if (index < 0)
        {
            return "N/A";
        }
        // The offset is multiplied in int arithmetic, which holds index values up to 24 (24 days
        // is 2,073,600,000 ms); the product is then added to the long clock value.
        long time = System.currentTimeMillis() + (index * 24 * 60 * 60 * 1000);
        Date date = new Date(time);
        String dateStr = "";
        SystemLanguage currentLanguage = LanguageUtils.getLanguage(mContext);
        // EN gets EE MM/dd, TW and CN the Chinese pattern, and any other language the empty
        // string.
        if (currentLanguage == SystemLanguage.EN)
        {
            dateStr = new SimpleDateFormat(US_DATE_MONTH_DAY, Locale.US).format(date);
        }
        else if (currentLanguage == SystemLanguage.TW
                || currentLanguage == SystemLanguage.CN)
        {
            dateStr = new SimpleDateFormat(CHINA_DATE_MONTH_DAY, Locale.CHINA).format(date);
        }
        return dateStr;
    }

    // 英文显示 EE, MMM d 格式,中文显示 MM月dd日 周几 格式
    public static String getCoolWidgetCurrentSolorDate(Context mContext)
    {
        long time = System.currentTimeMillis();
        Date d = new Date();
        // Same two patterns and locales as the widget date method above.
        if (LanguageUtils.isEnglishLanguage(mContext))
        {
            return new SimpleDateFormat(DATE_PATTERN_ZTE_AMERICAN, Locale.US).format(d);
        }
        else
        {
            return new SimpleDateFormat(CHINA_DATE_MONTH_DAY_WEEK, Locale.CHINA).format(d);
        }
    }

    public static boolean isTime24(Context mContex)
    {
        // Reads the system TIME_12_24 setting directly; an unset or unrecognized value gives
        // false.
        String timeFormat = android.provider.Settings.System.getString(
                mContex.getContentResolver(), android.provider.Settings.System.TIME_12_24);
        if (timeFormat != null)
        {
            if (timeFormat.equals(TIME_24))
            {
                return true;
            }
            else if (timeFormat.equals(TIME_12))
            {
                return false;
            }
        }
        return false;
    }

    public static int[] getCurrentTimeArray(Context mContext)
    {
        // Builds four digits for a clock display: hour tens, hour units, minute tens and minute
        // units.
        int h1 = 0;
        int h2 = 0;
        int m1 = 0;
        int m2 = 0;

        // 系统当前时间
        Time currentTime = new Time();
        currentTime.setToNow();

        String formatTimeString = (String) android.text.format.DateFormat.format(
                "h:mm", System.currentTimeMillis());

        if (isTime24(mContext))
        {
            // 24-hour mode splits the hour arithmetically, e.g. 9 gives 0 and 9, 21 gives 2 and 1.
            h1 = currentTime.hour / 10;
            h2 = currentTime.hour % 10;
        }
        else
        {
            // In 12-hour mode h:mm is unpadded, so its length tells one hour digit from two: 9:05
            // has length 4 and gives 0 and 9, 11:05 has length 5 and gives 1 and 1.
            if (formatTimeString.length() == 4) // H:MM
            {
                h1 = 0;
                h2 = new Integer(formatTimeString.substring(0, 1));
            }
            else if (formatTimeString.length() == 5)
            {
                h1 = new Integer(formatTimeString.substring(0, 1));
                h2 = new Integer(formatTimeString.substring(1, 2));
            }
        }

        // Minutes come from the Time object, split into tens and units, e.g. 5 gives 0 and 5.
        m1 = currentTime.minute / 10;
        m2 = currentTime.minute % 10;

        return new int[] {
                h1, h2, m1, m2
        };

    }

    public static int[] getCurrent12TimeArray(Context mContext)
    {
        int h1 = 0;
        int h2 = 0;
        int m1 = 0;
        int m2 = 0;
        // 系统当前时间
        Time currentTime = new Time();
        currentTime.setToNow();

        String formatTimeString = (String) android.text.format.DateFormat.format(
                "h:mm", System.currentTimeMillis());

        // Always uses the 12-hour h:mm text regardless of the system setting; the length check
        // works as in getCurrentTimeArray, with h1 left 0 for one-digit hours.
        if (formatTimeString.length() == 4) // H:MM
        {
            h2 = new Integer(formatTimeString.substring(0, 1));
        }
        else if (formatTimeString.length() == 5)
        {
            h1 = new Integer(formatTimeString.substring(0, 1));
            h2 = new Integer(formatTimeString.substring(1, 2));
        }

        m1 = currentTime.minute / 10;
        m2 = currentTime.minute % 10;
        return new int[] {
                h1, h2, m1, m2
        };

    }

    public static int[] getCurrent24TimeArray(Context mContext)
    {
        int h1 = 0;
        int h2 = 0;
        int m1 = 0;
        int m2 = 0;
        // 系统当前时间
        Time currentTime = new Time();
        currentTime.setToNow();

        long nDate = System.currentTimeMillis();
        Date date = new Date(nDate);
        // HH:mm is zero-padded, so the text has five characters and both hour digits come from it,
        // e.g. 09:05 gives 0, 9, 0, 5.
        String strResult = new SimpleDateFormat(DATE_PATTERN_TIME).format(date);

        if (strResult.length() == 4) // H:MM
        {
            h2 = new Integer(strResult.substring(0, 1));
        }
        else if (strResult.length() == 5)
        {
            h1 = new Integer(strResult.substring(0, 1));
            h2 = new Integer(strResult.substring(1, 2));
        }

        m1 = currentTime.minute / 10;
        m2 = currentTime.minute % 10;
        return new int[] {
                h1, h2, m1, m2
        };

    }

    public static String formatUpdateTime4(String value)
    {
        if (TextUtils.isEmpty(value) || "0".equals(value)) return "";
        SimpleDateFormat hitsDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ");
        SimpleDateFormat updateTimeDF = new SimpleDateFormat("HH:mm");
        try
        {
            // Appends +08:00 for the Z field so the seconds-level text is read at that offset;
            // when the parse succeeds the HH:mm shown is in the default zone, e.g. 14:30:00
            // becomes 06:30 in a UTC zone. Any exception returns the input unchanged.
            String zoneValue = value + "+08:00";
            Date time = hitsDF.parse(zoneValue);
            value = updateTimeDF.format(time);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return value;
    }

    public static long getActualUpdateTime(String lastUpdate)
    {
        SimpleDateFormat sdf = new SimpleDateFormat(DateUtils.DATE_PATTERN_DATE_TIME_SECOND);
        // -1 marks a failed parse; a successful one gives the epoch milliseconds of the
        // seconds-level text in the default zone.
        long time = -1;
        try
        {
            Date date = sdf.parse(lastUpdate);
            time = date.getTime();
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return time;

    }

    /**
     * 获取 MM-dd HH:mm
     * @param milliseconds
     * @return
     */
    public static String getDayAndTimeByMillissecond(long milliseconds) {
        Date date = new Date();
        date.setTime(milliseconds);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // MM-dd HH:mm in the default zone.
        return dateToString(DATE_PATTERN_MONTH_TIME, calendar);
    }

    /**
     * 获取 HH:mm
     * @param milliseconds
     * @return
     */
    public static String getTimeByMillissecond(long milliseconds) {
        Date date = new Date();
        date.setTime(milliseconds);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // HH:mm in the default zone.
        return dateToString(DATE_PATTERN_TIME, calendar);
    }

    /**
     * 获取 月 日 M/d
     * @param strTime
     * @return
     */
    public static String getMonthAndDayWithoutTime(String strTime)
    {
        // Unpadded M/d from yyyy-MM-dd text; each helper parses on its own and returns 1 on
        // failure, so bad input gives 1/1.
        int nMonth = getMonthByDateWithoutTime(strTime);
        int nDay = getDayByDateWithoutTime(strTime);
        String strMonthAndDay = nMonth + "/" + nDay;
        return strMonthAndDay;
    }

    /**
     * 获取 yyyy-MM-dd HH:mm:ss 中 月 日 M/d
     * @param strTime
     * @return
     */
    public static String getMonthAndDay(String strTime)
    {
        // Same for seconds-level text; bad input likewise gives 1/1.
        int nMonth = getMonthByDate(strTime);
        int nDay = getDayByDate(strTime);
        String strMonthAndDay = nMonth + "/" + nDay;
        return strMonthAndDay;
    }

    /**
     * 获取 yyyy-MM-dd HH:mm:ss 中 H:mm
     * @param strTime
     * @return
     */
    public static String getHourAndMin(String strTime)
    {
        int nMin = getMinByDate(strTime);
        String strHourAndMin = null;
        // Only the minute is padded, e.g. 09:05:00 gives 9:05 and 14:30:00 gives 14:30; a failed
        // parse yields 0 for both parts and 0:00.
        if(nMin < 10)
        {
            strHourAndMin = getHourByDate(strTime) + ":0" + getMinByDate(strTime);
        }else{
            strHourAndMin = getHourByDate(strTime) + ":" + getMinByDate(strTime);
        }

        return strHourAndMin;
    }

    /**
     * 获取 yyyy-MM-dd HH:mm:ss 中 yyyy/M/d
     * @param strTime
     * @return
     */
    public static String getYearMonthAndDay(String strTime)
    {
        // Each field is parsed separately; failure gives 0 for the year and 1 for month and day,
        // i.e. 0/1/1.
        int nYear = getYearByDate(strTime);
        int nMonth = getMonthByDate(strTime);
        int nDay = getDayByDate(strTime);
        String strYearMonthAndDay = nYear + "/" + nMonth + "/" + nDay;
        return strYearMonthAndDay;
    }

    /**
     * 获取当前整点的毫秒数
     * @return
     */
    public static long getCurrentHourMillion()
    {
        long time = 0;
        String hour = "";
        // Reads the current hour as HH text, sets it on a fresh Calendar and clears minutes,
        // seconds and milliseconds, giving the start of the current hour, e.g. 14:37:12 gives
        // today 14:00:00.000; any exception leaves 0.
        SimpleDateFormat sdfHour = new SimpleDateFormat("HH");
        try
        {
            Calendar cal = Calendar.getInstance();

            long timecome = System.currentTimeMillis();
            hour = sdfHour.format(new Date((timecome)));
            cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));// 小时
            cal.set(Calendar.MINUTE, 0);// 分
            cal.set(Calendar.SECOND, 0);// 秒
            cal.set(Calendar.MILLISECOND, 0);// 毫秒

            time = cal.getTimeInMillis();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return time;

    }

    /**
     * 获取当前整点 HH:00
     * @return
     */
    public static String getCurrentHourString() {
        long time = 0;
        String hour = "";
        String hourString = "";
        SimpleDateFormat sdfHour = new SimpleDateFormat("HH");
        try {
            Calendar cal = Calendar.getInstance();

            long timecome = System.currentTimeMillis();
            hour = sdfHour.format(new Date((timecome)));
            cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));// 小时
            cal.set(Calendar.MINUTE, 0);// 分
            cal.set(Calendar.SECOND, 0);// 秒
            cal.set(Calendar.MILLISECOND, 0);// 毫秒

            time = cal.getTimeInMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Formats the top-of-hour instant as HH:00; the 00 is literal text, since digits are
            // not pattern letters.
            SimpleDateFormat tHour = new SimpleDateFormat("HH:00");
            hourString = tHour.format(new Date(time));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hourString;
    }

    public static String formatLongTimeByPattern(long millis , String pattern) {
        String text = "";
        try {
            // Any exception, such as an invalid or null pattern, is printed and gives an empty
            // string.
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            text = sdf.format(new Date(millis));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    public static String formatStringTimeByPattern(String time , String pattern) {
        String text = "";
        try {
            // Parses and re-formats with the same pattern, which normalizes text the parser
            // accepts, e.g. 2015-7-9 with yyyy-MM-dd comes back as 2015-07-09; failure gives an
            // empty string.
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            Calendar cal = Calendar.getInstance();
            cal.setTime(sdf.parse(time));
            text = sdf.format(cal.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }



    /**
     * 当前年份 + 指定时间的月份(yyyy年MM月)
     *
     * @return
     */
    public static String showTimeCount(long timecome)
    {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timecome);
        int month = calendar.get(Calendar.MONTH) + 1;

        // The month comes from timecome but the year from the current clock, so an instant from
        // another year reports this year with that month.
        int year = Calendar.getInstance().get(Calendar.YEAR);

        String currentmonth = "";

        CustomDate date = new CustomDate(year, month, 1);



        // Prefixing 0 and keeping the last two characters pads the month, e.g. 7 gives 07 and 11
        // gives 11.
        String temp = "0" + date.month;
        temp = temp.substring(temp.length() - 2, temp.length());
        String temp1 = "0" + date.day;
        temp1 = temp1.substring(temp1.length() - 2, temp1.length());

        // Builds yyyy年MM月 from the CustomDate's year field and the padded month.
        currentmonth = date.year + "年" + temp + "月";

        return currentmonth;
    }


    /**
     * 当前年月(yyyy年MM月)
     *
     * @return
     */
    public static String showTimeCount()
    {

        // Current year and one-based month, padded and joined the same way.
        int month = getCurrentMonthNow();
        int year = getCurrentYeatNow();

        String currentmonth = "";

        CustomDate date = new CustomDate(year, month, 1);



        String temp = "0" + date.month;
        temp = temp.substring(temp.length() - 2, temp.length());
        String temp1 = "0" + date.day;
        temp1 = temp1.substring(temp1.length() - 2, temp1.length());

        currentmonth = date.year + "年" + temp + "月";

        return currentmonth;
    }



    /***
     * 得到现在年份
     *
     * @return
     */
    public static int getYear()
    {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    /***
     * 得到现在月份
     *
     * @return
     */
    public static int getMonth()
    {
        Calendar calendar = Calendar.getInstance();
        // One-based month, unlike getCurrentMonth, which is zero-based.
        return calendar.get(Calendar.MONTH) + 1;
    }

    /***
     * 获取今天是这个月的第几天
     *
     * @return
     */
    public static int getCurrentMonthDay()
    {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DATE);
    }

    /***
     * 得到现在月份
     *
     * @return
     */
    public static int getCurrentMonthNow()
    {
        Calendar calendar = Calendar.getInstance();
        // Same one-based value as getMonth.
        return calendar.get(Calendar.MONTH) + 1;
    }


    /***
     * 得到现在年份
     *
     * @return
     */
    public static int getCurrentYeatNow()
    {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    /***
     * 得到现在星期几
     * @return
     */

    public static int getWeekDay()
    {
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK, 1 for Sunday, as getWeekOfToday expects.
        return calendar.get(Calendar.DAY_OF_WEEK);

    }



    /***
     * 得到现在小时
     */
    public static int getHour()
    {
        Calendar calendar = Calendar.getInstance();
        // Hour of day, 0 to 23.
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /***
     * 得到现在分钟
     *
     * @return
     */
    public static int getMinute()
    {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.MINUTE);
    }

    /***
     * 返回当前时间
     *
     * @return
     */
    public static Calendar getCalendar()
    {
        return Calendar.getInstance();
    }

    /***
     * 根据年 月 获取对应的月份 天数
     */
    public static int getMonthDays(int year, int month)
    {
        // Only one step of wrapping: any month above 12 becomes January of the next year and any
        // month below 1 December of the previous year, e.g. (2015, 13) gives 31 and (2015, 0) is
        // read as December 2014.
        if (month > 12)
        {
            month = 1;
            year += 1;
        }
        else if (month < 1)
        {
            month = 12;
            year -= 1;
        }
        int[] arr =
                {
                        31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31
                };
        int days = 0;

        // Gregorian leap rule: 2016 and 2000 give February 29 days, 1900 and 2015 give 28.
        if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
        {
            arr[1] = 29; // 闰年2月29
        }

        try
        {
            days = arr[month - 1];
        }
        catch (Exception e)
        {
            e.getStackTrace();
        }

        return days;
    }

    public static int getWeekDayFromDate(int year, int month)
    {

        Calendar cal = Calendar.getInstance();
        cal.setTime(getDateFromString(year, month));
        // Weekday of the first day of the month as 0 for Sunday through 6 for Saturday.
        int week_index = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (week_index < 0)
        {
            week_index = 0;
        }
        return week_index;
    }

    public static Date getDateFromString(int year, int month)
    {

        // Pads the month to two digits and fixes the day at 01, e.g. (2015, 7) gives 2015-07-01,
        // parsed as local midnight; failure returns null.
        String dateString =
                year + "-" + ((month > 9) ? month : ("0" + month)) + "-" + "01";

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        java.util.Date date = null;
        try
        {
            date = formatter.parse(dateString);
        }
        catch (ParseException e)
        {
            System.out.println(e.getMessage());
        }
        return date;

    }
    /**
     * 根据时间获取星期
     *
     * @return
     */
    public static int getWeekByDate2(String date)
    {
        // Same Monday-based result as getWeekByDateAll: Sunday 7, Monday 1; failure returns 1.
        try
        {
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal = Calendar.getInstance();
            cal.setTime(fmt.parse(date));
            if (cal.get(Calendar.DAY_OF_WEEK) != 1)
            {
                return cal.get(Calendar.DAY_OF_WEEK) - 1;
            }
            else
            {
                return 7;
            }
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return 1;
    }

    public static String format(String date, String dstFormat) {
        // Source text is read with the seconds-level pattern and written in dstFormat, both in the
        // default locale; empty input or a failed parse gives an empty string.
        return format(date, "yyyy-MM-dd HH:mm:ss", dstFormat);
    }

    public static String format(String date, DateFormat dstFormat) {
        // Uses the shared DEFAULT_FORMAT as the source parser.
        return format(date, DateUtils.DEFAULT_FORMAT, dstFormat);
    }

    public static String format(long millis, String dstFormat) {
        return format(millis, new SimpleDateFormat(dstFormat, Locale.getDefault()));
    }

    public static String format(long millis, DateFormat dstFormat) {
        // A null formatter gives an empty string; otherwise the instant is formatted in that
        // formatter's own zone and locale.
        if (dstFormat == null) {
            return "";
        }

        return dstFormat.format(new Date(millis));
    }

    public static String format(String date, String srcFormat, String dstFormat) {
        // An empty date or either empty pattern returns an empty string before any formatter is
        // built.
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(srcFormat)
                || TextUtils.isEmpty(dstFormat)) {
            return "";
        }
        return format(date, new SimpleDateFormat(srcFormat, Locale.getDefault()), new SimpleDateFormat(dstFormat, Locale.getDefault()));
    }

    public static String format(String date, DateFormat srcFormat, DateFormat dstFormat) {
        // Every string overload ends here; a ParseException is printed and an empty string
        // returned.
        if (TextUtils.isEmpty(date) || srcFormat == null || dstFormat == null) {
            return "";
        }
        try {
            return dstFormat.format(srcFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatCurrentTime(String dstFormat) {
        return format(System.currentTimeMillis(), dstFormat);
    }

    public static String formatCurrentTime(DateFormat dstFormat) {
        return format(System.currentTimeMillis(), dstFormat);
    }

    public static Date string2Date(String date, DateFormat format) {
        try {
            // Null on parse failure; a null format throws NullPointerException to the caller.
            return format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Date string2Date(String date, String format) {
        return string2Date(date, new SimpleDateFormat(format, Locale.getDefault()));
    }

    public static Date string2Date(String date) {
        return string2Date(date, DEFAULT_FORMAT);
    }

    public static long string2Millis(String date, DateFormat format) {
        try {
            // -1 on parse failure, distinct from the valid epoch value 0.
            return format.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1L;
    }

    public static long string2Millis(String date, String format) {
        return string2Millis(date, new SimpleDateFormat(format, Locale.getDefault()));
    }

    public static long string2Millis(String date) {
        return string2Millis(date, DEFAULT_FORMAT);
    }


    public static boolean isTimeZoneEquals(String timeZoneId_1, String timeZoneId_2) {
        // Identical ids match at once; otherwise an id that StringUtils.stringIsNull flags makes
        // the result false.
        if (StringUtils.stringIsEqual(timeZoneId_1, timeZoneId_2)) {
            return true;
        }
        if (StringUtils.stringIsNull(timeZoneId_1) || StringUtils.stringIsNull(timeZoneId_2)) {
            return false;
        }
        // Unknown ids resolve to GMT through TimeZone.getTimeZone, so an unknown id matches any
        // zone whose raw offset plus DST amount is zero.
        TimeZone tz1 = TimeZone.getTimeZone(timeZoneId_1);
        TimeZone tz2 = TimeZone.getTimeZone(timeZoneId_2);
        long tzo1 = tz1.getRawOffset();
        long tzo2 = tz2.getRawOffset();
        // Compares raw offset plus the zone's DST amount, not the offset at a given instant, e.g.
        // a +01:00 zone without DST matches a +00:00 zone with one hour of DST, since both sums
        // are 3,600,000.
        long totalOffSet1 = tzo1 + tz1.getDSTSavings();
        long totalOffSet2 = tzo2 + tz2.getDSTSavings();
        return totalOffSet1 == totalOffSet2;
    }

    public static String getCurrentMonthAndDay2() {
        // Same output as getCurrentMonthAndDayCN.
        Date date = new Date();
        date.setTime(System.currentTimeMillis());

        SimpleDateFormat format = new SimpleDateFormat(FORMAT_MONTH_AND_DAY);

        String strTime = format.format(date);
        LogUtils.i(LOG_FILE_NAME, "getCurrentMonthAndDay2 ouput:" + strTime);
        return strTime;
    }

    /***
     * 返回yyyyMMdd格式的今天日期
     *
     * @return
     */
    public static String getCurrentDate()
    {
        Date date = new Date();
        date.setTime(System.currentTimeMillis());

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Same yyyyMMdd value as getCurrentDateYYYYMMDD.
        return dateToString(DATE_PATTERN_DATE_NO_SPILT, calendar);
    }

    public static String getFormatToday(String pattern){
        Date date = new Date();
        date.setTime(System.currentTimeMillis());

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Formats now with any caller pattern, like getCurrentDateAndTime.
        return dateToString(pattern,calendar);
    }

    public static String getDateAndTimeByMillissecond3(long milliseconds) {
        Calendar calIn = Calendar.getInstance();
        calIn.setTimeInMillis(milliseconds);

        // Same yyyy-MM-dd HH:mm output as getDateAndTimeByMillissecond(long).
        return dateToString(DATE_PATTERN_DATE_TIME, calIn);
    }


    public static String formatUpdateTime2(long data)
    {

        // Same as formatUpdateTimelong: 0 gives an empty string, otherwise MM/dd HH:mm.
        if (data == 0)
            return "";
        String time = "";
        DateFormat df = new SimpleDateFormat("MM/dd HH:mm");
        try
        {
            Date mdate = new Date(data);
            time = df.format(mdate);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return time;
    }
    public static int getCelsiusOrFahrenheit(Context context) {
        // Returns 0 for every context; the argument is not read.
        return 0;
    }

    /**
     * Applies getWeekString's clamp and single wrap but returns a string resource id instead of
     * text; any result outside 1 to 7 maps to forecast_weekly_na.
     */
    public static int getWeekStringId(Context context, int startPos, int index) {
        if (index <= -1) {
            index = -1;
        }
        int nWeek  = startPos + index;

        // e.g. startPos 7 with index 1 gives 8, which wraps to 1, the Sunday id.
        if (nWeek == 0) nWeek = 7;
        else if (nWeek > 7) nWeek -= 7;
        int weekStringId = 0;
        switch (nWeek) {
            case 1:
                weekStringId = R.string.forecast_weekly_sunday;
                break;
            case 2:
                weekStringId = R.string.forecast_weekly_monday;
                break;
            case 3:
                weekStringId = R.string.forecast_weekly_tuesday;
                break;
            case 4:
                weekStringId = R.string.forecast_weekly_wednesday;
                break;
            case 5:
                weekStringId = R.string.forecast_weekly_thursday;
                break;
            case 6:
                weekStringId = R.string.forecast_weekly_friday;
                break;
            case 7:
                weekStringId = R.string.forecast_weekly_saturday;
                break;
            default:
                weekStringId = R.string.forecast_weekly_na;
                break;
        }
        return weekStringId;
    }

}
