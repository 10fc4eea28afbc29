/*
 * Pairs sunrise and sunset instants in epoch milliseconds and tells whether a moment falls
 * strictly between them. createDefault builds the pair from 6:00 and 18:00 on today's date.
 */
package com.selrelia.android.common.bean;

import java.util.Calendar;

public class SunTime
{
	
	public final long sunrise;
	
	public final long sunset;
	
	public SunTime(long sunrise, long sunset) {
		this.sunrise = sunrise;
		this.sunset = sunset;
	}
	
	public boolean isDayLight(long time) {
		// Both bounds are exclusive, so a time exactly at sunrise or sunset counts as not
		// daylight.
		return time > sunrise && time < sunset;
	}
	
	public boolean isDayLight() {
		long currentTime = System.currentTimeMillis();
		return isDayLight(currentTime);
	}
	
	/**
	 * 默认早上6点为日出，晚上6点为日落。
	 */
	public static SunTime createDefault() {
		
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.set(Calendar.HOUR_OF_DAY, 6);
		// Seconds and milliseconds keep the current clock's values, so both bounds share the same
		// sub-minute offset.
		calendar.set(Calendar.MINUTE, 0);
		long sunrise = calendar.getTimeInMillis();
		
		calendar.set(Calendar.HOUR_OF_DAY, 18);
		calendar.set(Calendar.MINUTE, 0);
		long sunset = calendar.getTimeInMillis();
		
		return new SunTime(sunrise,sunset);
	}
}
