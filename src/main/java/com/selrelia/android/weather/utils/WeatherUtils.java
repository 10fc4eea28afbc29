/*
 * Turns weather condition codes into drawable resource ids for app, widget and notification icons,
 * and into description strings read from string-array resources. Codes arrive as ints or as
 * "/"-separated strings such as "1/7", and helpers pick one segment by argument or by time of day.
 * Most icon lookups first fold a raw code through sMapWeatherSmallPic onto a code the icon maps
 * know, then try a night map before the day map where night matters. String arrays and the wind
 * map are cached in static fields on first use with a Context; release() nulls them and the next
 * call reloads them. The class also fills life-index beans, builds hourly rain or snow summaries,
 * picks warning icons and supplies package-prefixed action strings.
 */
package com.selrelia.android.weather.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import com.selrelia.android.common.bean.CityWeatherInfoBean;
import com.selrelia.android.common.bean.ExpBean;
import com.selrelia.android.common.bean.ForecastBean;
import com.selrelia.android.common.bean.HourWeather;
import com.selrelia.android.common.utils.WeatherDateUtils;
import com.selrelia.android.utils.DateUtils;
import com.selrelia.android.utils.DeviceUtils;
import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.weather.R;
import com.selrelia.android.weather.notify.NotifityUtils;
import com.selrelia.android.weather.widget.bean.WidgetWeather;
import com.selrelia.android.weather.widget.util.WeatherWidgetUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import static com.selrelia.android.common.utils.WeatherUtils.checkRain;
import static com.selrelia.android.common.utils.WeatherUtils.checkSnow;

public class WeatherUtils {
	
	/**
	 * Cached copy of R.array.weather_style, loaded by getWeatherCNFromExactCode on first use; it
	 * is null before that and again after release().
	 */
	private static String[] weather_desc = null;
	/**
	 * Holds only the most recent load: getWidgettWeatherCNFromExactCode reassigns it from
	 * resources on every call.
	 */
	private static String[] widget_weather_desc = null;
	/**
	 * The same R.array.weather_style array, cached separately by getWeatherCNTrendFromExactCode.
	 */
	private static String[] weather_trend_desc = null;
	/**
	 * Separator for compound codes such as "2/7". String.split treats its argument as a regex, and
	 * "/" matches itself there.
	 */
	private static final String WEATHER_SPLIT = "/";
	/* 风向 */
	private static String[] windDegrees = null;
	/**
	 * Maps wind direction keys "1" to "8" onto entries 1 to 8 of R.array.forecast_wind_vane,
	 * filled by initialData. release() sets it to null, and initialData recreates it.
	 */
	private static HashMap<String, String> windVanes = new HashMap<String, String>();

	/**
	 * 24 * 60 * 60 * 1000 = 86,400,000 ms; it is computed in int and fits below 2^31 before
	 * widening to long.
	 */
	private static final long one_day = 1 * 24 * 60 * 60 * 1000;
	/**
	 * Folds raw codes onto shared icon codes, for example 23 -> 9 -> ic_heavyrain. Codes with no
	 * entry here are looked up unchanged.
	 */
	public static HashMap<Integer, Integer> sMapWeatherSmallPic = new HashMap<Integer, Integer>();
	/*天气状态小图标*/
	public static HashMap<Integer, Integer> sMapWeatherPicSmallNew = new HashMap<Integer, Integer>();
	/**
	 * Day widget icons, keyed like sMapWeatherPicSmallNew so the same folded codes resolve.
	 */
	public static HashMap<Integer, Integer> sMapWeatherPicWidgetSmall = new HashMap<Integer, Integer>();
	/**
	 * Night widget icons exist only for codes 0, 1, 3, 15, 18 and 53. The night lookups fall back
	 * to sMapWeatherPicWidgetSmall for any other code.
	 */
	public static HashMap<Integer, Integer> sMapNightWeatherPicWidgetSmall = new HashMap<Integer, Integer>();
	/**
	 * Night app icons cover the same six codes as the night widget map. Other codes fall back to
	 * sMapWeatherPicSmallNew.
	 */
	public static HashMap<Integer, Integer> sMapNightWeatherPicSmallNew = new HashMap<Integer, Integer>();
	
	/**
	 * Day notification icons, keyed by raw codes 0 to 35 and 53. getNoticebarWeatherIcon does not
	 * fold codes, so every raw code it may see needs its own key here.
	 */
	private static HashMap<Integer,Integer> sMapTuoPanWeatherPic = new HashMap<Integer,Integer>();
	/**
	 * Night notification icons for codes 0, 1, 7, 13, 14, 15, 18, 35 and 53.
	 * getNoticebarWeatherIcon falls back to sMapTuoPanWeatherPic for any other code.
	 */
	private static HashMap<Integer,Integer> sMapTuoPanNeightWeatherPic = new HashMap<Integer,Integer>();
	
	/* PM2.5*/
	private static String[] mAqiLevelShort;
	
	public static final String THEME_DEFAULT = "1";
	
	/* 天气代码与图标映射 */
	static {
		// 暴雨
		sMapWeatherSmallPic.put(21, 7);
		sMapWeatherSmallPic.put(22, 8);
		sMapWeatherSmallPic.put(10, 9);
		sMapWeatherSmallPic.put(11, 9);
		sMapWeatherSmallPic.put(12, 9);
		sMapWeatherSmallPic.put(23, 9);
		sMapWeatherSmallPic.put(24, 9);
		sMapWeatherSmallPic.put(25, 9);
		// 雨夹雪
		sMapWeatherSmallPic.put(13, 14);
		sMapWeatherSmallPic.put(15, 14);
		sMapWeatherSmallPic.put(26, 14);
		sMapWeatherSmallPic.put(27, 14);
		sMapWeatherSmallPic.put(34, 14);
		// 雪
		sMapWeatherSmallPic.put(17, 16);
		sMapWeatherSmallPic.put(28, 16);
		// 雾霾
		sMapWeatherSmallPic.put(35, 18);
		// 沙尘暴
		sMapWeatherSmallPic.put(31, 20);
		sMapWeatherSmallPic.put(32, 20);
		sMapWeatherSmallPic.put(33, 20);
		// Code 30 folds to 29, so both use the ic_dust entry under key 29.
		sMapWeatherSmallPic.put(30, 29);
		// Every fold target above is a key in this map, but codes such as 10 to 12, 17, 21 to 28
		// and 31 to 35 have no entry of their own and resolve only through folding. A missing key
		// makes get return null, and unboxing that into an int throws NullPointerException; the
		// callers catch it and keep their default icon.
		sMapWeatherPicSmallNew.put(0, R.drawable.ic_sunny);
		sMapWeatherPicSmallNew.put(1, R.drawable.ic_cloudy);
		sMapWeatherPicSmallNew.put(2, R.drawable.ic_overcast);
		sMapWeatherPicSmallNew.put(3, R.drawable.ic_shower);
		sMapWeatherPicSmallNew.put(4, R.drawable.ic_thundeshower);
		sMapWeatherPicSmallNew.put(5, R.drawable.ic_thundeshowerhail);
		sMapWeatherPicSmallNew.put(6, R.drawable.ic_rainsnow);
		sMapWeatherPicSmallNew.put(7, R.drawable.ic_lightrain);
		sMapWeatherPicSmallNew.put(8, R.drawable.ic_moderraterain);
		sMapWeatherPicSmallNew.put(9, R.drawable.ic_heavyrain);
		sMapWeatherPicSmallNew.put(13, R.drawable.ic_showersnow);
		sMapWeatherPicSmallNew.put(14, R.drawable.ic_lightsnow);
		sMapWeatherPicSmallNew.put(15, R.drawable.ic_moderatesnow);
		sMapWeatherPicSmallNew.put(16, R.drawable.ic_heavysnow);
		sMapWeatherPicSmallNew.put(18, R.drawable.ic_fog);
		sMapWeatherPicSmallNew.put(19, R.drawable.ic_sleet);
		sMapWeatherPicSmallNew.put(20, R.drawable.ic_sandstorm);
		sMapWeatherPicSmallNew.put(29, R.drawable.ic_dust);
		sMapWeatherPicSmallNew.put(30, R.drawable.ic_dust);
		sMapWeatherPicSmallNew.put(53, R.drawable.ic_haze);
		
		//widget
		sMapWeatherPicWidgetSmall.put(0, R.drawable.ic_sunny_widget);
		sMapWeatherPicWidgetSmall.put(1, R.drawable.ic_cloudy_widget);
		sMapWeatherPicWidgetSmall.put(2, R.drawable.ic_overcast_widget);
		sMapWeatherPicWidgetSmall.put(3, R.drawable.ic_shower_widget);
		sMapWeatherPicWidgetSmall.put(4, R.drawable.ic_thundeshower_widget);
		sMapWeatherPicWidgetSmall.put(5, R.drawable.ic_thundeshowerhail_widget);
		sMapWeatherPicWidgetSmall.put(6, R.drawable.ic_rainsnow_widget);
		sMapWeatherPicWidgetSmall.put(7, R.drawable.ic_lightrain_widget);
		sMapWeatherPicWidgetSmall.put(8, R.drawable.ic_moderraterain_widget);
		sMapWeatherPicWidgetSmall.put(9, R.drawable.ic_heavyrain_widget);
		sMapWeatherPicWidgetSmall.put(13, R.drawable.ic_showersnow_widget);
		sMapWeatherPicWidgetSmall.put(14, R.drawable.ic_lightsnow_widget);
		sMapWeatherPicWidgetSmall.put(15, R.drawable.ic_moderatesnow_widget);
		sMapWeatherPicWidgetSmall.put(16, R.drawable.ic_heavysnow_widget);
		sMapWeatherPicWidgetSmall.put(18, R.drawable.ic_fog_widget);
		sMapWeatherPicWidgetSmall.put(19, R.drawable.ic_sleet_widget);
		sMapWeatherPicWidgetSmall.put(20, R.drawable.ic_sandstorm_widget);
		sMapWeatherPicWidgetSmall.put(29, R.drawable.ic_dust_widget);
		sMapWeatherPicWidgetSmall.put(30, R.drawable.ic_dust_widget);
		sMapWeatherPicWidgetSmall.put(53, R.drawable.ic_haze_widget);
		
		//widget night
		sMapNightWeatherPicWidgetSmall.put(0, R.drawable.ic_nightsunny_widget);
		sMapNightWeatherPicWidgetSmall.put(1, R.drawable.ic_nightcloudy_widget);
		sMapNightWeatherPicWidgetSmall.put(3, R.drawable.ic_nightrain_widget);
		sMapNightWeatherPicWidgetSmall.put(15, R.drawable.ic_nightsown_widget);
		sMapNightWeatherPicWidgetSmall.put(18, R.drawable.ic_nightfog_widget);
		sMapNightWeatherPicWidgetSmall.put(53, R.drawable.ic_nighthaze_widget);
		
		//night
		sMapNightWeatherPicSmallNew.put(0, R.drawable.ic_nightsunny);
		sMapNightWeatherPicSmallNew.put(1, R.drawable.ic_nightcloudy);
		sMapNightWeatherPicSmallNew.put(3, R.drawable.ic_nightrain);
		sMapNightWeatherPicSmallNew.put(15, R.drawable.ic_nightsown);
		sMapNightWeatherPicSmallNew.put(18, R.drawable.ic_nightfog);
		sMapNightWeatherPicSmallNew.put(53, R.drawable.ic_nighthaze);
        
        //tuopan
		sMapTuoPanWeatherPic.put(0, R.drawable.notify_ic_sunny);
		sMapTuoPanWeatherPic.put(1, R.drawable.notify_ic_cloudy);
		sMapTuoPanWeatherPic.put(2, R.drawable.notify_ic_overcast);
		sMapTuoPanWeatherPic.put(3, R.drawable.notify_ic_shower);
		sMapTuoPanWeatherPic.put(4, R.drawable.notify_ic_thundeshower);
		sMapTuoPanWeatherPic.put(5, R.drawable.notify_ic_thundeshowerhail);
		sMapTuoPanWeatherPic.put(6, R.drawable.notify_ic_rainsnow);
		sMapTuoPanWeatherPic.put(7, R.drawable.notify_ic_moderaterain);
		sMapTuoPanWeatherPic.put(8, R.drawable.notify_ic_moderaterain);
		sMapTuoPanWeatherPic.put(9, R.drawable.notify_ic_moderaterain);
		sMapTuoPanWeatherPic.put(10, R.drawable.notify_ic_moderaterain);
		sMapTuoPanWeatherPic.put(11, R.drawable.notify_ic_moderaterain);
		sMapTuoPanWeatherPic.put(12, R.drawable.notify_ic_moderaterain);
		sMapTuoPanWeatherPic.put(13, R.drawable.notify_ic_moderatesnow);
		sMapTuoPanWeatherPic.put(14, R.drawable.notify_ic_moderatesnow);
		sMapTuoPanWeatherPic.put(15, R.drawable.notify_ic_moderatesnow);
		sMapTuoPanWeatherPic.put(16, R.drawable.notify_ic_moderatesnow);
		sMapTuoPanWeatherPic.put(17, R.drawable.notify_ic_moderatesnow);
		sMapTuoPanWeatherPic.put(18, R.drawable.notify_ic_fog);
		sMapTuoPanWeatherPic.put(19, R.drawable.notify_ic_rainsnow);
		sMapTuoPanWeatherPic.put(20, R.drawable.notify_ic_sandstorm);
		sMapTuoPanWeatherPic.put(21, R.drawable.notify_ic_moderaterain);
		sMapTuoPanWeatherPic.put(22, R.drawable.notify_ic_moderaterain);
		sMapTuoPanWeatherPic.put(23, R.drawable.notify_ic_moderaterain);
		sMapTuoPanWeatherPic.put(24, R.drawable.notify_ic_moderaterain);
		sMapTuoPanWeatherPic.put(25, R.drawable.notify_ic_moderaterain);
		sMapTuoPanWeatherPic.put(26, R.drawable.notify_ic_moderatesnow);
		sMapTuoPanWeatherPic.put(27, R.drawable.notify_ic_moderatesnow);
		sMapTuoPanWeatherPic.put(28, R.drawable.notify_ic_moderatesnow);
		sMapTuoPanWeatherPic.put(29, R.drawable.notify_ic_dust);
		sMapTuoPanWeatherPic.put(30, R.drawable.notify_ic_dust);
		sMapTuoPanWeatherPic.put(31, R.drawable.notify_ic_sandstorm);
		sMapTuoPanWeatherPic.put(32, R.drawable.notify_ic_sandstorm);
		sMapTuoPanWeatherPic.put(33, R.drawable.notify_ic_sandstorm);
		sMapTuoPanWeatherPic.put(34, R.drawable.notify_ic_moderatesnow);
		sMapTuoPanWeatherPic.put(35, R.drawable.notify_ic_fog);
		sMapTuoPanWeatherPic.put(53, R.drawable.notify_ic_haze);

		// Codes 18 and 35 both use the night fog icon. Codes 13 to 15 share the night snow icon.
		sMapTuoPanNeightWeatherPic.put(0, R.drawable.notify_ic_nightsunny);
		sMapTuoPanNeightWeatherPic.put(1, R.drawable.notify_ic_nightcloudy);
		sMapTuoPanNeightWeatherPic.put(18, R.drawable.notify_ic_nightfog);
		sMapTuoPanNeightWeatherPic.put(35, R.drawable.notify_ic_nightfog);
		sMapTuoPanNeightWeatherPic.put(53, R.drawable.notify_ic_nighthaze);
		sMapTuoPanNeightWeatherPic.put(7, R.drawable.notify_ic_nightrain);
		sMapTuoPanNeightWeatherPic.put(13, R.drawable.notify_ic_nightsown);
		sMapTuoPanNeightWeatherPic.put(14, R.drawable.notify_ic_nightsown);
		sMapTuoPanNeightWeatherPic.put(15, R.drawable.notify_ic_nightsown);
	}

	/**
	 * pmValue is a 1-based level, so "3" reads mAqiLevelShort[2]. Empty input returns "". A
	 * non-numeric value leaves idx at 0, and index -1 then throws; that exception is caught, so
	 * the result is "". A level past the array end also gives "".
	 */
	public static String getPmLevelDescShort(Context context, String pmValue) {
		String desc = "";
		if (TextUtils.isEmpty(pmValue)) {
			return desc;
		}
		// The Context is needed only for this first load. The array then stays cached until
		// release().
		if (mAqiLevelShort == null) {
			mAqiLevelShort = context.getResources().getStringArray(R.array.pm_trend_level);
		}
		
		int idx = 0;
		try {
			idx = Integer.parseInt(pmValue);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			desc = mAqiLevelShort[idx - 1];
		} catch (Exception e) {
			e.printStackTrace();
		}
		return desc;
	}
	
	/**
	 * Negative codes give "". Code 53 reads the last array entry rather than index 53, and any
	 * other code indexes directly. Only Resources.NotFoundException is caught, so a code must lie
	 * inside the array or be 53.
	 */
	public static String getWeatherCNTrendFromExactCode(Context context, int weatherCode) {

		String description = "";
		if(weatherCode < 0){
			return "";
		}
		try {
			int idx = weatherCode;
			if (weather_trend_desc == null){
				weather_trend_desc = context.getResources().getStringArray(R.array.weather_style);
			}
			
			// 53 is a special case because its description is stored as the final entry of
			// weather_style.
			if (idx == 53){
				description = weather_trend_desc[weather_trend_desc.length - 1];
			}else{
				description = weather_trend_desc[idx];
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		
		return description;
	}
	
	/** 天气描述 */
	public static String getWeatherCNFromExactCode(Context context, int weatherCode) {

		// Does the same lookup as getWeatherCNTrendFromExactCode, but caches the array in
		// weather_desc.
		String description = "";
		if(weatherCode < 0){
			return "";
		}
		try {
			if (weather_desc == null){
				weather_desc = context.getResources().getStringArray(R.array.weather_style);
			}
			
			if (weatherCode == 53){
				description = weather_desc[weather_desc.length - 1];
			}else{
				description = weather_desc[weatherCode];
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		
		return description;
	}
	
	// 风向描述
	public static String getWindVane(Context context, String weatherVane) {
		// Returns the forecast_wind_vane default for empty input or an unknown key. For "a/b" only
		// the text after the first slash is used: "3/5" becomes "5" and then vanes[5]. initialData
		// runs before the empty check, so the map is filled even for an empty argument.
		String nationImgId = context.getString(R.string.forecast_wind_vane);
		try {
			initialData(context);
			if(TextUtils.isEmpty(weatherVane)){
				return nationImgId;
			}
			
			if(weatherVane.contains(WEATHER_SPLIT)){
				int i = weatherVane.indexOf(WEATHER_SPLIT);
				// Only the first slash is cut, so "1/2/3" becomes "2/3". That key is not in the
				// map, so the default is returned.
				weatherVane = weatherVane.substring(i + 1);
			}
			// Keys are "1" to "8" only. "0" or "9" give null and fall back to the default text.
			nationImgId = windVanes.get(weatherVane);
			if (nationImgId == null) {
				nationImgId = context.getString(R.string.forecast_wind_vane);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		return nationImgId;
	}
	
	// 风速
	public static String getWindPower(Context context, String power) {
		// Uses the last "/" segment, so "2/4" gives 4. Values below 3 return the
		// forecast_wind_vane default. Others fill home_trend_wind_degree with the number, so 4
		// gives that template with "4". Empty input becomes "0", which takes the default. A
		// non-numeric value is caught, and the default is kept.
		String desc = context.getString(R.string.forecast_wind_vane);
		try {
			initialData(context);
			
			if (TextUtils.isEmpty(power)) {
				power = "0";
			}
			if(power.contains(WEATHER_SPLIT)){
				String [] values = power.split(WEATHER_SPLIT);
				power = values[values.length-1];
			}
			int i = Integer.parseInt(power);
			if (i < 3) {
				desc = context.getString(R.string.forecast_wind_vane);
			}else{
				desc = String.format(context.getString(R.string.home_trend_wind_degree), String.valueOf(i));
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		 catch (Exception e) {
			e.printStackTrace();
		}
		return desc;
	}
	
	/**
	 * Reads R.array.forecast_wind_vane on every call but fills windVanes only while the map is
	 * empty; entry 0 of the array is never mapped. The array needs at least nine entries. A
	 * shorter one throws IndexOutOfBounds, which getWindVane and getWindPower both catch.
	 */
	private static void initialData(Context context) {
		String[] vanes = context.getResources().getStringArray(R.array.forecast_wind_vane);
		if (windVanes == null) {
			windVanes = new HashMap<String, String>();
		}
		if (windVanes.size() == 0) {
			windVanes.put("1", vanes[1]);
			windVanes.put("2", vanes[2]);
			windVanes.put("3", vanes[3]);
			windVanes.put("4", vanes[4]);
			windVanes.put("5", vanes[5]);
			windVanes.put("6", vanes[6]);
			windVanes.put("7", vanes[7]);
			windVanes.put("8", vanes[8]);
		}
		
		// Loaded when the array is null or empty, which covers the state after release().
		if(windDegrees == null || windDegrees.length<=0){
			windDegrees = context.getResources().getStringArray(R.array.forecast_wind_degree);
		}
	}
	
	/**
	 * 取第一个天气代码
	 * 
	 * @param forecastWeatherCode
	 * @return
	 */
	public static int getWidgetForcastWeatherCode(String forecastWeatherCode) {

		// Always takes the first segment: "7/1" gives 7. It returns -1 for empty input or an
		// unparsable first segment; "/1" splits to ["", "1"] and parsing "" fails.
		int code = -1;
		if (TextUtils.isEmpty(forecastWeatherCode)) {
			return code;
		}
		
		if (forecastWeatherCode.contains(WEATHER_SPLIT)) {
			String[] codes_str = forecastWeatherCode.split(WEATHER_SPLIT);
			try {
				code = Integer.parseInt(codes_str[0]);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		} else {
			try {
				code = Integer.parseInt(forecastWeatherCode);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return code;
	}
	
	/**
	 * 
	 * @param context
	 * @param weatherCode
	 * @return
	 */
	public static int getWeatherIconSmallNew(Context context,String weatherCode) {
		// Empty input returns ic_sunny. Otherwise it takes the first segment, folds it and looks
		// it up: "23/1" -> 23 -> 9 -> ic_heavyrain. An unparsable code gives -1, and the lookup of
		// -1 misses and throws; the exception is caught, so ic_sunny stays.
		if(TextUtils.isEmpty(weatherCode)){
			return R.drawable.ic_sunny;
		}
		int smallImgId = R.drawable.ic_sunny;
		// true selects the first segment of a compound code.
		int key = getForecastWeatherCode(weatherCode,true);
		int value = key;
		
		// 转换
		if (sMapWeatherSmallPic.containsKey(key)) {
			value = sMapWeatherSmallPic.get(key);
		}

		// 添加小图标
		if (value >= 0) {
			try {
				smallImgId = sMapWeatherPicSmallNew.get(value);
			}catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				smallImgId = sMapWeatherPicSmallNew.get(key);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return smallImgId;
	}
	
	
	/**
	 * 取指定位置的天气代码
	 * 
	 * @param forecastWeatherCode
	 * @param forenoon
	 * @return
	 */
	public static int getForecastWeatherCode(String forecastWeatherCode,boolean forenoon) {

		// forenoon true selects segment 0 and false selects segment 1, so "2/7" with false gives
		// 7. "5/" splits to just ["5"], so 5 is returned whatever forenoon is. The result is -1 on
		// empty input or a parse failure.
		int code = -1;
		try {
			if (TextUtils.isEmpty(forecastWeatherCode)) {
				return code;
			}
			if (forecastWeatherCode.contains(WEATHER_SPLIT)) {
				String[] codes_str = forecastWeatherCode.split(WEATHER_SPLIT);
				// The length check covers input made only of slashes: split then returns an empty
				// array, and the method returns -1.
				if (codes_str != null && codes_str.length > 0) {
					if (codes_str.length >= 2) {
						if (forenoon) {
							try {
								code = Integer.parseInt(codes_str[0]);
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							try {
								code = Integer.parseInt(codes_str[1]);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} else {
						try {
							code = Integer.parseInt(codes_str[0]);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			} else {
				try {
					code = Integer.parseInt(forecastWeatherCode);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return code;
	}
	/**
	 * 上午取第一个天气代码，否则取最后一个
	 * @param forecastWeatherCodeTrend
	 * @return
	 */
	public static int getWeatherCodeFromString(String forecastWeatherCodeTrend) {

		// The choice of segment depends on the clock through DateUtils.isCurrentTimeForeNoon.
		// "1/7" gives 1 in the forenoon and 7 otherwise, and "1/7/3" gives 3 in the afternoon. A
		// single code is parsed as is, and failures give -1.
		int code = -1;
		if (TextUtils.isEmpty(forecastWeatherCodeTrend)) {
			return code;
		}
		
		if (forecastWeatherCodeTrend.contains(WEATHER_SPLIT)) {
			String[] codes_str = forecastWeatherCodeTrend.split(WEATHER_SPLIT);
			boolean isForenoon = DateUtils.isCurrentTimeForeNoon();
			if (isForenoon) {
				try {
					code = Integer.parseInt(codes_str[0]);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			} else {
				try {
					code = Integer.parseInt(codes_str[codes_str.length - 1]);
				} catch (NumberFormatException e) {
					e.printStackTrace();
					// This retry parses segment 0 outside any try, so a NumberFormatException here
					// reaches the caller.
					code = Integer.parseInt(codes_str[0]);
					
				}
			}
		} else {
			try {
				code = Integer.parseInt(forecastWeatherCodeTrend);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return code;
	}
	
	public static int getWeatherSmallIcon(Context context,String match) {
		// Same result as getWeatherIconSmallNew.
		return getWeatherIconSmallNew(context,match);
	}

	/** 取小图标描述*/
	public static int getForecastWeatherIconDay(Context context, int weatherCode) {
		// Folds the code and looks it up in sMapWeatherPicSmallNew, for example 35 -> 18 ->
		// ic_fog. A code missing from the map throws on unboxing, which is caught, so ic_sunny is
		// kept. A negative code is never a fold key, so value stays negative, the inner
		// weatherCode >= 0 test fails and ic_sunny is returned.
		int key = weatherCode;
		int value = weatherCode;
		// 转换
		if (sMapWeatherSmallPic.containsKey(key)) {
			value = sMapWeatherSmallPic.get(key);
		}

		// 取小图标
		int iconResId = R.drawable.ic_sunny;
		if (value >= 0) {
			try {
				iconResId = sMapWeatherPicSmallNew.get(value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			if (weatherCode >= 0) {
				try {
					iconResId = sMapWeatherPicSmallNew.get(weatherCode);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return iconResId;
	}
	
	/** 取小图标描述*/
	public static int getForecastWeatherIconNight(Context context, int weatherCode) {

		// Tries the night map first and then the day map. For example, 3 gives ic_nightrain, while
		// 7 has no night entry and gives ic_lightrain. Negative codes and codes missing from both
		// maps throw inside the try, which is caught, and the result stays ic_nightsunny.
		int key = weatherCode;
		int value = weatherCode;
		// 转换
		if (sMapWeatherSmallPic.containsKey(key)) {
			value = sMapWeatherSmallPic.get(key);
		}

		// 取小图标
		boolean hasNightDrawable = false;
		int iconResId = R.drawable.ic_nightsunny;

		if (value >= 0) {
			try {
                if (sMapNightWeatherPicSmallNew.containsKey(value)) {
                    hasNightDrawable = true;
                    iconResId = sMapNightWeatherPicSmallNew.get(value);
                }
                // hasNightDrawable keeps a found night icon from being overwritten by the day
                // lookup.
                if (!hasNightDrawable) {
                    iconResId = sMapWeatherPicSmallNew.get(value);
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
                if (sMapNightWeatherPicSmallNew.containsKey(weatherCode)) {
                    hasNightDrawable = true;
                    iconResId = sMapNightWeatherPicSmallNew.get(weatherCode);
                }
                if (!hasNightDrawable && sMapWeatherPicSmallNew != null) {
                    iconResId = sMapWeatherPicSmallNew.get(weatherCode);
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
		}        
		return iconResId;
	}
	
	
	/** 取小图标描述*/
	public static int getWidgetWeatherIconDay(Context context, int weatherCode) {
		// The widget counterpart of getForecastWeatherIconDay, using sMapWeatherPicWidgetSmall
		// with ic_sunny_widget as the default.
		int key = weatherCode;
		int value = weatherCode;
		// 转换
		if (sMapWeatherSmallPic.containsKey(key)) {
			value = sMapWeatherSmallPic.get(key);
		}

		// 取小图标
		int iconResId = R.drawable.ic_sunny_widget;
		if (value >= 0) {
			try {
				iconResId = sMapWeatherPicWidgetSmall.get(value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			if (weatherCode >= 0) {
				try {
					iconResId = sMapWeatherPicWidgetSmall.get(weatherCode);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return iconResId;
	}
	
	/** 取小图标描述*/
	public static int getWidgetWeatherIconNight(Context context, int weatherCode) {
		
		// The widget counterpart of getForecastWeatherIconNight. The night widget map is tried
		// first, then the day widget map, and ic_nightsunny_widget is the default.
		int key = weatherCode;
		int value = weatherCode;
		// 转换
		if (sMapWeatherSmallPic.containsKey(key)) {
			value = sMapWeatherSmallPic.get(key);
		}

		// 取小图标
		boolean hasNightDrawable = false;
		int iconResId =  R.drawable.ic_nightsunny_widget;
		if (value >= 0) {
			try {
                if (sMapNightWeatherPicWidgetSmall.containsKey(value)) {
                    hasNightDrawable = true;
                    iconResId = sMapNightWeatherPicWidgetSmall.get(value);
                }
                if (!hasNightDrawable) {
                    iconResId = sMapWeatherPicWidgetSmall.get(value);
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
                if (sMapNightWeatherPicWidgetSmall.containsKey(weatherCode)) {
                    hasNightDrawable = true;
                    iconResId = sMapNightWeatherPicWidgetSmall.get(weatherCode);
                }
                if (!hasNightDrawable && sMapWeatherPicWidgetSmall != null) {
                    iconResId = sMapWeatherPicWidgetSmall.get(weatherCode);
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return iconResId;
	}
	
	// 多云转暴雨
	public static String getWeatherDescFromResource(Context context, String weatherCode){
		// Empty input returns weather_no_data_desc. "1/7" becomes desc(1) + weather_type_change +
		// desc(7). Segments that do not parse are skipped, so a compound string with no valid
		// segment yields "" instead of the no-data text.
		String description = context.getString(R.string.weather_no_data_desc);
		if(TextUtils.isEmpty(weatherCode)){
			return description;
		}
		if (weatherCode.contains(WEATHER_SPLIT)){
			String [] weathers = weatherCode.split(WEATHER_SPLIT);
			StringBuffer sb = new StringBuffer();
			for(int i=0;i<weathers.length;i++){
				try {
					int weatherCodeItem = Integer.parseInt(weathers[i]);
					if(i!=0){
						sb.append(context.getString(R.string.weather_type_change));
					}
					sb.append(getWeatherDescFromExactCode(context,weatherCodeItem));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
			description = sb.toString();
		}else{
			try {
				description = getWeatherDescFromExactCode(context,Integer.parseInt(weatherCode));
			} catch (NumberFormatException e) {
				e.printStackTrace();
				// Logs the raw input under the "Tovan" tag, in addition to the stack trace.
				LogUtils.e("Tovan", "error parse weather : " + weatherCode);
			}
		}
		return description;
	}
	
	/** 拿到确切的天气描述 */
	public static String getWeatherDescFromExactCode(Context context, int weatherCode) {
		// Reads the array from resources on every call without caching it. The rules match
		// getWeatherCNFromExactCode: negative gives "", 53 gives the last entry, and any other
		// code indexes directly.
		String description = "";
		if(weatherCode < 0){
			return "";
		}
		try {						
			String[] weather_desc_array = context.getResources()
					.getStringArray(R.array.weather_style);

			if(weather_desc_array != null){

				if (weatherCode == 53){
					description = weather_desc_array[weather_desc_array.length - 1];
				}else{
					description = weather_desc_array[weatherCode];
				}
			}
			
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		return description;
	}
	
	/** 拿到确切的天气描述 */
	public static String getWidgettWeatherCNFromExactCode(Context context,
			int weatherCode) {
		// Loads the array on every call and stores it in widget_weather_desc. The code rules are
		// the same as getWeatherDescFromExactCode.
		String description = "";
		if(weatherCode < 0){
			return "";
		}
		try {
			
			widget_weather_desc = context.getResources().getStringArray(R.array.weather_style);
			if(widget_weather_desc != null){
				if (weatherCode == 53){
					description = widget_weather_desc[widget_weather_desc.length - 1];
				}else{
					description = widget_weather_desc[weatherCode];
				}
			}
			
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		return description;
	}
	
	// widget 天气描述
	public static String getWidgetWeatherDescFromResource(Context context, String weatherCode){
		// The default is weather_no_data_fresh, or widget_weather_sun when DeviceUtils.is360UI()
		// is true. Compound codes are joined with weather_type_change as in
		// getWeatherDescFromResource.
		String description = context.getString(R.string.weather_no_data_fresh);
		if (DeviceUtils.is360UI()) {
			description = context.getString(R.string.widget_weather_sun);
		}
		if(TextUtils.isEmpty(weatherCode)){
			return description;
		}
		if (weatherCode.contains(WEATHER_SPLIT)){
			String [] weathers = weatherCode.split(WEATHER_SPLIT);
			StringBuffer sb = new StringBuffer();
			for(int i=0;i<weathers.length;i++){
				try {
					int weatherCodeItem = Integer.parseInt(weathers[i]);
					if(i!=0){
						sb.append(context.getString(R.string.weather_type_change));
					}
					sb.append(getWidgettWeatherCNFromExactCode(context,weatherCodeItem));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
			description = sb.toString();
		}else{
			try {
				description = getWidgettWeatherCNFromExactCode(context,Integer.parseInt(weatherCode));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		// "-1" parses, but a negative code makes getWidgettWeatherCNFromExactCode return "". This
		// check puts the device-specific default back in that case.
		if ("-1".equals(weatherCode) && TextUtils.isEmpty(description)) {
			description = context.getResources().getString(R.string.weather_no_data_fresh);
			if (DeviceUtils.is360UI()) {
				description = context.getString(R.string.widget_weather_sun);
			}
		}
		return description;
	}
	
	/**
	 * With no forecasts it defers to DateUtils.isCurrentTimeNight. Otherwise it counts whole days
	 * since the first forecast's forecast_time and reads sunrise and sunset from the forecast at
	 * that index. Now counts as night when it falls outside [sunup, sundown]. Any exception, such
	 * as a parse failure, is caught and gives false.
	 */
	public static boolean isCurrentTimeNight(CityWeatherInfoBean citybean) {    
        boolean isNight = false;
        try {
        	if (citybean == null || citybean.mForecastBeans == null || citybean.mForecastBeans.size() == 0) {
        		return DateUtils.isCurrentTimeNight();
        	} else {
        		ArrayList<ForecastBean> beanList = citybean.mForecastBeans;
		        if (beanList != null && beanList.size() > 0) {
		            
		                String forecast_time = beanList.get(0).forecast_time;
		                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		                // forecast_time must match "yyyy-MM-dd HH:mm:ss". A mismatch throws
		                // ParseException, which the outer catch turns into false.
		                long startTime = dateFormat.parse(forecast_time).getTime();
		                long endTime = System.currentTimeMillis();
		                
		                long sunup = 0;
		                long sundown = 0;
		                //starttime时间为当天，而未来天数为明天，因此time_zone需要减1处理，否则会利用当天日出日落进行判断
		                int time_zone = (int) ((endTime - startTime) / one_day) - 1;
		                if (time_zone < 0) {
		                    Math.abs(time_zone);
		                }
		                
		                // realTimeZone is the whole-day count. When it is 0 (same day as
		                // forecast_time) or at least the list size, no forecast is read and
		                // isNight stays false.
		                int realTimeZone = time_zone + 1;
		                if(realTimeZone > 0 && realTimeZone <  beanList.size()){
		                    ForecastBean forecastBean = beanList.get(realTimeZone);
		                    String sunUp = forecastBean.forecast_sunrise;
		                    String sundDown = forecastBean.forecast_sunset;                    
		                    
		                    // If sunrise is empty, sunup and sundown stay 0. Any current time is
		                    // then past sundown, so the result is night.
		                    if (!TextUtils.isEmpty(sunUp)) {
		                        if (sunUp.contains(":")) {
		                            // "HH:mm" values are placed on today's date by getSunTime.
		                            // Other values are parsed as epoch milliseconds.
		                            sunup = getSunTime(sunUp);
		                            sundown = getSunTime(sundDown);
		                        } else {
		                            sunup = Long.valueOf(sunUp);
		                            sundown = Long.valueOf(sundDown);
		                        }
		                    } 

		                    if (!(endTime >= sunup && endTime <= sundown)) {
		                        isNight = true;
		                    }
		                    
		                    Log.w("Merel","isNight " + isNight +"sunrise " + sunUp+ "sunset " + sundDown + "current " + System.currentTimeMillis());
		                }    

		        }
        	}
                
        }catch (Exception e) {
			e.printStackTrace();
		}
        return isNight;
		
        
	}
	
	/**
	 * Puts "06:30" on today's date at 06:30. Calendar.getInstance starts from now, and only the
	 * hour and minute are set, so the current seconds and milliseconds carry over.
	 */
	private static long getSunTime(String sun) {
		String[] sunTimes = sun.split(":");
		int hour = Integer.parseInt(sunTimes[0]);
		int minuit = Integer.parseInt(sunTimes[1]);

		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, hour);
		cal.set(Calendar.MINUTE, minuit);
		return cal.getTimeInMillis();
	}
	

	/** 获取AQI图标资源Id */
	public static int getAqiIconResId(String aqi) {
		// Levels "1" to "6" map to aqi_level_01 to 06. Empty input gives 01. Any other non-empty
		// string, including "7" or "0", gives 07.
		if (TextUtils.isEmpty(aqi)) {
			return R.drawable.aqi_level_01;
		}
		if ("1".equals(aqi)) {
			return R.drawable.aqi_level_01;
		} else if ("2".equals(aqi)) {
			return R.drawable.aqi_level_02;
		} else if ("3".equals(aqi)) {
			return R.drawable.aqi_level_03;
		} else if ("4".equals(aqi)) {
			return R.drawable.aqi_level_04;
		} else if ("5".equals(aqi)) {
			return R.drawable.aqi_level_05;
		} else if ("6".equals(aqi)) {
			return R.drawable.aqi_level_06;
		}
		return R.drawable.aqi_level_07;
	}

	/** 获取PM2.5图标资源Id */
	public static int getPMIconID(String data_pm) {
		// Levels "1" to "6" map to btn_pm25_level_1 to 6. Empty input gives level 1, and any other
		// string gives level 6.
		if (TextUtils.isEmpty(data_pm)) {
			return R.drawable.btn_pm25_level_1;
		}
		try {
			if ("1".equals(data_pm)) {
				return R.drawable.btn_pm25_level_1;
			} else if ("2".equals(data_pm)) {
				return R.drawable.btn_pm25_level_2;
			} else if ("3".equals(data_pm)) {
				return R.drawable.btn_pm25_level_3;
			} else if ("4".equals(data_pm)) {
				return R.drawable.btn_pm25_level_4;
			} else if ("5".equals(data_pm)) {
				return R.drawable.btn_pm25_level_5;
			} else if ("6".equals(data_pm)) {
				return R.drawable.btn_pm25_level_6;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return R.drawable.btn_pm25_level_1;
		}

		return R.drawable.btn_pm25_level_6;
	}
	
	
	/**
	 * These index codes match ExpBean.exp_no. createLifeBean and getLiftIcon both branch on them.
	 */
	public static final String INDEX_DRESS = "2";
	public static final String INDEX_CATCH_CODE = "3";
	public static final String INDEX_CAR_WASH = "4";
	public static final String INDEX_SPORT = "5";
	public static final String INDEX_ULTRAVIOLETRAYS = "55";
	public static final String INDEX_FISHING = "16";
	
	/**
	 * Returns 0 for an unknown index code, meaning no icon resource.
	 */
	public static int getLiftIcon(String index) {
		if (INDEX_DRESS.equals(index)) {
			return R.drawable.ic_lifeindex_dress;
		} else if (INDEX_SPORT.equals(index)) {
			return R.drawable.ic_lifeindex_sport;
		} else if (INDEX_CATCH_CODE.equals(index)) {
			return R.drawable.ic_lifeindex_catchacold;
		} else if (INDEX_CAR_WASH.equals(index)) {
			return R.drawable.ic_lifeindex_carwash;
		} else if (INDEX_ULTRAVIOLETRAYS.equals(index)){
			return R.drawable.ic_lifeindex_ultravioletrays;
		} else if (INDEX_FISHING.equals(index)) {
			return R.drawable.ic_lifeindex_fishing;
		}

		return 0;
	}
	
	/**
	 * Fills the given bean in place and returns the same object. exp_no chooses the index, and
	 * exp_extend7 is a 1-based level that picks the note text. An unlisted level gives an empty
	 * note, and an unknown exp_no returns the bean unchanged. For the six known indexes
	 * exp_extend7 must not be null, since a switch on a null String throws NullPointerException.
	 */
	public static ExpBean createLifeBean(Context context, ExpBean bean) {
		if (bean == null) {
			return null;
		}
		String expNo = bean.exp_no;
		
		if (INDEX_DRESS.equals(expNo)) {
			bean.exp_name = context.getString(R.string.clad_cladindex);
			String expExtend7 = bean.exp_extend7;
			int idx = -1;
			// Maps level "1".."7" to 0..6. Any other value leaves -1, which reaches the default
			// case below.
			switch (expExtend7) {
			case "1":
				idx = 0;
				break;
			case "2":
				idx = 1;
				break;
			case "3":
				idx = 2;
				break;
			case "4":
				idx = 3;
				break;
			case "5":
				idx = 4;
				break;
			case "6":
				idx = 5;
				break;
			case "7":
				idx = 6;
			}
			
			// Levels 6 and 7 both use clad_ssleeve.
			switch (idx) {
				case 0:
					bean.exp_note = context.getString(R.string.clad_downjacket);
					break;
				case 1:
					bean.exp_note = context.getString(R.string.clad_thickcoat);
					break;
				case 2:
					bean.exp_note = context.getString(R.string.clad_sweater);
					break;
				case 3:
					bean.exp_note = context.getString(R.string.clad_thincoat);
					break;
				case 4:
					bean.exp_note = context.getString(R.string.clad_lsleeve);
					break;
				case 5:
					bean.exp_note = context.getString(R.string.clad_ssleeve);
					break;
				case 6:
					bean.exp_note = context.getString(R.string.clad_ssleeve);
					break;
				default:
					bean.exp_note = "";
					break;
			}
		} else if (INDEX_SPORT.equals(expNo)) {
			bean.exp_name = context.getString(R.string.sport_index);
			
			int sportIdx = -1;
			// Only levels "1" to "3" are defined for the sport index.
			switch (bean.exp_extend7) {
			case "1":
				sportIdx = 0;
				break;
			case "2":
				sportIdx = 1;
				break;
			case "3":
				sportIdx = 2;
				break;
			default:
				break;
			}
			
			switch (sportIdx) {
			case 0:
				bean.exp_note = context.getString(R.string.sport_suitable);
				break;
			case 1:
				bean.exp_note = context.getString(R.string.sport_msuitable);
				break;
			case 2:
				bean.exp_note = context.getString(R.string.sport_sindoor);
				break;
			default:
				bean.exp_note = "";
				break;
			}
		} else if (INDEX_CATCH_CODE.equals(expNo)) {
			bean.exp_name = context.getString(R.string.cold_coldindex);
			
			String expExtend7 = bean.exp_extend7;
			int idx = -1;
			// Cold index levels "1" to "4" run from cold_noteasy up to cold_exteasy.
			switch (expExtend7) {
			case "1":
				idx = 0;
				break;
			case "2":
				idx = 1;
				break;
			case "3":
				idx = 2;
				break;
			case "4":
				idx = 3;
				break;
			default:
				break;
			}
			
			switch (idx) {
			case 0:
				bean.exp_note = context.getString(R.string.cold_noteasy);
				break;
			case 1:
				bean.exp_note = context.getString(R.string.cold_easier);
				break;
			case 2:
				bean.exp_note = context.getString(R.string.cold_easily);
				break;
			case 3:
				bean.exp_note = context.getString(R.string.cold_exteasy);
				break;
			default:
				bean.exp_note = "";
				break;
			}
		} else if (INDEX_CAR_WASH.equals(expNo)) {
			bean.exp_name = context.getString(R.string.car_washindex);
			int carwidx = -1;
			// Car wash levels 1 and 2 reuse the sport_suitable text, and levels 3 and 4 both use
			// car_nsuitable.
			switch (bean.exp_extend7) {
			case "1":
				carwidx = 0;
				break;
			case "2":
				carwidx = 1;
				break;
			case "3":
				carwidx = 2;
				break;
			case "4":
				carwidx = 3;
				break;
			default:
				break;
			}
			
			switch (carwidx) {
			case 0:
				bean.exp_note = context.getString(R.string.sport_suitable);
				break;
			case 1:
				bean.exp_note = context.getString(R.string.sport_suitable);
				break;
			case 2:
				bean.exp_note = context.getString(R.string.car_nsuitable);
				break;
			case 3:
				bean.exp_note = context.getString(R.string.car_nsuitable);
				break;
			default:
				bean.exp_note = "";
				break;
			}
		} else if (INDEX_ULTRAVIOLETRAYS.equals(expNo)){
			bean.exp_name = context.getString(R.string.sunpro_index);
			String expExtend7 = bean.exp_extend7;
			int idx = -1;
			// The sun protection index has five levels, from sunpro_low to sunpro_extreme.
			switch (expExtend7) {
			case "1":
				idx = 0;
				break;
			case "2":
				idx = 1;
				break;
			case "3":
				idx = 2;
				break;
			case "4":
				idx = 3;
				break;
			case "5":
				idx = 4;
				break;
			default:
				break;
			}
			switch (idx) {
			case 0:
				bean.exp_note = context.getString(R.string.sunpro_low);
				break;
			case 1:
				bean.exp_note = context.getString(R.string.sunpro_moderate);
				break;
			case 2:
				bean.exp_note = context.getString(R.string.sunpro_high);
				break;
			case 3:
				bean.exp_note = context.getString(R.string.sunpro_vhigh);
				break;
			case 4:
				bean.exp_note = context.getString(R.string.sunpro_extreme);
				break;
			default:
				bean.exp_note = "";
				break;
			}
		} else if (INDEX_FISHING.equals(expNo)){
			bean.exp_name = context.getString(R.string.fish_index);
			String expExtend7 = bean.exp_extend7;
			int idx = -1;
			// For fishing, level 1 is the unsuitable end and level 3 the suitable end.
			switch (expExtend7) {
			case "1":
				idx = 0;
				break;
			case "2":
				idx = 1;
				break;
			case "3":
				idx = 2;
				break;
			default:
				break;
			}
			switch (idx) {
			case 0:
				bean.exp_note = context.getString(R.string.fish_nsuitable);
				break;
			case 1:
				bean.exp_note = context.getString(R.string.fish_msuitable);
				break;
			case 2:
				bean.exp_note = context.getString(R.string.fish_suitable);
				break;
			default:
				bean.exp_note = "";
				break;
			}
		}
		
		return bean;
	}
	
	/**
	 * 当前无雨雪时返回逐小时的降雨降雪描述
	 * @return
	 */
	public static String getCurrentSpecialWeatherDesc(Context context,CityWeatherInfoBean bean){
		// Returns the hourly rain or snow summary only when the current weather is neither rain
		// nor snow. A null bean, or current rain or snow, returns null. With no mActualBean both
		// flags stay false, so the hourly summary is still computed.
		if(bean!=null){
			boolean hasRain = false;
			boolean hasSnow = false;
			if (bean.mActualBean!=null) {
				String currentWeatherCode = bean.mActualBean.actual_weather_type;
				hasRain = checkRain(context, currentWeatherCode);		
				hasSnow = checkSnow(context, currentWeatherCode);
			}
			if (!hasRain && !hasSnow) {
				ArrayList<HourWeather> hourBeans = bean.mHourWeathers;
				return getHourSpecialWeatherDesc(context,hourBeans);
			}
		}
		return null;
	}
	
	/**
	 * 当前无雨雪时返回逐小时的降雨降雪描述
	 * @return
	 */
	public static String getCurrentSpecialWeatherDesc(Context context,WidgetWeather widgetWeather){
		// Same rule as the CityWeatherInfoBean overload, using the widget's current code and hour
		// list.
		if(widgetWeather!=null){
			// The int code is turned into a String for the rain and snow checks.
			boolean hasRain = checkRain(context,widgetWeather.weatherCode+"");
			boolean hasSnow = checkSnow(context,widgetWeather.weatherCode+"");
			if (!hasRain && !hasSnow) {
				ArrayList<HourWeather> hourBeans = widgetWeather.hourBeanList;
				return getHourSpecialWeatherDesc(context,hourBeans);
			}
		}
		return null;
	}


	/**
	 * 未来降雨描述
	 * @param hourWeathers
	 * @return
	 */
	public static String getHourSpecialWeatherDesc(Context context,ArrayList<HourWeather> hourWeathers){
	
		// Sorts rainy and snowy hours into morning (7-11), afternoon (12-18) and night (19-23
		// today, plus 0-5 of the coming night). Hour 6 falls in no bucket. Snow is examined only
		// when no rain bucket is set. For example, at 10:00 with rain at 14:00 and 20:00,
		// afternoon and night are set, so rain_all is returned. Null or empty input returns null.
		if (hourWeathers!=null && hourWeathers.size() > 0) {
			int currHour = DateUtils.getCurrentTimeHour();
			
			boolean morning_have_rain = false;
			boolean afternoon_have_rain = false;
			boolean night_have_rain = false;
			
			boolean morning_have_rainsnow = false;
			boolean afternoon_have_rainsnow = false;
			boolean night_have_rainsnow = false;
			
			String int_morning_rain = context.getResources().getString(R.string.rain_morning);
			String int_afternoon_rain = context.getResources().getString(R.string.rain_afternoon);
			String int_night_rain = context.getResources().getString(R.string.rain_night);
			String int_all_rain = context.getResources().getString(R.string.rain_all);
			
			String int_morning_rainsnow = context.getResources().getString(R.string.snow_morning);
			String int_afternoon_rainsnow = context.getResources().getString(R.string.snow_afternoon);
			String int_night_rainsnow = context.getResources().getString(R.string.snow_night);
			String int_all_rainsnow = context.getResources().getString(R.string.snow_all);
			
			for(HourWeather hourWeather:hourWeathers){
			
				// Only the hour of mTime is used for the buckets.
				int afterTime = DateUtils.getHourByMillisecond(hourWeather.mTime);
				try {
					
					boolean isToday = false;
					boolean isAfterMidNight = false; 
					// isCurrentDay receives the millisecond timestamp as a String.
					if(DateUtils.isCurrentDay(""+hourWeather.mTime)){
						isToday = true;
					}else{
						
						// The difference is in milliseconds and is compared with one_day. A time
						// already past gives a negative value and also passes the test.
						long betweenSeconds =  hourWeather.mTime - System.currentTimeMillis();
						if(betweenSeconds<one_day){
							// Only hours before 6 of a day other than today count, and they count
							// as night.
							if(afterTime<6){
								isAfterMidNight = true;
							}
						}
					}
					
					boolean isRain = checkRain(context,hourWeather.mWeatherCode);
					boolean isRainSnow = checkSnow(context,hourWeather.mWeatherCode);
					
					if(isRain){
						//早中晚判定
						if(isToday){
							// Hour 6 and hours 0 to 5 of today fall into no bucket.
							if(afterTime>6 && afterTime<12){
								morning_have_rain = true;
							}else if(afterTime>=12 && afterTime<19){
								afternoon_have_rain = true;
							}else if(afterTime>=19){
								night_have_rain = true;
							}
						}else if(isAfterMidNight){
							if(afterTime>=0&&afterTime<6){
								night_have_rain = true;
							}
						}
					}
					
					if(isRainSnow){
						if(isToday){
						if(afterTime>6 && afterTime<12){
								morning_have_rainsnow = true;
							}else if(afterTime>=12 && afterTime<19){
								afternoon_have_rainsnow = true;
							}else if(afterTime>=19){
								night_have_rainsnow = true;
							}
						}else if(isAfterMidNight){
							if(afterTime>=0&&afterTime<6){
								night_have_rainsnow = true;
							}
						}
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
			
			boolean currentMorning = false;
			boolean currentAfternoon = false;
			boolean currentMidNight = false;
			
			// This is the period of now. Hour 6 sets none of the three flags, so at that hour only
			// the night-only and mixed branches can return text.
			if(currHour > 6 && currHour<12){
				currentMorning = true;
			}else if(currHour >= 12 && currHour<19){
				currentAfternoon = true;
			}else if(currHour >= 19 || currHour < 6){
				currentMidNight = true;
			}
			//上午雨
			if (morning_have_rain && !afternoon_have_rain && !night_have_rain) {
				// Rain only in the morning is reported only while it is still morning; otherwise
				// the method falls through and returns null.
				if(currentMorning){
					return int_morning_rain;
				}
			} else if (!morning_have_rain && afternoon_have_rain && !night_have_rain) {
				// Rain only in the afternoon is reported until the afternoon ends.
				if(currentMorning || currentAfternoon){
					return int_afternoon_rain;
				}
			} else if (!morning_have_rain && !afternoon_have_rain && night_have_rain) {
				// Rain only at night is reported at any hour.
				return int_night_rain;
			} else if (morning_have_rain || afternoon_have_rain || night_have_rain) {
				// Mixed periods report night rain when now is night, and all-day rain otherwise.
				if(currentMidNight){
					return int_night_rain;
				}
				return int_all_rain;
			} else {
				//上午雪
				if (morning_have_rainsnow && !afternoon_have_rainsnow && !night_have_rainsnow) {
					if(currentMorning){
						return int_morning_rainsnow;
					}
				} else if (!morning_have_rainsnow && afternoon_have_rainsnow && !night_have_rainsnow) {
					if(currentMorning || currentAfternoon){
						return int_afternoon_rainsnow;
					}
				} else if (!morning_have_rainsnow && !afternoon_have_rainsnow && night_have_rainsnow) {
					return int_night_rainsnow;
				} else if (morning_have_rainsnow || afternoon_have_rainsnow || night_have_rainsnow) {
					if(currentMidNight){
						return int_night_rainsnow;
					}
					return int_all_rainsnow;
				}
			}
		}
		return null;
	}
	
	/**
	 * Uses the app's colored small-icon maps when NotifityUtils.useColorStatusBarIcon is true, and
	 * the notification maps otherwise. The code comes from getWeatherCodeFromString, is not
	 * folded, and night is judged by WeatherDateUtils.isCurrentTimeNight(bean). For example, at
	 * night with the notification maps, code 9 has no night entry, so it falls back to
	 * notify_ic_moderaterain. A negative code or a miss in both maps returns notify_ic_default.
	 */
	public static int getNoticebarWeatherIcon(Context context,String weatherCodeTrend,CityWeatherInfoBean bean,int day){
		HashMap<Integer, Integer> smallMap = WeatherUtils.sMapWeatherPicSmallNew;
		HashMap<Integer, Integer> nightIconMap = WeatherUtils.sMapNightWeatherPicSmallNew;
		
		if (!NotifityUtils.useColorStatusBarIcon(context)){
			smallMap = WeatherUtils.sMapTuoPanWeatherPic;
			nightIconMap = WeatherUtils.sMapTuoPanNeightWeatherPic;
		}
		
		// Called outside the try, so an exception from the afternoon fallback parse reaches the
		// caller.
		int key = getWeatherCodeFromString(weatherCodeTrend);
		int value = -1;
		int imgResource = R.drawable.notify_ic_default;
		if (key >= 0) {
			try {
				// In the colored maps, raw codes such as 23 have no key and fall through to
				// notify_ic_default.
				if (WeatherDateUtils.isCurrentTimeNight(bean)) {
					if(nightIconMap.containsKey(key)){
						value = nightIconMap.get(key);
					}
				} else {
					if(smallMap.containsKey(key)){
						value = smallMap.get(key);
					}
				}
				
				// A night miss leaves value at -1 and retries the day map. A second miss returns
				// the default.
				if(value<0){
					if(smallMap.containsKey(key)){
						value = smallMap.get(key);
					}
					if(value<0){
						return imgResource;
					}
				}
				imgResource = value;
			} catch (Exception e) {
			}
			
		}
		return imgResource;
	}

	/**
	 * Prefixes the package name. For example, ".action.SHOW_PM" becomes
	 * "com.selrelia.android.weather.action.SHOW_PM". An empty action gives the main activity class
	 * name.
	 */
	public static String getTargetAction(String action){
		if(TextUtils.isEmpty(action)){
			return getLauncherAction();
		}
		return WEATHER_PKG_NAME + action;
	}
	

	public static final String WEATHER_ACTION_SHOW_TREND = ".action.SHOW_WEATHER_TREND";
	public static final String WEATHER_ACTION_SCREEN_ON = ".SCREEN_ON";
	public static final String WEATHER_ACTION_UPDATE_WIDGET = ".action.SHOURD_UPDATE";

	public static final String WEATHER_LAUNCHER_WARNING = ".action.WarningActivity";//预警
	public static final String WEATHER_LAUNCHER_SHOWPM = ".action.SHOW_PM";//pm
	public static final String WEATHER_LAUNCHER_PUREWEB = ".action.PureWebview";
	public static final String WEATHER_LAUNCHER_EVENT_WEB = ".action.WeatherEventWeb";
	public static final String WEATHER_LAUNCHER_TUOPAN = ".SettingActivity";
	/**
	 * Holds the same literal that getLauncherAction returns.
	 */
	public static final String WEATHER_LAUNCHER_ACTION = "com.selrelia.android.weather.MainWeatherActivity";
	
	/**
	 * getTargetAction prefixes this package name to relative actions such as ".action.SHOW_PM".
	 */
	public static final String WEATHER_PKG_NAME = "com.selrelia.android.weather";
	public static final String WEATHER_UPDATE_ACTION_INNER = "com.selrelia.android.weather.updateweather";
	public static final String UPDATE_AUTO_WORK = "com.selrelia.android.weather.UPDATE_WORK";
	public static final String AUTO_UPDATE = "auto_update";
	public static final String WEATHER_ACTION_CITY_CHANGE = "android.intent.action.WIDGET_CITY_CHANGE";

	/**
	 * 拿类名
	 */
	public static String getLauncherAction(){
		// This literal is written separately from WEATHER_LAUNCHER_ACTION, so changing one does
		// not change the other.
		return "com.selrelia.android.weather.MainWeatherActivity";
	}
	/**
	 * 更新天气
	 * @return
	 */
	public static String getRefreshAction(){
		return WEATHER_UPDATE_ACTION_INNER;
	}

	/**
	 * 定闹铃
	 * @return
	 */
	public static String getSetAutoWorkAction(){
		return UPDATE_AUTO_WORK;
	}

	
	/**
	 * Two codes count as similar when getWeakWeatherCode returns the same value for both. Empty or
	 * non-numeric input returns false.
	 */
	public static boolean isSimilarWeather(String weatherA,String weatherB){
		if (!TextUtils.isEmpty(weatherA) && !TextUtils.isEmpty(weatherB)) {
			try {
				int code_a = Integer.valueOf(weatherA);
				int code_b = Integer.valueOf(weatherB);
				if (com.selrelia.android.common.utils.WeatherUtils.getWeakWeatherCode(code_a) == com.selrelia.android.common.utils.WeatherUtils.getWeakWeatherCode(code_b)) {
					return true;
				} else {
					return false;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			return false;
		}
		return false;
	}
	
	/**
	 * 清空 静态变量占用的内存
	 */
	public static void release(){
		// Clears only the lazily loaded arrays and the wind map, and the next call that needs one
		// reloads it. The static icon maps and WARN_TYPE_MAP are kept.
		windDegrees = null;
		windVanes = null;
		weather_desc = null;
		widget_weather_desc = null;
		weather_trend_desc = null;
		mAqiLevelShort = null;
	}
	
	
	/**
	 * widget 小时天气图标，夜间优先使用夜间图标
	 * @param context
	 * @param widgetWeather
	 * @param weatherCodeTrend
	 * @return
	 */
	public static int getWidgetIcon(Context context,WidgetWeather widgetWeather,String weatherCodeTrend){

		// Picks the segment for the time of day, folds it, and asks
		// WeatherWidgetUtil.isCurrentNight with the current time. At night the night app icon is
		// preferred, with the day icon as fallback. It uses the app icon maps, not the widget
		// ones. A negative key, or a code missing from the day map, keeps ic_sunny.
		int key = getWeatherCodeFromString(weatherCodeTrend);
		int value = key;
		int imgResource = R.drawable.ic_sunny;
		if (key >= 0) {
			if (sMapWeatherSmallPic.containsKey(key)) {
				value = sMapWeatherSmallPic.get(key);
			}
			boolean hasNightDrawable = false;
			if (value >= 0) {
				try {
					long currentTime = System.currentTimeMillis();
					boolean currentNight = WeatherWidgetUtil.isCurrentNight(widgetWeather, currentTime);
					
					if (currentNight) {
						if (sMapNightWeatherPicSmallNew.containsKey(value)) {
							hasNightDrawable = true;
							imgResource = sMapNightWeatherPicSmallNew.get(value);
						}
					}

					if (!hasNightDrawable) {
						imgResource = sMapWeatherPicSmallNew.get(value);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				try {
					long currentTime = System.currentTimeMillis();
					boolean currentNight = WeatherWidgetUtil.isCurrentNight(widgetWeather, currentTime);	
					if (currentNight) {
						if (sMapNightWeatherPicSmallNew.containsKey(key)) {
							hasNightDrawable = true;
							imgResource = sMapNightWeatherPicSmallNew.get(key);
						}
					}

					if (!hasNightDrawable) {
						imgResource = sMapWeatherPicSmallNew.get(key);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
		return imgResource;
	}
	
	
	/**
	 * 取小图标描述
	 * 
	 * @return
	 */
	public static int getWeatherWidgetIcon(Context context,String forecastWeatherCode) {
		
		// Empty input gives ic_sunny_widget. Otherwise it takes the first segment, folds it and
		// looks it up in the day widget map: "35/1" -> 18 -> ic_fog_widget. Misses are caught and
		// keep the default.
		if (TextUtils.isEmpty(forecastWeatherCode)) {
			return R.drawable.ic_sunny_widget;
		}
		
		int key = WeatherUtils.getForecastWeatherCode(forecastWeatherCode,true);
		int value = key;

		// 转换
		if (sMapWeatherSmallPic.containsKey(key)) {
			value = sMapWeatherSmallPic.get(key);
		}

		// 取小图标
		int iconResId = R.drawable.ic_sunny_widget;
		if (value >= 0) {
			try {
				iconResId = sMapWeatherPicWidgetSmall.get(value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				iconResId = sMapWeatherPicWidgetSmall.get(key);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return iconResId;
	}
	
	/** 根据时间获取图标*/
	public static int getWeratherIcon(Context context,String weatherCode) {
		// Uses the current time, so the day or night choice follows the device clock.
		return getWeratherIcon(context,weatherCode,System.currentTimeMillis());
	}
	
	/** 根据时间获取图标*/
	public static int getWeratherIcon(Context context,String weatherCode,long time) {
		int icon = 0;
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int curweatherCode = 0;
		try {
			curweatherCode = Integer.valueOf(weatherCode);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		if (hour >= 6 && hour < 18) {
			//获取当天
			icon = getForecastWeatherIconDay(context, curweatherCode);
		} else {
			icon = getForecastWeatherIconNight(context, curweatherCode);
		}
		
		return icon;
	}

	/**
	 * 匹配对应时间段的天气图标
	 * @param context
	 * @param weatherCode 天气code
	 * @param timezone 要判断的时间
	 * @param startSunup 日出时间
	 * @param endSundown 日落时间
	 * @param tomorrow 是否是明天
	 * @return
	 */
	public static int getWeratherIcon(Context context,String weatherCode,long timezone,String startSunup,String endSundown,boolean tomorrow) {
		// Builds sunup and sundown from "HH:mm" on today's date, or from epoch millisecond
		// strings, and adds one_day to both when tomorrow is true. Day means sunup <= timezone <
		// sundown with sundown later, as with 06:00, 18:00 and noon. When sundown comes before
		// sunup, a time before sundown or from sunup until sundown + one_day also counts as day.
		// Empty times leave both at 0, which makes any current epoch time night. A non-numeric,
		// colon-free time throws NumberFormatException to the caller.
		int icon = 0;
		int curweatherCode = 0;
		try {
			curweatherCode = Integer.valueOf(weatherCode);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		boolean current_time_zone_day = false;	//当前时间在时区下 是否是白天
		long sunup = 0;
		long sundown = 0;
		if (!TextUtils.isEmpty(startSunup)) {
			if (startSunup.contains(":")) {
				sunup = DateUtils.getSunTime(startSunup);
			} else {
				sunup = Long.valueOf(startSunup);
			}
		}
		if (!TextUtils.isEmpty(endSundown)) {
			if (endSundown.contains(":")) {
				sundown = DateUtils.getSunTime(endSundown);
			} else {
				sundown = Long.valueOf(endSundown);
			}
		}
		if (tomorrow) {//是否添加一天
			sunup = sunup + one_day;
			sundown = sundown + one_day;
		}
		// The interval is half-open, so a time exactly at sundown falls to the else branch.
		if (timezone >= sunup && timezone < sundown){//判断是否是白天
			if (sundown > sunup) {
				//白天
				current_time_zone_day = true;
			} else {
				current_time_zone_day = false;
			}

		} else {
			// This branch handles sun times that cross midnight, which is why it compares against
			// sundown + one_day.
			if ((timezone < sundown) || (timezone >= sunup && (timezone < sundown + one_day))) {
				// 日落早于日出时（跨天）仍算白天
				if (sundown < sunup) {
					current_time_zone_day = true;
				} else {
					current_time_zone_day = false;
				}
			} else {
				//晚上
				current_time_zone_day = false;
			}
		}

		if (current_time_zone_day) {
			icon = getForecastWeatherIconDay(context, curweatherCode);
		} else {
			icon = getForecastWeatherIconNight(context, curweatherCode);
		}

		return icon;
	}
	
	/**
	 * 日出 日落 时间转换
	 * @param sun
	 * @param isTom
	 * @return
	 */
	public static long getSunTime(String sun,boolean isTom) {
		// Returns 0 for empty input. "06:30" becomes 06:30 today, or tomorrow when isTom is true,
		// keeping the current seconds and milliseconds. The next day is set as DATE + 1, and a
		// lenient Calendar rolls day 32 into the next month.
		if (TextUtils.isEmpty(sun)) {
			return 0;
		}
        String[] sunTimes = sun.split(":");
        int hour = Integer.parseInt(sunTimes[0]);
        int minuit = Integer.parseInt(sunTimes[1]);

        Calendar cal = Calendar.getInstance();
		Calendar cal_cur = Calendar.getInstance();
		cal_cur.setTimeInMillis(System.currentTimeMillis());

        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minuit);
		
		if (isTom) {
			cal.set(Calendar.DATE, (cal_cur.get(Calendar.DATE) + 1));
		}
        return cal.getTimeInMillis();
    }

	/**
	 * Maps warning type names to alert icons. Every name in WARN_TYPE has an entry here, plus the
	 * "其他" fallback.
	 */
	private static final Map<String, Integer> WARN_TYPE_MAP = new HashMap<>();
	private static final String[] WARN_TYPE = {"寒潮","干旱","霜冻","大风","冰雹","霾","高温","大雾","雷电","暴雨","道路结冰","沙尘暴","暴雪","台风","森林火险","雷电大风"};
	private static final String WARN_LEVEL_1 = "红色";
	private static final String WARN_LEVEL_2 = "橙色";
	private static final String WARN_LEVEL_3 = "黄色";
	private static final String WARN_LEVEL_4 = "蓝色";
	private static final String WARN_LEVEL_5 = "白色";
	private static final String WARN_LEVEL_OTHER = "其他";

	static {

		WARN_TYPE_MAP.put("台风", R.drawable.ic_alert_typhoon);
		WARN_TYPE_MAP.put("暴雨", R.drawable.ic_alert_rainstorm);
		WARN_TYPE_MAP.put("暴雪", R.drawable.ic_snowstorm_alert_pic_small);
		WARN_TYPE_MAP.put("寒潮", R.drawable.ic_alert_coldwave);
		WARN_TYPE_MAP.put("大风", R.drawable.ic_alert_gale);
		WARN_TYPE_MAP.put("沙尘暴", R.drawable.ic_alert_sandstorm);
		WARN_TYPE_MAP.put("高温", R.drawable.ic_alert_heatwave);
		WARN_TYPE_MAP.put("干旱", R.drawable.ic_alert_drought);
		WARN_TYPE_MAP.put("雷电", R.drawable.ic_alert_lightning);
		WARN_TYPE_MAP.put("冰雹", R.drawable.ic_alert_hail);
		WARN_TYPE_MAP.put("霜冻", R.drawable.ic_alert_frost);
		WARN_TYPE_MAP.put("霾", R.drawable.ic_alert_haze);
		WARN_TYPE_MAP.put("道路结冰", R.drawable.ic_alert_roadicing);
		WARN_TYPE_MAP.put("雷电大风", R.drawable.ic_alert_lightinggale);
		WARN_TYPE_MAP.put("森林火险", R.drawable.ic_alert_forestfire);
		WARN_TYPE_MAP.put("大雾", R.drawable.ic_alert_heavyfog);
		WARN_TYPE_MAP.put("其他", R.drawable.ic_alert_other);
	}


	/**
	 * Needs an exact name match. Unknown or null types give ic_alert_other, because
	 * HashMap.containsKey(null) is false when no null key was stored.
	 */
	public static int getWarningImage(String type){
		int imageID = R.drawable.ic_alert_other;
		if (WARN_TYPE_MAP.containsKey(type)) {
			imageID = WARN_TYPE_MAP.get(type);
			return imageID;
		}else{
			return imageID;
		}

	}
	
}
