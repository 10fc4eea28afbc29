/*
 * Decides whether the current moment is night for a city by comparing the clock with the sunrise
 * and sunset of a stored forecast day. The context overload loads the CityWeatherInfoBean for the
 * city id from DbManager, and the three-argument overload takes the bean directly. Both defer to
 * the bean overload, which falls back to DateUtils.isCurrentTimeNight only when the bean or its
 * forecast list is missing. Every failure is caught and reported as not night.
 */
package com.selrelia.android.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.selrelia.android.common.bean.CityWeatherInfoBean;
import com.selrelia.android.common.bean.ForecastBean;
import com.selrelia.android.common.provider.DbManager;
import com.selrelia.android.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期操作工具类
 *
 */
public final class WeatherDateUtils {

    /**
     * 根据城市的预报数据判断当前是否为夜间
     */
    public static boolean isCurrentTimeNight(Context context, String cityID) {
        // A null context or an empty city id gives false without consulting the clock.
        boolean isNightTime = false;
        try {
            if (null != context) {
                if (!TextUtils.isEmpty(cityID)) {
                    DbManager dbManager = DbManager.getInstance(context);
                    CityWeatherInfoBean cityWeatherInfo = dbManager.getCityWthInfo(cityID);
                    isNightTime = isCurrentTimeNight(cityWeatherInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isNightTime;
    }


    public static boolean isCurrentTimeNight(CityWeatherInfoBean bean) {
        boolean isNightTime = false;

        try {
            if (null == bean) {
                // With no bean, the general clock-based answer from DateUtils is used instead.
                isNightTime = DateUtils.isCurrentTimeNight();
            } else {
                if (null != bean.mForecastBeans && bean.mForecastBeans.size() != 0) {
                    ArrayList<ForecastBean> forecastBeanArray = bean.mForecastBeans;
                    if (forecastBeanArray != null && forecastBeanArray.size() > 0) {
                        ForecastBean temp = forecastBeanArray.get(0);
                        String forecast_time = temp.forecast_time;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale
                            .getDefault());
                        // The first entry's time is parsed in the default time zone; a malformed
                        // or null value throws and ends as false.
                        Date date = sdf.parse(forecast_time);
                        long forecastTimestamp = date.getTime();
                        long currentTimestamp = System.currentTimeMillis();

                        // This counts whole days since the first forecast, truncated toward zero.
                        // A forecast 36 hours old gives 1, so the second entry supplies the sun
                        // times, and one 10 hours ahead gives 0.
                        long dayCount = (currentTimestamp - forecastTimestamp) / (24 * 60 * 60 * 1000);

                        int nextDay = (int) dayCount - 1;

                        // 按天数偏移查找对应日期的日出日落时间
                        if (nextDay >= 0) {
                            // do nothing
                        } else {
                            Math.abs(nextDay);
                        }

                        // The net index equals dayCount, so entry 0 covers the first day. A
                        // negative index, or an index past the list, skips the check and leaves
                        // false.
                        nextDay++;
                        if (nextDay >= 0 && nextDay < forecastBeanArray.size()) {
                            String sunrise = forecastBeanArray.get(nextDay).forecast_sunrise;
                            String sunset = forecastBeanArray.get(nextDay).forecast_sunset;
                            long sunriseTimestamp;
                            long sunsetTimestamp;
                            // Only sunrise is checked for a colon. HH:mm values are placed on
                            // today's date, and anything else is read as epoch milliseconds for
                            // both fields, so a non-numeric value throws and ends as false.
                            if (!TextUtils.isEmpty(sunrise) && sunrise.contains(":")) {
                                sunriseTimestamp = getSunTime(sunrise);
                                sunsetTimestamp = getSunTime(sunset);
                            } else {
                                sunriseTimestamp = Long.valueOf(sunrise);
                                sunsetTimestamp = Long.valueOf(sunset);
                            }

                            // Both nested branches inside the range yield false, so the closed
                            // span from sunrise to sunset, endpoints included, is day, and
                            // anything outside it is night.
                            if (currentTimestamp >= sunriseTimestamp && currentTimestamp <= sunsetTimestamp) {
                                isNightTime = currentTimestamp > sunriseTimestamp ? currentTimestamp <
                                    sunsetTimestamp ? false : currentTimestamp == sunsetTimestamp ? false : true : false;
                            } else {
                                isNightTime = true;
                            }

                            Log.w("zuimei", "isNight " + isNightTime + "sunrise " + sunrise + "sunset " + sunset
                                +   "current " + System.currentTimeMillis());
                        }
                    }
                } else {
                    isNightTime = DateUtils.isCurrentTimeNight();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isNightTime;
    }

    /**
     * The bean is used as given, but a null context or an empty city id still short-circuits to
     * false.
     */
    public static boolean isCurrentTimeNight(Context context, String cityID, CityWeatherInfoBean bean) {
        boolean isNightTime = false;
        try {
            if (null != context) {
                if (!TextUtils.isEmpty(cityID)) {
                    isNightTime = isCurrentTimeNight(bean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isNightTime;
    }

    /**
     * Only hours and minutes are set, so 6:30 gives today at 06:30 with the current seconds and
     * milliseconds kept; an empty value gives 0.
     */
    private static long getSunTime(String sunTime) {
        if (TextUtils.isEmpty(sunTime)) {
            return 0;
        }
        String[] sunTimeArray = sunTime.split(":");
        int hour = Integer.parseInt(sunTimeArray[0]);//小时
        int minute = Integer.parseInt(sunTimeArray[1]);//分钟
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        return calendar.getTimeInMillis();
    }

}
