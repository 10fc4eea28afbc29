/*
 * Holds a mutable snapshot of one city's weather for the desktop widget: temperatures, a numeric
 * weather type, humidity, wind, air-quality text, plus daily forecast and hourly lists. Each field
 * stays null or 0 until its setter runs. The lists are stored and returned by reference, so a
 * caller that changes a list after passing it in changes what the getters return. cityId, week and
 * weatherDesc can be set but have no getter in this class.
 */
package com.selrelia.android.weather.widget.bean;

import com.selrelia.android.common.bean.ForecastBean;
import com.selrelia.android.common.bean.HourWeather;

import java.util.ArrayList;

/**
 * 桌面组件使用的城市天气信息
 */
public class WidgetCityWeather {
	private String cityId;
	private String datadate;
	/**
	 * Defaults to 0 when never set, so an unset type reads the same as a type of 0.
	 */
	private int weatherType;
	/**
	 * The three temperatures are kept as the strings given; any unit or formatting comes from the
	 * caller, and nothing here does arithmetic on them.
	 */
	private String temperatureCurr;
	private String temperatureHigh;
	private String temperatureLow;
	private String week;
	private String weatherDesc;
	private String humidity;
	private String windVane;
	private String windDegree;
	private String windPower;
	/**
	 * pmLevel is text like the other two pm fields, not a number, so comparing levels needs
	 * parsing by the caller.
	 */
	private String pmDesc;
	private String pmLevel;
	private String pmGuard;
	/**
	 * Both lists are null until set; the getters return the same list object that was stored, not
	 * a copy.
	 */
	private ArrayList<ForecastBean> forecastBeansList;
	private ArrayList<HourWeather> hourWeatherList;

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getDatadate() {
		return datadate;
	}

	public void setDatadate(String datadate) {
		this.datadate = datadate;
	}

	public int getWeatherType() {
		return weatherType;
	}

	public void setWeatherType(int weatherType) {
		this.weatherType = weatherType;
	}

	public String getTemperatureCurr() {
		return temperatureCurr;
	}

	public void setTemperatureCurr(String temperatureCurr) {
		this.temperatureCurr = temperatureCurr;
	}

	public String getTemperatureHigh() {
		return temperatureHigh;
	}

	public void setTemperatureHigh(String temperatureHigh) {
		this.temperatureHigh = temperatureHigh;
	}

	public String getTemperatureLow() {
		return temperatureLow;
	}

	public void setTemperatureLow(String temperatureLow) {
		this.temperatureLow = temperatureLow;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public void setWeatherDesc(String weatherDesc) {
		this.weatherDesc = weatherDesc;
	}

	public String getHumidity() {
		return humidity;
	}

	public void setHumidity(String humidity) {
		this.humidity = humidity;
	}

	public String getWindVane() {
		return windVane;
	}

	public void setWindVane(String windVane) {
		this.windVane = windVane;
	}

	public String getWindDegree() {
		return windDegree;
	}

	public void setWindDegree(String windDegree) {
		this.windDegree = windDegree;
	}

	public String getWindPower() {
		return windPower;
	}

	public void setWindPower(String windPower) {
		this.windPower = windPower;
	}

	public String getPmDesc() {
		return pmDesc;
	}

	public void setPmDesc(String pmDesc) {
		this.pmDesc = pmDesc;
	}

	public String getPmLevel() {
		return pmLevel;
	}

	public void setPmLevel(String pmLevel) {
		this.pmLevel = pmLevel;
	}

	public String getPmGuard() {
		return pmGuard;
	}

	public void setPmGuard(String pmGuard) {
		this.pmGuard = pmGuard;
	}

	public ArrayList<ForecastBean> getForecastBeansList() {
		return forecastBeansList;
	}

	public void setForecastBeansList(ArrayList<ForecastBean> forecastBeansList) {
		this.forecastBeansList = forecastBeansList;
	}

	public ArrayList<HourWeather> getHourWeatherList() {
		return hourWeatherList;
	}

	public void setHourWeatherList(ArrayList<HourWeather> hourWeatherList) {
		this.hourWeatherList = hourWeatherList;
	}
}
