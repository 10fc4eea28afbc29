/*
 * Immutable carrier of a city's id and name, labelled by the constant EVENT_KEY.
 */
package com.drarino.weather.ui.weather.event;

public class LocationChangedEvent {
	public final String cityName;
	public final String cityId;
	public static final String EVENT_KEY = "LocationChangedEvent";

	/**
	 * Id comes before name.
	 */
	public LocationChangedEvent(String cityId, String cityName) {
		this.cityId = cityId;
		this.cityName = cityName;
	}
}
