/*
 * One day's forecast for a city: temperatures, wind, humidity, visibility, calendar and festival
 * text, sun and moon times, precipitation probabilities and air quality. The older fields default
 * to empty strings. forecast_sunrise_link and every field from forecast_day_wea onward have no
 * initializer and start as null. getSunTime joins the day part of forecast_time with the sunrise
 * and sunset clock strings and turns them into epoch milliseconds.
 */
package com.selrelia.android.common.bean;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class ForecastBean implements Serializable {

	public static final long serialVersionUID = 1L;
	/** 城市 ID*/
	public String forecast_city_id = "";
	/** 最低气温*/
	public String forecast_temp_low = "";
	/** 最高气温*/
	public String forecast_temp_high = "";
	/** 湿度*/
	public String forecast_humidity = "";
	/** 风向*/
	public String forecast_wind_vane = "";
	/** 风力*/
	public String forecast_wind_power = "";
	/** 风向角度*/
	public String forecast_wind_degree = "";
	/** 能见度米*/
	public String forecast_vis = "";
	/** 体感温度*/
	public String forecast_fell_temp = "";
	/** 时间（ 2015-01-01 00:00:00 ）*/
	public String forecast_time = "";
	/** 农历*/
	public String forecast_lunar_calendar = "";
	/** 周 0-6 周日-周六*/
	public String forecast_week = "";
	/**
	 * 节气 元旦等 空""*
	 */
	public String forecast_festival = "";
	/** 日出时间*/
	public String forecast_sunrise = "";
	/** 日落时间*/
	public String forecast_sunset = "";
	/**
	 * 月亮名称（月相）*
	 */
	public String forecast_moon_name = "";
	/** 月出时间*/
	public String forecast_moonrise = "";
	/** 月落时间*/
	public String forecast_moonset = "";
	/**
	 * 新月时间（就是农历初一）*
	 */
	public String forecast_new_moon = "";
	/**
	 * 雨*
	 */
	public String forecast_rain = "";
	/** 日出 link*/
	public String forecast_sunrise_link;
	public String forecast_extend4 = "";
	public String forecast_extend5 = "";
	/** 白天天气类型 */
	public String forecast_day_wea;
	/** 夜间天气类型 */
	public String forecast_night_wea;
	/** 白天降雨概率 */
	public String forecast_day_rain_prob;
	/** 夜间降雨概率 */
	public String forecast_night_rain_prob;
	/** 白天降雪概率 */
	public String forecast_day_snow_prob;
	/** 夜间降雪概率 */
	public String forecast_night_snow_prob;
	/** 白天雷暴概率 */
	public String forecast_day_thund_prob;
	/** 夜间雷暴概率  */
	public String forecast_night_thund_prob;
	/** 白天冰雹概率 */
	public String forecast_day_ice_prob;
	/** 夜间冰雹概率 */
	public String forecast_night_ice_prob;
	/** 体感温度预报 */
	public String forecast_fell_temp_high;
	/** 气象天气类型 */
	public String forecast_weather_code;
	/** 空气质量类型 */
	public String forecast_aqiValue;
	/** 空气质量描述 */
	public String forecast_aqiDesc;
	/** 需要链接的地方**/
	public String forecast_link;

    /**
     * Both sunrise and sunset must be non-empty; otherwise SunTime.createDefault() is returned
     * without touching forecast_time.
     */
    public SunTime getSunTime() {
        if ((forecast_sunrise != null && !forecast_sunrise.isEmpty())&&(forecast_sunset != null && !forecast_sunset.isEmpty())) {
            // Parses with the device's default time zone, so the same strings give different epoch
            // values on devices set to different zones.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            // forecast_time must be non-null here. The part before the first space is the date.
            // Without a space the whole string is used, and an empty time gives an empty date,
            // which makes both parses fail.
            String[] times = forecast_time.split(" ");
            String date = times[0];

            // For a date part D and a sunrise "06:30", this gives "D 06:30", which fits the
            // pattern. A value with seconds such as "06:30:15" still parses, because parse ignores
            // trailing text.
            String srStr = date + " " + forecast_sunrise;
            String ssStr = date + " " + forecast_sunset;

            // Zero marks a failed parse. The two parses are independent, so one can succeed while
            // the other stays 0.
            long sunrise = 0;
            long sunset = 0;
            try {
                sunrise = sdf.parse(srStr).getTime();
            } catch (ParseException e) {
                // 解析失败保持 0
            }

            try {
                sunset = sdf.parse(ssStr).getTime();
            } catch (ParseException e) {
                // 解析失败保持 0
            }

            return new SunTime(sunrise, sunset);
        }else {
            return SunTime.createDefault();
        }
    }

	/**
	 * Prints the basic weather, calendar and sun fields. The moon, rain, probability, air-quality
	 * and link fields are omitted.
	 */
	@Override
	public String toString() {
		return "ForecastBean{" +
				"forecast_city_id='" + forecast_city_id + '\'' +
				", forecast_temp_low='" + forecast_temp_low + '\'' +
				", forecast_temp_high='" + forecast_temp_high + '\'' +
				", forecast_humidity='" + forecast_humidity + '\'' +
				", forecast_wind_vane='" + forecast_wind_vane + '\'' +
				", forecast_wind_power='" + forecast_wind_power + '\'' +
				", forecast_wind_degree='" + forecast_wind_degree + '\'' +
				", forecast_vis='" + forecast_vis + '\'' +
				", forecast_fell_temp='" + forecast_fell_temp + '\'' +
				", forecast_time='" + forecast_time + '\'' +
				", forecast_lunar_calendar='" + forecast_lunar_calendar + '\'' +
				", forecast_week='" + forecast_week + '\'' +
				", forecast_festival='" + forecast_festival + '\'' +
				", forecast_sunrise='" + forecast_sunrise + '\'' +
				", forecast_sunset='" + forecast_sunset + '\'' +
				", forecast_extend4='" + forecast_extend4 + '\'' +
				", forecast_extend5='" + forecast_extend5 + '\'' +
				'}';
	}
}
