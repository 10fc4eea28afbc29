/*
 * Immutable carrier of a city's id, name and an IFakeWeather, labelled by the constant EVENT_KEY.
 */
package com.drarino.weather.ui.weather.event;

import com.drarino.weather.model.IFakeWeather;

public class CityWeatherEvent {

	public final String cityName;
	public final String cityId;
	public final IFakeWeather weather;
	public static final String EVENT_KEY = "CityWeatherEvent";
	
	/**
	 * Takes the id before the name, unlike the field order.
	 */
	public CityWeatherEvent(String cityId, String cityName,IFakeWeather weather) {
		this.cityId = cityId;
		this.cityName = cityName;
		this.weather = weather;
	}

}
