/*
 * Maps numeric weather codes to drawable ids, localized descriptions, category flags and an older
 * code scheme, and builds intent action strings for a weather app. String inputs hold either one
 * code, such as "3", or a day/night pair, such as "3/7". The parsing methods split on "/" and
 * treat the first part as day and the last part as night. Every lookup reads static sets and maps
 * that the static initializer fills once and that no method changes afterward. Descriptions are
 * read from the weather_style and weather_style_short string arrays, indexed by code. Hourly hints
 * combine checkRain/checkSnow with the current hour from DateUtils, and warning icons are picked
 * by turning a warning type and a color level into indices and then switching on them.
 */
package com.selrelia.android.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.selrelia.android.common.bean.CityWeatherInfoBean;
import com.selrelia.android.common.bean.ForecastBean;
import com.selrelia.android.common.bean.HourWeather;
import com.selrelia.android.utils.Config;
import com.selrelia.android.utils.DateUtils;
import com.selrelia.android.utils.DeviceUtils;
import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class WeatherUtils {

    /**
     * Rain and snow characters, matched against localized description text in checkRainAndSnow.
     * That check therefore depends on the wording in the weather_style array, not on code numbers.
     */
    private static final String rain = "雨";
    private static final String snow = "雪";
    /**
     * Separator between the day code and the night code, as in "3/7". String.split treats it as a
     * regex, but "/" has no special meaning there, so a plain split results.
     */
    private static final String WEATHER_SPLIT = "/";

    private static String[] windDegrees;
    private static String[] windVanes;

    /**
     * Category tables keyed by weather code. They are filled only in the static initializer below,
     * and every method only reads them.
     */
    private static HashSet<Integer> mRainSet = new HashSet<Integer>();
    private static HashSet<Integer> mSnowSet = new HashSet<Integer>();
    private static HashSet<Integer> mHeavyRainSet = new HashSet<Integer>();
    private static HashSet<Integer> mHeavySnowSet = new HashSet<Integer>();
    private static HashSet<Integer> mCommonSet = new HashSet<Integer>();
    private static HashSet<Integer> mThunderSet = new HashSet<Integer>();
    private static HashSet<Integer> mSandSet = new HashSet<Integer>();
    /**
     * Maps each new code to its old-scheme code for getOldWeatherType. Every stored value is at
     * least 1, which getOldWeatherType relies on to detect a missing key.
     */
    private static HashMap<Integer, Integer> mOldWeatherMap = new HashMap<Integer, Integer>();
    /**
     * Base drawable names per code for getBackgroundRes. Codes with no entry here, such as 20 and
     * 32 to 34, make getBackgroundRes return -1.
     */
    private static HashMap<Integer, String> mHomeBackgroundHashMap = new HashMap<Integer, String>();

    public static final String THEME_DEFAULT = "1";
    public static final String ABROAD_THEME_DEFAULT = "35";

    /**
     * Package prefixes that getTargetAction puts in front of an action suffix. Config.ui_version
     * decides which one is used.
     */
    public static final String WEATHER_PKG_NAME = "com.selrelia.android.weather";
    public static final String WEATHER_XM_PKG_NAME = "com.xiao.xmweather";
    public static final String NEW_UI = "newui";

    /**
     * Full launcher and city-change actions. getLauncherAction and getCityChangeAction choose
     * between each pair with the same ui_version test.
     */
    public static final String WEATHER_LAUNCHER_ACTION = "com.selrelia.android.weather.action.SplashActivity";
    public static final String WEATHER_XM_LAUNCHER_ACTION = "com.xiao.xmweather.action.SplashActivity";
    public static final String WEATHER_ACTION_CITY_CHANGE = "android.intent.action.WIDGET_CITY_CHANGE";
    public static final String WEATHER_XM_ACTION_CITY_CHANGE = "com.xiao.xmweather.action.WIDGET_CITY_CHANGE";
    /**
     * Only a suffix, not a full action. getTargetAction prepends one of the package names, giving
     * for example "com.selrelia.android.weather.action.SHOURD_UPDATE".
     */
    public static final String WEATHER_ACTION_UPDATE_WIDGET = ".action.SHOURD_UPDATE";

    /**
     * Builds the provider content URI with Uri.parse on each call, so every caller gets a newly
     * parsed Uri.
     */
    public static Uri getUri(){
        return Uri.parse("content://com.selrelia.android.weather.ExternalProvider/zuimei_weather");
    }

    static {

        // getBackgroundRes adds a _day or _night suffix for codes 0, 1, 13 to 17 and 26 to 28, so
        // those drawables need both variants. All other codes use the base name shown here, with
        // _blur added when requested.
        mHomeBackgroundHashMap.put(0, "bg_fine");
        mHomeBackgroundHashMap.put(1, "bg_cloudy");
        mHomeBackgroundHashMap.put(2, "bg_overcast");
        mHomeBackgroundHashMap.put(3, "bg_rain");
        mHomeBackgroundHashMap.put(6, "bg_rain");
        mHomeBackgroundHashMap.put(7, "bg_rain");
        mHomeBackgroundHashMap.put(8, "bg_rain");
        mHomeBackgroundHashMap.put(9, "bg_rain");
        mHomeBackgroundHashMap.put(10, "bg_rain");
        mHomeBackgroundHashMap.put(11, "bg_rain");
        mHomeBackgroundHashMap.put(12, "bg_rain");
        mHomeBackgroundHashMap.put(19, "bg_rain");
        mHomeBackgroundHashMap.put(21, "bg_rain");
        mHomeBackgroundHashMap.put(22, "bg_rain");
        mHomeBackgroundHashMap.put(23, "bg_rain");
        mHomeBackgroundHashMap.put(24, "bg_rain");
        mHomeBackgroundHashMap.put(25, "bg_rain");
        mHomeBackgroundHashMap.put(4, "bg_thunder_storm");
        mHomeBackgroundHashMap.put(5, "bg_thunder_storm");
        mHomeBackgroundHashMap.put(13, "bg_snow");
        mHomeBackgroundHashMap.put(14, "bg_snow");
        mHomeBackgroundHashMap.put(15, "bg_snow");
        mHomeBackgroundHashMap.put(16, "bg_snow");
        mHomeBackgroundHashMap.put(17, "bg_snow");
        mHomeBackgroundHashMap.put(26, "bg_snow");
        mHomeBackgroundHashMap.put(27, "bg_snow");
        mHomeBackgroundHashMap.put(28, "bg_snow");
        mHomeBackgroundHashMap.put(18, "bg_fog");
        mHomeBackgroundHashMap.put(35, "bg_fog");
        mHomeBackgroundHashMap.put(29, "bg_sand_storm");
        mHomeBackgroundHashMap.put(30, "bg_sand_storm");
        mHomeBackgroundHashMap.put(31, "bg_sand_storm");
        mHomeBackgroundHashMap.put(53, "bg_haze");
        // 沙尘
        mSandSet.add(20);
        mSandSet.add(31);


        // 雷电
        mThunderSet.add(4);
        mThunderSet.add(5);

        // 普通
        mCommonSet.add(0);
        mCommonSet.add(1);
        mCommonSet.add(2);

        // 大雨
        mHeavyRainSet.add(10);
        // Every heavy-rain code here is also in mRainSet, so an input for which checkHeavyRain is
        // true also makes checkRain true.
        mHeavyRainSet.add(11);
        mHeavyRainSet.add(12);
        mHeavyRainSet.add(24);
        mHeavyRainSet.add(25);

        // 大雪
        mHeavySnowSet.add(17);

        // 雨
        mRainSet.add(3);
        // Code 4 is in both this set and mThunderSet, so it counts as rain and as thunder. Codes 5
        // and 6 are in neither the rain set nor the snow set.
        mRainSet.add(4);
        mRainSet.add(7);
        mRainSet.add(8);
        mRainSet.add(9);
        mRainSet.add(10);
        mRainSet.add(11);
        mRainSet.add(12);
        mRainSet.add(19);
        mRainSet.add(21);
        mRainSet.add(22);
        mRainSet.add(23);
        mRainSet.add(24);
        mRainSet.add(25);

        // 雪
        mSnowSet.add(13);
        // Code 17 is also the only member of mHeavySnowSet, so checkHeavySnow being true implies
        // checkSnow being true.
        mSnowSet.add(14);
        mSnowSet.add(15);
        mSnowSet.add(16);
        mSnowSet.add(17);
        mSnowSet.add(26);
        mSnowSet.add(27);
        mSnowSet.add(28);

        // The old scheme is not one-to-one. Codes 2, 32, 33 and 53 all map to 9; 14 and 34 both
        // map to 5; 18 and 35 both map to 22.
        mOldWeatherMap.put(0, 1);
        mOldWeatherMap.put(1, 6);
        mOldWeatherMap.put(2, 9);
        mOldWeatherMap.put(3, 3);
        mOldWeatherMap.put(4, 4);
        mOldWeatherMap.put(5, 32);
        mOldWeatherMap.put(6, 13);
        mOldWeatherMap.put(7, 14);
        mOldWeatherMap.put(8, 10);
        mOldWeatherMap.put(9, 15);
        mOldWeatherMap.put(10, 11);
        mOldWeatherMap.put(11, 30);
        mOldWeatherMap.put(12, 31);
        mOldWeatherMap.put(13, 2);
        mOldWeatherMap.put(14, 5);
        mOldWeatherMap.put(15, 12);
        mOldWeatherMap.put(16, 17);
        mOldWeatherMap.put(17, 16);
        mOldWeatherMap.put(18, 22);
        mOldWeatherMap.put(19, 26);
        mOldWeatherMap.put(20, 28);
        mOldWeatherMap.put(21, 7);
        mOldWeatherMap.put(22, 20);
        mOldWeatherMap.put(23, 8);
        mOldWeatherMap.put(24, 18);
        mOldWeatherMap.put(25, 19);
        mOldWeatherMap.put(26, 21);
        mOldWeatherMap.put(27, 23);
        mOldWeatherMap.put(28, 24);
        mOldWeatherMap.put(29, 25);
        mOldWeatherMap.put(30, 27);
        mOldWeatherMap.put(31, 29);
        mOldWeatherMap.put(32, 9);
        mOldWeatherMap.put(33, 9);
        mOldWeatherMap.put(34, 5);
        mOldWeatherMap.put(35, 22);
        mOldWeatherMap.put(53, 9);
    }

    /**
     * Builds a drawable name from mHomeBackgroundHashMap plus optional _day/_night and _blur
     * suffixes, then resolves it in this package. Examples: code 1 at night with isBlur true gives
     * "bg_cloudy_night_blur"; code 3 with isBlur true gives "bg_rain_blur"; code 3 without blur
     * gives "bg_rain". A negative code skips the lookup and falls through to the bg_na /
     * bg_na_blur fallback at the end.
     */
    public static int getBackgroundRes(Context context, int weatherCode, boolean isBlur) {
        int result = -1;
        try{
            if (weatherCode >= 0) {
                if (mHomeBackgroundHashMap.containsKey(weatherCode)) {
                    String resName = "";
                    if (!isBlur) {
                        // This code list is duplicated in the blur branch below. If only one copy
                        // changes, plain and blurred backgrounds will disagree on which codes have
                        // day/night variants.
                        if (weatherCode == 0 || weatherCode == 1 || (weatherCode >= 13 && weatherCode <= 17) || (weatherCode >= 26 && weatherCode <= 28)) {
                            // Day or night is decided by DateUtils at call time, so the same code
                            // can resolve to different drawables at different hours.
                            if (DateUtils.isCurrentTimeNight()) {
                                resName = mHomeBackgroundHashMap.get(weatherCode) + "_night";
                            } else {
                                resName = mHomeBackgroundHashMap.get(weatherCode) + "_day";
                            }
                        } else {
                            resName = mHomeBackgroundHashMap.get(weatherCode);
                        }
                    } else {
                        if (weatherCode == 0 || weatherCode == 1 || (weatherCode >= 13 && weatherCode <= 17) || (weatherCode >= 26 && weatherCode <= 28)) {
                            if (DateUtils.isCurrentTimeNight()) {
                                resName = mHomeBackgroundHashMap.get(weatherCode) + "_night_blur";
                            } else {
                                resName = mHomeBackgroundHashMap.get(weatherCode) + "_day_blur";
                            }
                        } else {
                            // Codes without day/night variants get only the _blur suffix; for
                            // example, 18 gives "bg_fog_blur".
                            resName = mHomeBackgroundHashMap.get(weatherCode) + "_blur";
                        }
                    }

                    if (!TextUtils.isEmpty(resName)) {
                        // getIdentifier reports a missing name as 0, not -1. A built name with no
                        // matching drawable is therefore returned as 0, and the fallback below
                        // does not run.
                        result = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
                    }

                } else {
                    // 未找到资源
                    LogUtils.wtf("background","main activity weather bg error : no resource found - " + weatherCode);
                    // Returning here leaves before the bg_na fallback. A code with no map entry,
                    // such as 20, yields -1, while a negative code yields the bg_na id.
                    return -1;
                }
            }
        } catch (OutOfMemoryError error) {
        } catch (Exception exception) {
        }

        // Reached with -1 for negative codes, or when an Exception or OutOfMemoryError was
        // swallowed before getIdentifier finished. The placeholder is then looked up with the same
        // blur choice as the caller asked for.
        if (result == -1) {
            // 找不到背景
            if (isBlur) {
                result = context.getResources().getIdentifier("bg_na_blur", "drawable", context.getPackageName());
            } else {
                result = context.getResources().getIdentifier("bg_na", "drawable", context.getPackageName());
            }
        }

        return result;
    }

    /**
     * Turns one code or a "day/night" pair into display text, putting the weather_data_zhuan
     * string between parts. Example: "3/7" gives desc(3) + joiner + desc(7). The
     * weather_no_data_desc text is returned for null or empty input, and when a single code fails
     * to parse.
     */
    public static String getWeatherDescFromResource(Context context, String weatherCodes) {
        String weatherDesc = context.getString(ResourceUtils.getIdentifier(context, "weather_no_data_desc", "string"));

        if (!TextUtils.isEmpty(weatherCodes)) {
            if (weatherCodes.contains(WEATHER_SPLIT)) {
                String[] codes = weatherCodes.split(WEATHER_SPLIT);

                StringBuffer buffer = new StringBuffer();

                // Whether the joiner is added depends on the part's index, not on an earlier part
                // having parsed. So "x/7" yields the joiner followed by desc(7), with nothing
                // before it.
                for(int i = 0; i < codes.length; i++) {
                    try{
                        // The joiner is appended only after this parse succeeds. An empty middle
                        // part, as in "3//7", therefore adds nothing, and the result is still
                        // desc(3) + joiner + desc(7).
                        int weatherCode = Integer.parseInt(codes[i]);

                        // 在非第一个的时候添加转
                        if (i != 0) {
                            buffer.append(context.getString(ResourceUtils.getIdentifier(context, "weather_data_zhuan", "string")));
                        }

                        buffer.append(getWeatherDescFromExactCode(context, weatherCode));
                    } catch (NumberFormatException exception) {
                        exception.printStackTrace();
                    }
                }

                // If every part fails to parse, or the input is just "/" (which splits into an
                // empty array), the result is an empty string rather than the no-data text.
                weatherDesc = buffer.toString();
            } else {
                try{
                    int weatherCode = Integer.parseInt(weatherCodes);
                    weatherDesc = getWeatherDescFromExactCode(context, weatherCode);
                } catch (NumberFormatException exception) {
                    exception.printStackTrace();
                    LogUtils.e("zuimei", "error parse weather : " + weatherCodes);
                }
            }
        }

        return weatherDesc;
    }

    /**
     * Reads the weather_style array. Code 53 takes the last entry; every other non-negative code
     * is used directly as the index; negative codes return "". Only Resources.NotFoundException is
     * caught, so a code at or past the array length throws ArrayIndexOutOfBoundsException to the
     * caller.
     */
    public static String getWeatherDescFromExactCode(Context context, int weatherCode) {
        String result = "";

        if (weatherCode < 0) {
            return "";
        }

        try{
            String[] weatherDesc = context.getResources().getStringArray(ResourceUtils.getIdentifier(context, "weather_style", "array"));

            if (weatherDesc != null) {
                if (weatherCode == 53) {
                    result = weatherDesc[weatherDesc.length - 1];
                } else {
                    result =  weatherDesc[weatherCode];
                }

            }
        } catch (Resources.NotFoundException exception) {
            exception.printStackTrace();
        }

        return result;
    }

    /**
     * Short-text counterpart of getWeatherDescFromResource. It has the same splitting, joiner,
     * skip-on-failure and no-data rules, but each part comes from
     * getWeatherShortDescFromExactCode.
     */
    public static String getWeatherShortDescFromResource(Context context, String weatherCodes) {
        String weatherDesc = context.getString(ResourceUtils.getIdentifier(context, "weather_no_data_desc", "string"));

        if (!TextUtils.isEmpty(weatherCodes)) {
            if (weatherCodes.contains(WEATHER_SPLIT)) {
                String[] codes = weatherCodes.split(WEATHER_SPLIT);

                StringBuffer buffer = new StringBuffer();
                for(int i = 0; i < codes.length; i++) {
                    try{
                        int weatherCode = Integer.parseInt(codes[i]);

                        // 在非第一个的时候添加转
                        if (i != 0) {
                            buffer.append(context.getString(ResourceUtils.getIdentifier(context, "weather_data_zhuan", "string")));
                        }

                        buffer.append(getWeatherShortDescFromExactCode(context, weatherCode));
                    } catch (NumberFormatException exception) {
                        exception.printStackTrace();
                    }
                }
                weatherDesc = buffer.toString();
            } else {
                try{
                    int weatherCode = Integer.parseInt(weatherCodes);
                    weatherDesc = getWeatherShortDescFromExactCode(context, weatherCode);
                } catch (NumberFormatException exception) {
                    exception.printStackTrace();
                    LogUtils.e("zuimei", "error parse weather : " + weatherCodes);
                }
            }
        }
        return weatherDesc;
    }

    /**
     * 根据天气码得到 天气简短描述
     */
    public static String getWeatherShortDescFromExactCode(Context context, int weatherCode) {
        // Indexes weather_style_short exactly as getWeatherDescFromExactCode indexes
        // weather_style: 53 takes the last entry, negatives return "", and only NotFoundException
        // is caught.
        String result = "";

        if (weatherCode < 0) {
            return result;
        }

        try{
            String[] weatherDesc = context.getResources().getStringArray(ResourceUtils.getIdentifier(context, "weather_style_short", "array"));

            if (weatherDesc != null) {
                if (weatherCode == 53) {
                    result = weatherDesc[weatherDesc.length - 1];
                } else {
                    result =  weatherDesc[weatherCode];
                }
            }
        } catch (Resources.NotFoundException exception) {
            exception.printStackTrace();
        }
        return result;
    }

    /**
     * Picks the code to show now. A single code is parsed directly. For a pair, the first part is
     * used in the forenoon, as reported by DateUtils.isCurrentTimeForeNoon, and the last part
     * otherwise. For example, "3/7" gives 3 in the forenoon and 7 later. Null, empty or
     * unparseable input gives -1.
     */
    public static int getWeatherCodeFromString(String weatherCodes) {
        int weatherCode = -1;
        if (TextUtils.isEmpty(weatherCodes)) {
            return weatherCode;
        }

        if (weatherCodes.contains(WEATHER_SPLIT)) {
            // split drops trailing empty strings, so "3/" becomes ["3"] and both branches read 3.
            // "/" becomes an empty array, indexing it throws, and the RuntimeException handlers
            // leave the result at -1.
            String[] codes = weatherCodes.split(WEATHER_SPLIT);

            if (DateUtils.isCurrentTimeForeNoon()) {
                try{
                    weatherCode =  Integer.parseInt(codes[0]);
                } catch (RuntimeException exception) {
                    exception.printStackTrace();
                }
            } else {
                try{
                    // If the last part fails to parse, the first part is tried, so "3/x" after
                    // noon still gives 3.
                    weatherCode =  Integer.parseInt(codes[codes.length - 1]);
                } catch (RuntimeException exception) {
                    exception.printStackTrace();
                    try{
                        weatherCode =  Integer.parseInt(codes[0]);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }

        } else {
            try{
                weatherCode =  Integer.parseInt(weatherCodes);
            } catch (NumberFormatException exception) {
                exception.printStackTrace();
            }
        }
        return weatherCode;
    }

    /**
     * 得到 widget 天气图标 预报下的天气图标
     */
    public static int getWidgetForcastCode(String weatherCodes) {
        // Unlike getWeatherCodeFromString, this takes the first code whatever the time of day.
        // Only NumberFormatException is caught, so an input of just "/" (an empty split result)
        // throws ArrayIndexOutOfBoundsException at codes[0].
        int weatherCode = -1;
        if (TextUtils.isEmpty(weatherCodes)) {
            return weatherCode;
        }

        if (weatherCodes.contains(WEATHER_SPLIT)) {
            String[] codes = weatherCodes.split(WEATHER_SPLIT);
            try{
                weatherCode =  Integer.parseInt(codes[0]);
            } catch (NumberFormatException exception) {
                exception.printStackTrace();
            }
        } else {
            try{
                weatherCode =  Integer.parseInt(weatherCodes);
            } catch (NumberFormatException exception) {
                exception.printStackTrace();
            }
        }
        return weatherCode;
    }

    /**
     * 得到特殊天气 描述
     */
    public static String getCurrentSpecialWeatherDesc(Context context, CityWeatherInfoBean cityWeatherInfo) {
        // Returns null when cityWeatherInfo is null. Otherwise the result comes entirely from
        // getHourSpecialWeatherDesc on its mHourWeathers list.
        String specialWeatherDesc = null;

        // 使用小时天气数据
        if (cityWeatherInfo != null) {
            specialWeatherDesc = getHourSpecialWeatherDesc(context, cityWeatherInfo.mHourWeathers);
        }

        return specialWeatherDesc;
    }

    /**
     * 得到小时天气的特殊天气描述
     */
    public static String getHourSpecialWeatherDesc(Context context, ArrayList<HourWeather> hourWeathers) {
        // Returns one of eight localized rain or snow hints, or null. Rainy and snowy hours are
        // sorted into morning (7–11), afternoon (12–18) and night (19–23 today, or 0–5 of the next
        // day), and a text is then chosen to fit the window the current hour falls in. Rain wins:
        // snow flags are looked at only when no rain flag is set. A null or empty list gives null.
        String warningDesc = null;

        if (hourWeathers != null && hourWeathers.size() > 0) {
            boolean rainMorning = false;
            boolean rainAfternoon = false;
            boolean rainNight = false;

            boolean snowMorning = false;
            boolean snowAfternoon = false;
            boolean snowNight = false;

            // The current hour is read once and only drives the show* flags below. Each entry's
            // own hour comes from its mTime.
            int timeHour = DateUtils.getCurrentTimeHour();

            // All eight strings are loaded up front, even when the result ends up null.
            String rainMorningDesc = context.getResources().getString(ResourceUtils.getIdentifier(context, "rain_morning", "string"));
            String rainAfternoonDesc = context.getResources().getString(ResourceUtils.getIdentifier(context, "rain_afternoon", "string"));
            String rainNightDesc = context.getResources().getString(ResourceUtils.getIdentifier(context, "rain_night", "string"));
            String rainAllDesc = context.getResources().getString(ResourceUtils.getIdentifier(context, "rain_all", "string"));


            String snowMorningDesc = context.getResources().getString(ResourceUtils.getIdentifier(context, "snow_morning", "string"));
            String snowAfternoonDesc = context.getResources().getString(ResourceUtils.getIdentifier(context, "snow_afternoon", "string"));
            String snowNightDesc = context.getResources().getString(ResourceUtils.getIdentifier(context, "snow_night", "string"));
            String snowAllDesc = context.getResources().getString(ResourceUtils.getIdentifier(context, "snow_all", "string"));

            // 遍历小时天气
            for (HourWeather hourWeather : hourWeathers) {
                // Hour of day of this entry's timestamp. The bucket tests below use this value,
                // not the current hour.
                int currentHourTime = DateUtils.getHourByMillisecond(hourWeather.mTime);

                boolean dataToday = false;
                boolean dataTommorow = false;
                // A NumberFormatException while classifying one entry skips just that entry; the
                // loop goes on with the rest.
                try {
                    // 判断当天
                    if (DateUtils.isCurrentDay(hourWeather.mTime + "")) {
                        dataToday = true;
                    } else if (((hourWeather.mTime - System.currentTimeMillis()) < 60 * 60 * 24 * 1000) && currentHourTime < 6) {
                        dataTommorow = true;
                    }

                    // checkRain and checkSnow also accept a day/night pair, so an hourly string
                    // such as "1/3" counts as rainy if either part is a rain code.
                    boolean hasRain = checkRain(context, hourWeather.mWeatherCode);
                    boolean hasSnow = checkSnow(context, hourWeather.mWeatherCode);
                    LogUtils.d("widget", "hour weather timeHour = " + currentHourTime + " today = " + dataToday + " tommorrow=" + dataTommorow + " hasRain =" + hasRain + " hasSnow = " + hasSnow);
                    if (hasRain) {
                        if (dataToday) {
                            // Hour 6, and today's hours 0 to 5, fall into no bucket, so rain or
                            // snow at those hours never produces a hint.
                            if (currentHourTime > 6 && currentHourTime < 12) {
                                rainMorning = true;
                            } else if (currentHourTime >= 12 && currentHourTime < 19) {
                                rainAfternoon = true;
                            } else if (currentHourTime >= 19) {
                                rainNight = true;
                            }
                        } else if (dataTommorow) {
                            // Next-day entries can only ever set the night flag.
                            if (currentHourTime >= 0 && currentHourTime < 6 ) {
                                rainNight = true;
                            }
                        }
                    }

                    if (hasSnow) {
                        if (dataToday) {
                            if (currentHourTime > 6 && currentHourTime < 12) {
                                snowMorning = true;
                            } else if (currentHourTime >= 12 && currentHourTime < 19) {
                                snowAfternoon = true;
                            } else if (currentHourTime >= 19) {
                                snowNight = true;
                            }
                        } else if (dataTommorow) {
                            if (currentHourTime >= 0 && currentHourTime < 6) {
                                snowNight = true;
                            }
                        }
                    }

                } catch (NumberFormatException exception) {
                    exception.printStackTrace();
                }
            }

            // 设置提示内容
            boolean showRainMorning = false;
            boolean showRainAfternoon = false;
            boolean showRainNight = false;

            boolean showSnowMorning = false;
            boolean showSnowAfternoon = false;
            boolean showSnowNight = false;

            // Hour 6 matches none of these branches, so at 6 o'clock every show flag stays false.
            if (timeHour > 6 && timeHour < 12) {
                showRainMorning = true;
                showRainAfternoon = false;
                showRainNight = false;

                showSnowMorning = true;
                showSnowAfternoon = false;
                showSnowNight = false;
            } else if (timeHour >= 12 && timeHour < 19) {
                showRainMorning = false;
                showRainAfternoon = true;
                showRainNight = false;

                showSnowMorning = false;
                showSnowAfternoon = true;
                showSnowNight = false;
            } else if (timeHour >= 19 || timeHour < 6) {
                showRainMorning = false;
                showRainAfternoon = false;
                showRainNight = true;

                showSnowMorning = false;
                showSnowAfternoon = false;
                showSnowNight = true;
            }

            LogUtils.d("widget", "hour weather moningRain = " + rainMorning + " afternoonRain = " + rainAfternoon + " nightRain=" + rainNight);
            // Worked example at 10:00 with rain only at 14:00 and 20:00 today: rainAfternoon and
            // rainNight are set and showRainNight is false, so rain_all is returned. At 21:00 the
            // same data gives rain_night. Past hours of today still count, because entries are not
            // filtered by the current time.
            if (rainMorning && !rainAfternoon && !rainNight) {
                if (!showRainMorning) {
                    // Morning-only rain is reported only while the current hour is 7 to 11.
                    // Outside that window the result is null.
                    warningDesc = null;
                } else {
                    warningDesc = rainMorningDesc;
                }
            } else if (!rainMorning && rainAfternoon && !rainNight) {
                // Afternoon-only rain gives rain_afternoon in the morning or afternoon window. At
                // night, or at hour 6, warningDesc stays null.
                if (showRainMorning || showRainAfternoon) {
                    warningDesc = rainAfternoonDesc;
                }

            } else if (!rainMorning && rainAfternoon && rainNight) {
                // Afternoon plus night rain gives rain_all unless the current hour is in the night
                // window, in which case rain_night is used.
                if (!showRainNight) {
                    warningDesc = rainAllDesc;
                } else {
                    warningDesc = rainNightDesc;
                }
            } else if (!rainMorning && !rainAfternoon && rainNight) {
                // Night-only rain gives rain_night whatever the current hour, including 6 o'clock.
                warningDesc = rainNightDesc;
            } else if (rainMorning || rainAfternoon || rainNight) {
                if (!showRainNight) {
                    warningDesc = rainAllDesc;
                } else {
                    warningDesc = rainNightDesc;
                }
            } else {
                // 下雪
                if (snowMorning && !snowAfternoon && !snowNight) {
                    // This branch and the snow branches after it mirror the rain rules above one
                    // for one, using the snow flags and the snow_* texts.
                    if (!showSnowMorning) {
                        warningDesc = null;
                    } else {
                        warningDesc = snowMorningDesc;
                    }
                } else if (!snowMorning && snowAfternoon && !snowNight) {
                    if (showSnowMorning || showSnowAfternoon) {
                        warningDesc = snowAfternoonDesc;
                    }
                } else if (!snowMorning && snowAfternoon && snowNight) {
                    if (!showSnowNight) {
                        warningDesc = snowAllDesc;
                    } else {
                        warningDesc = snowNightDesc;
                    }
                } else if (!snowMorning && !snowAfternoon && snowNight) {
                    warningDesc = snowNightDesc;
                } else if (snowMorning || snowAfternoon || snowNight) {
                    if (!showSnowNight) {
                        warningDesc = snowAllDesc;
                    } else {
                        warningDesc = snowNightDesc;
                    }
                } else {
                    // Reached only when no rain flag and no snow flag was set.
                    warningDesc = null;
                }
            }
        }
        LogUtils.d("widget", "hour weather desc = " + warningDesc);
        return warningDesc;
    }

    /**
     * 检查天气是否有雨
     */
    public static boolean checkRain(Context context, String weatherCodes) {
        // Parses the day and night codes the same way as every check method below. For "a/b", day
        // is a and night is b, and night falls back to day if b does not parse. A single code
        // leaves night at -1. The result is true when either parsed code is in mRainSet. For
        // example, "1/3" is true because 3 is a rain code, and "x/3" is also true because the
        // night part still parses.
        boolean isRain = false;

        if (TextUtils.isEmpty(weatherCodes)) {
            return isRain;
        }

        int dayWeatherCode = -1;
        int nightWeatherCode = -1;

        // An input of "/" splits into an empty array. Both index reads throw and are caught,
        // leaving day and night at -1, so the result is false.
        if (weatherCodes.contains(WEATHER_SPLIT)) {
            String[] codes = weatherCodes.split(WEATHER_SPLIT);


            try{
                dayWeatherCode =  Integer.parseInt(codes[0]);
            } catch (RuntimeException exception) {
                exception.printStackTrace();
            }

            try{
                nightWeatherCode =  Integer.parseInt(codes[codes.length - 1]);
            } catch (RuntimeException exception) {
                exception.printStackTrace();
                nightWeatherCode = dayWeatherCode;
            }

        } else {
            try{
                dayWeatherCode =  Integer.parseInt(weatherCodes);
            } catch (NumberFormatException exception) {
                exception.printStackTrace();
            }

            nightWeatherCode = -1;
        }

        // When night equals day or is -1, only the day code is tested; otherwise either code being
        // in the set is enough. Both paths amount to "some parsed code is in the set".
        if (dayWeatherCode == nightWeatherCode || nightWeatherCode < 0) {
            isRain = mRainSet.contains(dayWeatherCode);
        } else {
            if (mRainSet.contains(dayWeatherCode) || mRainSet.contains(nightWeatherCode)) {
                isRain = true;
            }
        }

        return isRain;
    }

    /**
     * 检查天气是否为普通天气
     */
    public static boolean checkCommon(Context context, String weatherCodes) {
        // Same parsing and day/night rule as checkRain, tested against mCommonSet (0, 1 and 2).
        // For example, "0/3" is true because the day part qualifies, even though the night part is
        // a rain code.
        boolean isCommon = false;

        if (TextUtils.isEmpty(weatherCodes)) {
            return isCommon;
        }

        int dayWeatherCode = -1;
        int nightWeatherCode = -1;

        if (weatherCodes.contains(WEATHER_SPLIT)) {
            String[] codes = weatherCodes.split(WEATHER_SPLIT);


            try{
                dayWeatherCode =  Integer.parseInt(codes[0]);
            } catch (RuntimeException exception) {
                exception.printStackTrace();
            }

            try{
                nightWeatherCode =  Integer.parseInt(codes[codes.length - 1]);
            } catch (RuntimeException exception) {
                exception.printStackTrace();
                nightWeatherCode = dayWeatherCode;
            }

        } else {
            try{
                dayWeatherCode =  Integer.parseInt(weatherCodes);
            } catch (NumberFormatException exception) {
                exception.printStackTrace();
            }

            nightWeatherCode = -1;
        }

        if (dayWeatherCode == nightWeatherCode || nightWeatherCode < 0) {
            isCommon = mCommonSet.contains(dayWeatherCode);
        } else {
            if (mCommonSet.contains(dayWeatherCode) || mCommonSet.contains(nightWeatherCode)) {
                isCommon = true;
            }
        }

        return isCommon;
    }

    /**
     * 检查天气是否有雷电
     */
    public static boolean checkThunder(Context context, String weatherCodes) {
        // Same parsing and day/night rule as checkRain, tested against mThunderSet (4 and 5).
        boolean isThunder = false;

        if (TextUtils.isEmpty(weatherCodes)) {
            return isThunder;
        }

        int dayWeatherCode = -1;
        int nightWeatherCode = -1;

        if (weatherCodes.contains(WEATHER_SPLIT)) {
            String[] codes = weatherCodes.split(WEATHER_SPLIT);


            try{
                dayWeatherCode =  Integer.parseInt(codes[0]);
            } catch (RuntimeException exception) {
                exception.printStackTrace();
            }

            try{
                nightWeatherCode =  Integer.parseInt(codes[codes.length - 1]);
            } catch (RuntimeException exception) {
                exception.printStackTrace();
                nightWeatherCode = dayWeatherCode;
            }

        } else {
            try{
                dayWeatherCode =  Integer.parseInt(weatherCodes);
            } catch (NumberFormatException exception) {
                exception.printStackTrace();
            }

            nightWeatherCode = -1;
        }

        if (dayWeatherCode == nightWeatherCode || nightWeatherCode < 0) {
            isThunder = mThunderSet.contains(dayWeatherCode);
        } else {
            if (mThunderSet.contains(dayWeatherCode) || mThunderSet.contains(nightWeatherCode)) {
                isThunder = true;
            }
        }

        return isThunder;
    }

    public static boolean checkSand(Context context, String weatherCodes) {
        // Same day/night rule, tested against mSandSet, which holds only 20 and 31. Codes 29 and
        // 30 therefore count as false here, although getBackgroundRes gives them the sand-storm
        // background.
        boolean isSand = false;

        if (TextUtils.isEmpty(weatherCodes)) {
            return isSand;
        }

        int dayWeatherCode = -1;
        int nightWeatherCode = -1;

        if (weatherCodes.contains(WEATHER_SPLIT)) {
            String[] codes = weatherCodes.split(WEATHER_SPLIT);


            try{
                dayWeatherCode =  Integer.parseInt(codes[0]);
            } catch (RuntimeException exception) {
                exception.printStackTrace();
            }

            try{
                nightWeatherCode =  Integer.parseInt(codes[codes.length - 1]);
            } catch (RuntimeException exception) {
                exception.printStackTrace();
                nightWeatherCode = dayWeatherCode;
            }


        } else {
            try{
                dayWeatherCode =  Integer.parseInt(weatherCodes);
            } catch (NumberFormatException exception) {
                exception.printStackTrace();
            }

            nightWeatherCode = -1;
        }

        if (dayWeatherCode == nightWeatherCode || nightWeatherCode < 0) {
            isSand = mSandSet.contains(dayWeatherCode);
        } else {
            if (mSandSet.contains(dayWeatherCode) || mSandSet.contains(nightWeatherCode)) {
                isSand = true;
            }
        }

        return isSand;
    }

    public static boolean checkTornado(Context context, String weatherCodes) {
        // Same day/night rule, tested against the single code 33 instead of a set.
        boolean isTornado = false;

        if (TextUtils.isEmpty(weatherCodes)) {
            return isTornado;
        }

        int dayWeatherCode = -1;
        int nightWeatherCode = -1;

        if (weatherCodes.contains(WEATHER_SPLIT)) {
            String[] codes = weatherCodes.split(WEATHER_SPLIT);


            try{
                dayWeatherCode =  Integer.parseInt(codes[0]);
            } catch (RuntimeException exception) {
                exception.printStackTrace();
            }

            try{
                nightWeatherCode =  Integer.parseInt(codes[codes.length - 1]);
            } catch (RuntimeException exception) {
                exception.printStackTrace();
                nightWeatherCode = dayWeatherCode;
            }


        } else {
            try{
                dayWeatherCode =  Integer.parseInt(weatherCodes);
            } catch (NumberFormatException exception) {
                exception.printStackTrace();
            }

            nightWeatherCode = -1;
        }

        if (dayWeatherCode == nightWeatherCode || nightWeatherCode < 0) {
            isTornado = (33 == dayWeatherCode);
        } else {
            if (33 == dayWeatherCode || 33 == nightWeatherCode) {
                isTornado = true;
            }
        }
        return isTornado;
    }

    public static boolean checkHaze(Context context, String weatherCodes) {
        // Same day/night rule for the single code 53. Other lookups in this class also treat 53
        // separately: it is the last description entry and has the bg_haze background.
        boolean isHaze = false;

        if (TextUtils.isEmpty(weatherCodes)) {
            return isHaze;
        }

        int dayWeatherCode = -1;
        int nightWeatherCode = -1;

        if (weatherCodes.contains(WEATHER_SPLIT)) {
            String[] codes = weatherCodes.split(WEATHER_SPLIT);


            try{
                dayWeatherCode =  Integer.parseInt(codes[0]);
            } catch (RuntimeException exception) {
                exception.printStackTrace();
            }

            try{
                nightWeatherCode =  Integer.parseInt(codes[codes.length - 1]);
            } catch (RuntimeException exception) {
                exception.printStackTrace();
                nightWeatherCode = dayWeatherCode;
            }


        } else {
            try{
                dayWeatherCode =  Integer.parseInt(weatherCodes);
            } catch (NumberFormatException exception) {
                exception.printStackTrace();
            }

            nightWeatherCode = -1;
        }

        if (dayWeatherCode == nightWeatherCode || nightWeatherCode < 0) {
            isHaze = (53 == dayWeatherCode);
        } else {
            if (53 == dayWeatherCode || 53 == nightWeatherCode) {
                isHaze = true;
            }
        }
        return isHaze;
    }

    public static boolean checkHail(Context context, String weatherCodes) {
        // Same day/night rule for code 5. Because 5 is also in mThunderSet, any input that is true
        // here is also true for checkThunder.
        boolean isHail = false;

        if (TextUtils.isEmpty(weatherCodes)) {
            return isHail;
        }

        int dayWeatherCode = -1;
        int nightWeatherCode = -1;

        if (weatherCodes.contains(WEATHER_SPLIT)) {
            String[] codes = weatherCodes.split(WEATHER_SPLIT);


            try{
                dayWeatherCode =  Integer.parseInt(codes[0]);
            } catch (RuntimeException exception) {
                exception.printStackTrace();
            }

            try{
                nightWeatherCode =  Integer.parseInt(codes[codes.length - 1]);
            } catch (RuntimeException exception) {
                exception.printStackTrace();
                nightWeatherCode = dayWeatherCode;
            }


        } else {
            try{
                dayWeatherCode =  Integer.parseInt(weatherCodes);
            } catch (NumberFormatException exception) {
                exception.printStackTrace();
            }

            nightWeatherCode = -1;
        }

        if (dayWeatherCode == nightWeatherCode || nightWeatherCode < 0) {
            isHail = 5 == dayWeatherCode;
        } else {
            if (5 == dayWeatherCode || 5 == nightWeatherCode) {
                isHail = true;
            }
        }
        return isHail;
    }

    public static boolean checkHeavySnow(Context context, String weatherCodes) {
        // Same day/night rule, tested against mHeavySnowSet, whose only member is 17.
        boolean isHeavySnow = false;

        if (TextUtils.isEmpty(weatherCodes)) {
            return isHeavySnow;
        }

        int dayWeatherCode = -1;
        int nightWeatherCode = -1;

        if (weatherCodes.contains(WEATHER_SPLIT)) {
            String[] codes = weatherCodes.split(WEATHER_SPLIT);


            try{
                dayWeatherCode =  Integer.parseInt(codes[0]);
            } catch (RuntimeException exception) {
                exception.printStackTrace();
            }

            try{
                nightWeatherCode =  Integer.parseInt(codes[codes.length - 1]);
            } catch (RuntimeException exception) {
                exception.printStackTrace();
                nightWeatherCode = dayWeatherCode;
            }


        } else {
            try{
                dayWeatherCode =  Integer.parseInt(weatherCodes);
            } catch (NumberFormatException exception) {
                exception.printStackTrace();
            }

            nightWeatherCode = -1;
        }

        if (dayWeatherCode == nightWeatherCode || nightWeatherCode < 0) {
            isHeavySnow = mHeavySnowSet.contains(dayWeatherCode);
        } else {
            if (mHeavySnowSet.contains(dayWeatherCode) || mHeavySnowSet.contains(nightWeatherCode)) {
                isHeavySnow = true;
            }
        }
        return isHeavySnow;
    }

    public static boolean checkHeavyRain(Context context, String weatherCodes) {
        // Same day/night rule, tested against mHeavyRainSet (10 to 12, 24 and 25).
        boolean isHeavyRain = false;

        if (TextUtils.isEmpty(weatherCodes)) {
            return isHeavyRain;
        }

        int dayWeatherCode = -1;
        int nightWeatherCode = -1;

        if (weatherCodes.contains(WEATHER_SPLIT)) {
            String[] codes = weatherCodes.split(WEATHER_SPLIT);


            try{
                dayWeatherCode =  Integer.parseInt(codes[0]);
            } catch (RuntimeException exception) {
                exception.printStackTrace();
            }

            try{
                nightWeatherCode =  Integer.parseInt(codes[codes.length - 1]);
            } catch (RuntimeException exception) {
                exception.printStackTrace();
                nightWeatherCode = dayWeatherCode;
            }

        } else {
            try{
                dayWeatherCode =  Integer.parseInt(weatherCodes);
            } catch (NumberFormatException exception) {
                exception.printStackTrace();
            }

            nightWeatherCode = -1;
        }

        if (dayWeatherCode == nightWeatherCode || nightWeatherCode < 0) {
            isHeavyRain = mHeavyRainSet.contains(dayWeatherCode);
        } else {
            if (mHeavyRainSet.contains(dayWeatherCode) || mHeavyRainSet.contains(nightWeatherCode)) {
                isHeavyRain = true;
            }
        }
        return isHeavyRain;
    }

    /**
     * 检查天气是下雪
     */
    public static boolean checkSnow(Context context, String weatherCodes) {
        // Same day/night rule, tested against mSnowSet (13 to 17 and 26 to 28). Code 6 is not in
        // this set.
        boolean isSnow = false;

        if (TextUtils.isEmpty(weatherCodes)) {
            return isSnow;
        }

        int dayWeatherCode = -1;
        int nightWeatherCode = -1;

        if (weatherCodes.contains(WEATHER_SPLIT)) {
            String[] codes = weatherCodes.split(WEATHER_SPLIT);


            try{
                dayWeatherCode =  Integer.parseInt(codes[0]);
            } catch (RuntimeException exception) {
                exception.printStackTrace();
            }

            try{
                nightWeatherCode =  Integer.parseInt(codes[codes.length - 1]);
            } catch (RuntimeException exception) {
                exception.printStackTrace();
                nightWeatherCode = dayWeatherCode;
            }

        } else {
            try{
                dayWeatherCode =  Integer.parseInt(weatherCodes);
            } catch (NumberFormatException exception) {
                exception.printStackTrace();
            }

            nightWeatherCode = -1;
        }

        if (dayWeatherCode == nightWeatherCode || nightWeatherCode < 0) {
            isSnow = mSnowSet.contains(dayWeatherCode);
        } else {
            if (mSnowSet.contains(dayWeatherCode) || mSnowSet.contains(nightWeatherCode)) {
                isSnow = true;
            }
        }

        return isSnow;
    }

    /**
     * 检查白天和夜晚 是否有下雪下雨天气
     */
    public static boolean checkRainAndSnow(Context context, String weatherCodes) {
        // Detects mixed rain and snow. For a pair, it tests description text rather than code
        // sets: the result is true when one part's description contains the rain character and the
        // other's contains the snow character. For example, if desc(3) contains "雨" and desc(13)
        // contains "雪", then "3/13" is true. A single code is true only when it is 6.
        boolean hasRainAndSnow = false;
        if (TextUtils.isEmpty(weatherCodes)) {
            return hasRainAndSnow;
        }

        int dayWeatherCode = -1;
        int nightWeatherCode = -1;

        if (weatherCodes.contains(WEATHER_SPLIT)) {
            String[] codes = weatherCodes.split(WEATHER_SPLIT);


            try{
                dayWeatherCode =  Integer.parseInt(codes[0]);
            } catch (RuntimeException exception) {
                exception.printStackTrace();
            }

            try{
                nightWeatherCode =  Integer.parseInt(codes[codes.length - 1]);
            } catch (RuntimeException exception) {
                exception.printStackTrace();
                nightWeatherCode = dayWeatherCode;
            }


            // A part that failed to parse stays -1, and getWeatherDescFromExactCode returns "" for
            // it, so that side never matches. A pair of identical codes counts only if that one
            // description contains both characters.
            String dayResult = getWeatherDescFromExactCode(context, dayWeatherCode);
            String nightResult = getWeatherDescFromExactCode(context, nightWeatherCode);
            if ((dayResult.contains(rain) && nightResult.contains(snow))
                    || (nightResult.contains(rain) && dayResult.contains(snow))) {
                hasRainAndSnow = true;
            }
        } else {
            try{
                dayWeatherCode =  Integer.parseInt(weatherCodes);
            } catch (NumberFormatException exception) {
                exception.printStackTrace();
            }

            nightWeatherCode = -1;

            // A single code is never compared by text. Only 6 counts, and 6 is in neither mRainSet
            // nor mSnowSet.
            if (6 == dayWeatherCode) {
                hasRainAndSnow = true;
            }
        }

        return hasRainAndSnow;
    }

    public static String getWindDegree(Context context, String windDegree) {

        String windDegreeDesc = "";
        try{

            initialData(context);

            if (TextUtils.isEmpty(windDegree)) {
                windDegree = "0";
            }

            if (windDegree.contains(WEATHER_SPLIT)) {
                String[] codes = windDegree.split(WEATHER_SPLIT);
                windDegree = codes[codes.length - 1];
            }

            Integer.parseInt(windDegree);
        } catch (NumberFormatException exception) {
            exception.printStackTrace();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }

        return windDegreeDesc;
    }

    public static String getWindVane(Context context, String windDirection) {
        return "";
    }

    private static void initialData(Context context) {
    }


    public static String getForecastWeekString(Context context, ForecastBean forecastBean) {
        String result = "";

        if (forecastBean == null) {
            return result;
        }

        try{
            String forecastTime = forecastBean.forecast_time;
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        } catch (Resources.NotFoundException nfe) {
            nfe.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }


    /**
     * Warning types in the order that both icon switches use. The position of the matched entry is
     * the case label, so 9 is the rainstorm entry and 13 the typhoon entry. Reordering or
     * inserting entries changes which icon every type gets.
     */
    private static final String[] WARN_TYPE = {
            "寒潮",
            "干旱",
            "霜冻",
            "大风",
            "冰雹",
            "霾",
            "高温",
            "大雾",
            "雷电",
            "暴雨",
            "道路结冰",
            "沙尘暴",
            "暴雪",
            "台风"
    };

    /**
     * Color levels compared with the trimmed level string: red becomes index 1, orange 2, yellow 3
     * and blue 4. Any other text leaves the index at -1, which gives the default icon.
     */
    private static final String WARN_LEVEL_1 = "红色";
    private static final String WARN_LEVEL_2 = "橙色";
    private static final String WARN_LEVEL_3 = "黄色";
    private static final String WARN_LEVEL_4 = "蓝色";
    private static final String WARN_LEVEL_OTHER = "其他";

    /**
     * Returns the large notification icon for a warning. Empty input gives the default alert icon,
     * or its _qk variant when qiKuShow is true; otherwise the result comes from
     * getWarnNotificationImageId for the matched type and level indices. Example: type "暴雨" with
     * level " 橙色 " trims to 橙色, giving type 9 and level 2, so the result is
     * ic_rainstorm_alert_orange_pic_cp or its _qk form.
     */
    public static int getWarnNotificationImage(Context context, String warningType, String warnLevel) {
        int drawableId = ResourceUtils.getIdentifier(context, "ic_notification_alert_pic_cp", "drawable");
        // The brand test ignores case. Either it or DeviceUtils.is360UI() selects the _qk drawable
        // set.
        boolean qiKuShow = StringUtils.stringIsContainsInsensitive(Build.BRAND, "qiku") || DeviceUtils.is360UI();
        if (qiKuShow) {
            drawableId = ResourceUtils.getIdentifier(context, "ic_notification_alert_pic_qk", "drawable");
        }
        if (TextUtils.isEmpty(warningType) || TextUtils.isEmpty(warnLevel)) {
            return drawableId;
        }

        int warningTypeIndex = -1;
        for (int i = 0; i < WARN_TYPE.length; i++) {
            // The type must equal an entry apart from case, and unlike the level it is not
            // trimmed. No match leaves -1.
            if (warningType.equalsIgnoreCase(WARN_TYPE[i]))  {
                warningTypeIndex = i;
                break;
            }
        }

        String warnLevelTemp = warnLevel.trim();
        int warnLevelIndex = -1;
        if (WARN_LEVEL_1.equals(warnLevelTemp)) {
            warnLevelIndex = 1;
        } else if (WARN_LEVEL_2.equals(warnLevelTemp)) {
            warnLevelIndex = 2;
        } else if (WARN_LEVEL_3.equals(warnLevelTemp)) {
            warnLevelIndex = 3;
        } else if (WARN_LEVEL_4.equals(warnLevelTemp)) {
            warnLevelIndex = 4;
        }

        // The default chosen above is replaced here. getWarnNotificationImageId computes the same
        // default for itself when either index is -1.
        drawableId = getWarnNotificationImageId(context, warningTypeIndex, warnLevelIndex);

        return drawableId;
    }

    /**
     * Computes the default icon and the brand flag again, so unmatched indices get the same
     * fallback as in the public method. Several types share a color across levels: drought and
     * hail use orange for levels 2 to 4; frost has no red and uses orange for level 1; haze uses
     * orange for levels 1 and 2 and yellow for 3 and 4; heatwave, heavy fog, lightning, road icing
     * and sandstorm use yellow for both 3 and 4. Cold wave, gale, rainstorm, snowstorm and typhoon
     * have all four colors.
     */
    private static int getWarnNotificationImageId(Context context, int warnType, int warnLevel) {
        boolean qiKuShow = StringUtils.stringIsContainsInsensitive(Build.BRAND, "qiku") || DeviceUtils.is360UI();
        int drawableId = ResourceUtils.getIdentifier(context, "ic_notification_alert_pic_cp", "drawable");
        if (qiKuShow) {
            drawableId = ResourceUtils.getIdentifier(context, "ic_notification_alert_pic_qk", "drawable");
        }

        if (warnType < 0 || warnLevel < 0) {
            return drawableId;
        }

        // The outer switch is the WARN_TYPE index, and the inner switch is the level index from 1
        // to 4. A pair that reaches no case keeps the default drawableId.
        switch (warnType) {
            case 0:
                switch (warnLevel) {
                    case 1:
                        drawableId = qiKuShow ?
                                ResourceUtils.getIdentifier(context, "ic_coldwave_alert_red_pic_qk", "drawable")
                                : ResourceUtils.getIdentifier(context, "ic_coldwave_alert_red_pic_cp", "drawable");
                        break;
                    case 2:
                        drawableId = qiKuShow ?
                                ResourceUtils.getIdentifier(context, "ic_coldwave_alert_orange_pic_qk", "drawable")
                                : ResourceUtils.getIdentifier(context, "ic_coldwave_alert_orange_pic_cp", "drawable");
                        break;
                    case 3:
                        drawableId = qiKuShow ?
                                ResourceUtils.getIdentifier(context, "ic_coldwave_alert_yellow_pic_qk", "drawable")
                                : ResourceUtils.getIdentifier(context, "ic_coldwave_alert_yellow_pic_cp", "drawable");
                        break;
                    case 4:
                        drawableId = qiKuShow ?
                                ResourceUtils.getIdentifier(context, "ic_coldwave_alert_blue_pic_qk", "drawable")
                                : ResourceUtils.getIdentifier(context, "ic_coldwave_alert_blue_pic_cp", "drawable");
                        break;
                    default:
                        break;
                }
                break;
            case 1:
                switch (warnLevel) {
                    case 1:
                        drawableId = qiKuShow ?
                                ResourceUtils.getIdentifier(context, "ic_drought_alert_red_pic_qk", "drawable")
                                : ResourceUtils.getIdentifier(context, "ic_drought_alert_red_pic_cp", "drawable");
                        break;

                    // Levels 2, 3 and 4 fall through to the same orange drawable.
                    case 2:
                    case 3:
                    case 4:
                        drawableId = qiKuShow ?
                                ResourceUtils.getIdentifier(context, "ic_drought_alert_orange_pic_qk", "drawable")
                                : ResourceUtils.getIdentifier(context, "ic_drought_alert_orange_pic_cp", "drawable");
                        break;
                    default:
                        break;
                }
                break;
            case 2:
                switch (warnLevel) {
                    case 1:
                        // Red-level frost uses the orange drawable, so levels 1 and 2 give the
                        // same icon.
                        drawableId = qiKuShow ?
                                ResourceUtils.getIdentifier(context, "ic_frost_alert_orange_pic_qk", "drawable")
                                : ResourceUtils.getIdentifier(context, "ic_frost_alert_orange_pic_cp", "drawable");
                        break;
                    case 2:
                        drawableId = qiKuShow ?
                                ResourceUtils.getIdentifier(context, "ic_frost_alert_orange_pic_qk", "drawable")
                                : ResourceUtils.getIdentifier(context, "ic_frost_alert_orange_pic_cp", "drawable");
                        break;
                    case 3:
                        drawableId = qiKuShow ?
                                ResourceUtils.getIdentifier(context, "ic_frost_alert_yellow_pic_qk", "drawable")
                                : ResourceUtils.getIdentifier(context, "ic_frost_alert_yellow_pic_cp", "drawable");
                        break;
                    case 4:
                        drawableId = qiKuShow ?
                                ResourceUtils.getIdentifier(context, "ic_frost_alert_blue_pic_qk", "drawable")
                                : ResourceUtils.getIdentifier(context, "ic_frost_alert_blue_pic_cp", "drawable");
                        break;
                    default:
                        break;
                }
                break;
            case 3:
                switch (warnLevel) {
                    case 1:
                        drawableId = qiKuShow ?
                                ResourceUtils.getIdentifier(context, "ic_gale_alert_red_pic_qk", "drawable")
                                : ResourceUtils.getIdentifier(context, "ic_gale_alert_red_pic_cp", "drawable");
                        break;
                    case 2:
                        drawableId = qiKuShow ?
                                ResourceUtils.getIdentifier(context, "ic_gale_alert_orange_pic_qk", "drawable")
                                : ResourceUtils.getIdentifier(context, "ic_gale_alert_orange_pic_cp", "drawable");
                        break;
                    case 3:
                        drawableId = qiKuShow ?
                                ResourceUtils.getIdentifier(context, "ic_gale_alert_yellow_pic_qk", "drawable")
                                : ResourceUtils.getIdentifier(context, "ic_gale_alert_yellow_pic_cp", "drawable");
                        break;
                    case 4:
                        drawableId = qiKuShow ?
                                ResourceUtils.getIdentifier(context, "ic_gale_alert_blue_pic_qk", "drawable")
                                : ResourceUtils.getIdentifier(context, "ic_gale_alert_blue_pic_cp", "drawable");
                        break;
                    default:
                        break;
                }
                break;
            case 4:
                switch (warnLevel) {
                    case 1:
                        drawableId = qiKuShow ?
                                ResourceUtils.getIdentifier(context, "ic_hall_alert_red_pic_qk", "drawable")
                                : ResourceUtils.getIdentifier(context, "ic_hall_alert_red_pic_cp", "drawable");
                        break;
                    case 2:
                    case 3:
                    case 4:
                        drawableId = qiKuShow ?
                                ResourceUtils.getIdentifier(context, "ic_hall_alert_orange_pic_qk", "drawable")
                                : ResourceUtils.getIdentifier(context, "ic_hall_alert_orange_pic_cp", "drawable");
                        break;
                    default:
                        break;
                }
                break;
            case 5:
                switch (warnLevel) {
                    case 1:
                        // Haze levels 1 and 2 share the orange drawable, and levels 3 and 4 below
                        // share the yellow one.
                        drawableId = qiKuShow ?
                                ResourceUtils.getIdentifier(context, "ic_haze_alert_orange_pic_qk", "drawable")
                                : ResourceUtils.getIdentifier(context, "ic_haze_alert_orange_pic_cp", "drawable");
                        break;
                    case 2:
                        drawableId = qiKuShow ?
                                ResourceUtils.getIdentifier(context, "ic_haze_alert_orange_pic_qk", "drawable")
                                : ResourceUtils.getIdentifier(context, "ic_haze_alert_orange_pic_cp", "drawable");
                        break;
                    case 3:
                        drawableId = qiKuShow ?
                                ResourceUtils.getIdentifier(context, "ic_haze_alert_yellow_pic_qk", "drawable")
                                : ResourceUtils.getIdentifier(context, "ic_haze_alert_yellow_pic_cp", "drawable");
                        break;
                    case 4:
                        drawableId = qiKuShow ?
                                ResourceUtils.getIdentifier(context, "ic_haze_alert_yellow_pic_qk", "drawable")
                                : ResourceUtils.getIdentifier(context, "ic_haze_alert_yellow_pic_cp", "drawable");
                        break;
                    default:
                        break;
                }
                break;
            case 6:
                switch (warnLevel) {
                    case 1:
                        drawableId = qiKuShow ?
                                ResourceUtils.getIdentifier(context, "ic_heatwave_alert_red_pic_qk", "drawable")
                                : ResourceUtils.getIdentifier(context, "ic_heatwave_alert_red_pic_cp", "drawable");
                        break;
                    case 2:
                        drawableId = qiKuShow ?
                                ResourceUtils.getIdentifier(context, "ic_heatwave_alert_orange_pic_qk", "drawable")
                                : ResourceUtils.getIdentifier(context, "ic_heatwave_alert_orange_pic_cp", "drawable");
                        break;
                    // Levels 3 and 4 share the yellow drawable.
                    case 3:
                    case 4:
                        drawableId = qiKuShow ?
                                ResourceUtils.getIdentifier(context, "ic_heatwave_alert_yellow_pic_qk", "drawable")
                                : ResourceUtils.getIdentifier(context, "ic_heatwave_alert_yellow_pic_cp", "drawable");
                        break;
                    default:
                        break;
                }
                break;
            case 7:
                switch (warnLevel) {
                    case 1:
                        drawableId = qiKuShow ?
                                ResourceUtils.getIdentifier(context, "ic_heavyfog_alert_red_pic_qk", "drawable")
                                : ResourceUtils.getIdentifier(context, "ic_heavyfog_alert_red_pic_cp", "drawable");
                        break;
                    case 2:
                        drawableId = qiKuShow ?
                                ResourceUtils.getIdentifier(context, "ic_heavyfog_alert_orange_pic_qk", "drawable")
                                : ResourceUtils.getIdentifier(context, "ic_heavyfog_alert_orange_pic_cp", "drawable");
                        break;
                    case 3:
                    case 4:
                        drawableId = qiKuShow ?
                                ResourceUtils.getIdentifier(context, "ic_heavyfog_alert_yellow_pic_qk", "drawable")
                                : ResourceUtils.getIdentifier(context, "ic_heavyfog_alert_yellow_pic_cp", "drawable");
                        break;
                    default:
                        break;
                }
                break;
            case 8:
                switch (warnLevel) {
                    case 1:
                        drawableId = qiKuShow ?
                                ResourceUtils.getIdentifier(context, "ic_lightning_alert_red_pic_qk", "drawable")
                                : ResourceUtils.getIdentifier(context, "ic_lightning_alert_red_pic_cp", "drawable");
                        break;
                    case 2:
                        drawableId = qiKuShow ?
                                ResourceUtils.getIdentifier(context, "ic_lightning_alert_orange_pic_qk", "drawable")
                                : ResourceUtils.getIdentifier(context, "ic_lightning_alert_orange_pic_cp", "drawable");
                        break;
                    case 3:
                    case 4:
                        drawableId = qiKuShow ?
                                ResourceUtils.getIdentifier(context, "ic_lightning_alert_yellow_pic_qk", "drawable")
                                : ResourceUtils.getIdentifier(context, "ic_lightning_alert_yellow_pic_cp", "drawable");
                        break;
                    default:
                        break;
                }
                break;
            case 9:
                switch (warnLevel) {
                    case 1:
                        drawableId = qiKuShow ?
                                ResourceUtils.getIdentifier(context, "ic_rainstorm_alert_red_pic_qk", "drawable")
                                : ResourceUtils.getIdentifier(context, "ic_rainstorm_alert_red_pic_cp", "drawable");
                        break;
                    case 2:
                        drawableId = qiKuShow ?
                                ResourceUtils.getIdentifier(context, "ic_rainstorm_alert_orange_pic_qk", "drawable")
                                : ResourceUtils.getIdentifier(context, "ic_rainstorm_alert_orange_pic_cp", "drawable");
                        break;
                    case 3:
                        drawableId = qiKuShow ?
                                ResourceUtils.getIdentifier(context, "ic_rainstorm_alert_yellow_pic_qk", "drawable")
                                : ResourceUtils.getIdentifier(context, "ic_rainstorm_alert_yellow_pic_cp", "drawable");
                        break;
                    case 4:
                        drawableId = qiKuShow ?
                                ResourceUtils.getIdentifier(context, "ic_rainstorm_alert_blue_pic_qk", "drawable")
                                : ResourceUtils.getIdentifier(context, "ic_rainstorm_alert_blue_pic_cp", "drawable");
                        break;
                    default:
                        break;
                }
                break;
            case 10:
                switch (warnLevel) {
                    case 1:
                        drawableId = qiKuShow ?
                                ResourceUtils.getIdentifier(context, "ic_roadicing_alert_red_pic_qk", "drawable")
                                : ResourceUtils.getIdentifier(context, "ic_roadicing_alert_red_pic_cp", "drawable");
                        break;
                    case 2:
                        drawableId = qiKuShow ?
                                ResourceUtils.getIdentifier(context, "ic_roadicing_alert_orange_pic_qk", "drawable")
                                : ResourceUtils.getIdentifier(context, "ic_roadicing_alert_orange_pic_cp", "drawable");
                        break;
                    case 3:
                    case 4:
                        drawableId = qiKuShow ?
                                ResourceUtils.getIdentifier(context, "ic_roadicing_alert_yellow_pic_qk", "drawable")
                                : ResourceUtils.getIdentifier(context, "ic_roadicing_alert_yellow_pic_cp", "drawable");
                        break;
                    default:
                        break;
                }
                break;
            case 11:
                switch (warnLevel) {
                    case 1:
                        drawableId = qiKuShow ?
                                ResourceUtils.getIdentifier(context, "ic_sandstorm_alert_red_pic_qk", "drawable")
                                : ResourceUtils.getIdentifier(context, "ic_sandstorm_aler_red_pic_cp", "drawable");
                        break;
                    case 2:
                        drawableId = qiKuShow ?
                                ResourceUtils.getIdentifier(context, "ic_sandstorm_alert_orange_pic_qk", "drawable")
                                : ResourceUtils.getIdentifier(context, "ic_sandstorm_aler_orange_pic_cp", "drawable");
                        break;
                    case 3:
                    case 4:
                        drawableId = qiKuShow ?
                                ResourceUtils.getIdentifier(context, "ic_sandstorm_alert_yellow_pic_qk", "drawable")
                                : ResourceUtils.getIdentifier(context, "ic_sandstorm_alert_yellow_pic_cp", "drawable");
                        break;
                    default:
                        break;
                }
                break;
            case 12:
                switch (warnLevel) {
                    case 1:
                        drawableId = qiKuShow ?
                                ResourceUtils.getIdentifier(context, "ic_snowstorm_alert_red_pic_qk", "drawable")
                                : ResourceUtils.getIdentifier(context, "ic_snowstorm_alert_red_pic_cp", "drawable");
                        break;
                    case 2:
                        drawableId = qiKuShow ?
                                ResourceUtils.getIdentifier(context, "ic_snowstorm_alert_orange_pic_qk", "drawable")
                                : ResourceUtils.getIdentifier(context, "ic_snowstorm_alert_orange_pic_cp", "drawable");
                        break;
                    case 3:
                        drawableId = qiKuShow ?
                                ResourceUtils.getIdentifier(context, "ic_snowstorm_alert_yellow_pic_qk", "drawable")
                                : ResourceUtils.getIdentifier(context, "ic_snowstorm_alert_yellow_pic_cp", "drawable");
                        break;
                    case 4:
                        drawableId = qiKuShow ?
                                ResourceUtils.getIdentifier(context, "ic_snowstorm_alert_blue_pic_qk", "drawable")
                                : ResourceUtils.getIdentifier(context, "ic_snowstorm_alert_blue_pic_cp", "drawable");
                        break;
                    default:
                        break;
                }
                break;
            case 13:
                switch (warnLevel) {
                    case 1:
                        drawableId = qiKuShow ?
                                ResourceUtils.getIdentifier(context, "ic_typhoon_alert_red_pic_qk", "drawable")
                                : ResourceUtils.getIdentifier(context, "ic_typhoon_alert_red_pic_cp", "drawable");
                        break;
                    case 2:
                        drawableId = qiKuShow ?
                                ResourceUtils.getIdentifier(context, "ic_typhoon_alert_orange_pic_qk", "drawable")
                                : ResourceUtils.getIdentifier(context, "ic_typhoon_alert_orange_pic_cp", "drawable");
                        break;
                    case 3:
                        drawableId = qiKuShow ?
                                ResourceUtils.getIdentifier(context, "ic_typhoon_alert_yellow_pic_qk", "drawable")
                                : ResourceUtils.getIdentifier(context, "ic_typhoon_alert_yellow_pic_cp", "drawable");
                        break;
                    case 4:
                        drawableId = qiKuShow ?
                                ResourceUtils.getIdentifier(context, "ic_typhoon_alert_blue_pic_qk", "drawable")
                                : ResourceUtils.getIdentifier(context, "ic_typhoon_alert_blue_pic_cp", "drawable");
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        return drawableId;
    }

    /**
     * Small icons differ only by type, with no brand-specific variant. The level still has to
     * match one of the four colors; otherwise the generic small icon is returned.
     */
    public static int getWarnNotificationSmallImage(Context context, String warningType, String warnLevel) {
        int drawableId = ResourceUtils.getIdentifier(context, "ic_notification_alert_pic_small", "drawable");
        if (TextUtils.isEmpty(warningType) || TextUtils.isEmpty(warnLevel)) {
            return drawableId;
        }

        int warningTypeIndex = -1;
        for (int i = 0; i < WARN_TYPE.length; i++) {
            if (warningType.equalsIgnoreCase(WARN_TYPE[i]))  {
                warningTypeIndex = i;
                break;
            }
        }

        String warnLevelTemp = warnLevel.trim();
        int warnLevelIndex = -1;
        if (WARN_LEVEL_1.equals(warnLevelTemp)) {
            warnLevelIndex = 1;
        } else if (WARN_LEVEL_2.equals(warnLevelTemp)) {
            warnLevelIndex = 2;
        } else if (WARN_LEVEL_3.equals(warnLevelTemp)) {
            warnLevelIndex = 3;
        } else if (WARN_LEVEL_4.equals(warnLevelTemp)) {
            warnLevelIndex = 4;
        }

        drawableId = getWarnNotificationSmallImageId(context, warningTypeIndex, warnLevelIndex);

        return drawableId;
    }

    /**
     * Uses the same type order as WARN_TYPE. warnLevel is only checked for being non-negative, and
     * does not choose the drawable.
     */
    private static int getWarnNotificationSmallImageId(Context context, int warnType, int warnLevel) {
        int drawableId = ResourceUtils.getIdentifier(context, "ic_notification_alert_pic_small", "drawable");

        if (warnType < 0 || warnLevel < 0) {
            return drawableId;
        }

        switch (warnType) {
            case 0:
                drawableId = ResourceUtils.getIdentifier(context, "ic_coldwave_alert_pic_small", "drawable");
                break;
            case 1:
                drawableId = ResourceUtils.getIdentifier(context, "ic_drought_alert_pic_small", "drawable");
                break;
            case 2:
                drawableId = ResourceUtils.getIdentifier(context, "ic_frost_alert_pic_small", "drawable");
                break;
            case 3:
                drawableId = ResourceUtils.getIdentifier(context, "ic_gale_alert_pic_small", "drawable");
                break;
            case 4:
                drawableId = ResourceUtils.getIdentifier(context, "ic_hall_alert_pic_small", "drawable");
                break;
            case 5:
                drawableId = ResourceUtils.getIdentifier(context, "ic_haze_alert_pic_small", "drawable");
                break;
            case 6:
                drawableId = ResourceUtils.getIdentifier(context, "ic_heatwave_alert_pic_small", "drawable");
                break;
            case 7:
                drawableId = ResourceUtils.getIdentifier(context, "ic_heavyfog_alert_pic_small", "drawable");
                break;
            case 8:
                drawableId = ResourceUtils.getIdentifier(context, "ic_lightning_alert_pic_small", "drawable");
                break;
            case 9:
                drawableId = ResourceUtils.getIdentifier(context, "ic_rainstorm_alert_pic_small", "drawable");
                break;
            case 10:
                drawableId = ResourceUtils.getIdentifier(context, "ic_roadicing_alert_pic_small", "drawable");
                break;
            case 11:
                drawableId = ResourceUtils.getIdentifier(context, "ic_sandstorm_alert_pic_small", "drawable");
                break;
            case 12:
                drawableId = ResourceUtils.getIdentifier(context, "ic_snowstorm_alert_pic_small", "drawable");
                break;
            case 13:
                drawableId = ResourceUtils.getIdentifier(context, "ic_typhoon_alert_pic_small", "drawable");
                break;
            default:
                break;
        }

        return drawableId;
    }

    /**
     * 通过新的天气码获取旧的天气码
     */
    public static int getOldWeatherType(int weatherCode) {
        // Looks the code up in mOldWeatherMap. Every stored value is at least 1, so a result still
        // below 0 means the key was absent. Examples: 5 gives 32, 53 gives 9, and 99 or -1 give 1.
        int result = -1;

        if (mOldWeatherMap.containsKey(weatherCode)) {
            result = mOldWeatherMap.get(weatherCode);
        }

        // 如果找不到 等于则为晴天
        if (result < 0) {
            result = 1;
        }
        return result;
    }

    /**
     * A non-empty action is treated as a suffix after the package name. Example:
     * ".action.SHOURD_UPDATE" gives "com.selrelia.android.weather.action.SHOURD_UPDATE" unless
     * Config.ui_version equals "newui" ignoring case. An empty action gives the launcher action
     * instead.
     */
    public static String getTargetAction(String action) {
        // TextUtils.isEmpty treats null as empty, so null also gives the launcher action.
        if (TextUtils.isEmpty(action)) {
            return getLauncherAction();
        } else {
            // Config.ui_version is read on every call, so a later change to it switches the
            // package prefix for later calls.
            if (NEW_UI.equalsIgnoreCase(Config.ui_version)) {
                return WEATHER_XM_PKG_NAME + action;
            } else {
                return WEATHER_PKG_NAME + action;
            }
        }
    }

    /**
     * 进入天气的 Action
     */
    public static String getLauncherAction() {
        // Same ui_version test as getTargetAction, choosing between the two full launcher actions.
        if (NEW_UI.equalsIgnoreCase(Config.ui_version)) {
            return WEATHER_XM_LAUNCHER_ACTION;
        } else {
            return WEATHER_LAUNCHER_ACTION;
        }
    }

    /**
     * 城市切换的 Action
     */
    public static String getCityChangeAction() {
        // Same ui_version test, choosing between the two city-change actions.
        if (NEW_UI.equalsIgnoreCase(Config.ui_version)) {
            return WEATHER_XM_ACTION_CITY_CHANGE;
        } else {
            return WEATHER_ACTION_CITY_CHANGE;
        }
    }

    /**
     * 转换天气码
     * @param weatherCode 新的天气码
     */
    public static int geConvertWeatherCode(int weatherCode) {
        // Folds new codes onto a smaller set. Below 0 or above 53 gives 0; 21 gives 7 and 22 gives
        // 8; 10 to 12 and 23 to 25 give 9; 13, 15, 26, 27 and 34 give 14; 17 and 28 give 16; 35
        // gives 18; 31 to 33 give 20; 30 gives 29. Every other code from 0 to 53 is returned
        // unchanged, so 14, 16 and 29 map to themselves.
        int result = 0;

        if (weatherCode < 0 || weatherCode > 53) {
            result = 0;
        } else if (weatherCode == 21) {
            result = 7;
        } else if (weatherCode == 22) {
            result = 8;
        } else if ((weatherCode >= 10 && weatherCode <= 12) || (weatherCode >= 23 && weatherCode <= 25)) { // 大雨
            result = 9;
        } else if (weatherCode == 13 || weatherCode == 15 || weatherCode == 26 || weatherCode == 27 || weatherCode == 34) { // 小雪
            result = 14;
        } else if (weatherCode == 17 || weatherCode == 28) { // 大雪
            result = 16;
        } else if (weatherCode == 35) {
            result = 18;
        } else if (weatherCode >= 31 && weatherCode <= 33) {
            result = 20;
        } else if (weatherCode == 30) {
            result = 29;
        } else {
            result = weatherCode;
        }

        return result;
    }

    /**
     * Reduces a code to a coarse group. 0, 1 and 2 stay as they are; 3 to 12, 19 and 21 to 25
     * become 3; 13 to 17, 26 to 28 and 34 become 4; 20, 29 to 33 and 53 become 5; 18 and 35 become
     * 6. Any other value, including negatives and 36 to 52, is returned unchanged. Codes 4, 5 and
     * 6 fall in group 3 here. Examples: 24 gives 3, 31 gives 5, and 40 gives 40.
     */
    public static int getWeakWeatherCode(int weatherCode) {
        int result = weatherCode;

        if (weatherCode == 0) {
            result = 0;
        } else if (weatherCode == 1) { // 多云
            result = 1;
        }  else if (weatherCode == 2) { // 阴天
            result = 2;
        } else  if ((weatherCode > 2 && weatherCode <= 12) || (weatherCode >= 21 && weatherCode <= 25) || weatherCode == 19) { // 雨
            result = 3;
        } else if ((weatherCode >= 13 && weatherCode <= 17) || (weatherCode >= 26 && weatherCode <= 28) || weatherCode == 34) { // 雪
            result = 4;
        } else if (weatherCode == 20 || (weatherCode >= 29 && weatherCode <= 33) || weatherCode == 53) { // 雾霾 沙尘
            result = 5;
        } else if (weatherCode == 18|| weatherCode == 35) {
            result = 6;
        }

        return result;
    }

}
