/*
 * Public-field record of what one desktop widget draws: city, icon and weather code, temperatures,
 * air quality, wind, sun times and forecast lists. It has no methods, so callers write and read
 * fields directly with no checks.
 */
package com.selrelia.android.weather.widget.bean;

import com.selrelia.android.common.bean.ForecastBean;
import com.selrelia.android.common.bean.HourWeather;

import java.util.ArrayList;

/**
 * 一个桌面组件要显示的天气数据，时间均为毫秒
 */
public class WidgetWeather {
	public String widgetSize;
	public String cityId;
	public String cityName;
	public int weatherIconId;
	public int weatherCode;
	public String weatherDesc;
	public boolean isLocatCity;
	public String currentTemp;
	public String highTemp;
	public String lowTemp;
	public String pmDesc;
	public String pmLevel;
	public String pmGuard;
	public String humidity;
	public String datadate;
	public String windPower;
	public String windDegree;
	public String windVane;
	/**
	 * The four sun times read 0 when never assigned.
	 */
	public long sunriseTime;
	public long sunsetTime;
	public long tomorrowRiseTime;
	public long tomorrowSetTime;
	public ArrayList<ForecastBean> forecastBeansList;
	/**
	 * hourBeanList and hourWeatherChangeList are two separate lists of the same element type.
	 */
	public ArrayList<HourWeather> hourBeanList;
	public ArrayList<HourWeather> hourWeatherChangeList;
}
