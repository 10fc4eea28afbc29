/*
 * Picks one weather code to highlight from a "/"-separated code string, using the rain and snow
 * checks in WeatherUtils.
 */
package com.selrelia.android.weather.utils;

import android.content.Context;
import android.text.TextUtils;

import com.selrelia.android.common.utils.WeatherUtils;

/**
 * 雨雪天气提醒
 */
public class ReminderUtils {

	/**
	 * 白天或夜间有雨雪时返回要突出显示的天气代码：雨夹雪为 6，否则为有雪或有雨的那一半，都没有时返回 -1
	 */
	public static int getSpecialWeatherCode(Context context, String weatherCodes) {
		if (WeatherUtils.checkRainAndSnow(context, weatherCodes)) {
			return 6;
		}
		if (!TextUtils.isEmpty(weatherCodes)) {
			// Segments are checked in order, so for "a/b" where both match, the code of the first
			// segment is returned.
			for (String code : weatherCodes.split("/")) {
				if (WeatherUtils.checkSnow(context, code) || WeatherUtils.checkRain(context, code)) {
					return WeatherUtils.getWeatherCodeFromString(code);
				}
			}
		}
		return -1;
	}
}
