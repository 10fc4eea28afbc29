/*
 * Static helpers for the weather home-screen widgets. They check through AppWidgetManager whether
 * a 4x1 or 4x2 widget is placed, map rows read from DbManager into widget beans, store key/value
 * strings in the widget info table, and start activities or broadcasts. The refresh path runs
 * updateWidgetData, which queues freshCityWeather on the shared WidgetThreadManager pool; that
 * method builds RemoteViews through a BaseWidgetBuilder and hands them to AppWidgetManager.
 * isAnyWidgetExist keeps a process-wide cache in two static fields, so repeated calls within four
 * seconds can skip the provider queries. isCurrentNight decides day or night from sunrise and
 * sunset times.
 */
package com.selrelia.android.weather.widget.util;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.graphics.Typeface;
import android.widget.RemoteViews;

import com.selrelia.android.common.bean.ActualBean;
import com.selrelia.android.common.bean.CityWeatherInfoBean;
import com.selrelia.android.common.bean.MyCityBean;
import com.selrelia.android.common.bean.PmBean;
import com.selrelia.android.common.bean.WidgetInfo;
import com.selrelia.android.common.provider.DbManager;
import com.selrelia.android.utils.DateUtils;
import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.utils.SystemUtils;
import com.selrelia.android.weather.R;
import com.selrelia.android.weather.utils.WeatherUtils;
import com.selrelia.android.weather.widget.WeatherRigoWidget4x1Provider;
import com.selrelia.android.weather.widget.WeatherRigoWidget4x2Provider;
import com.selrelia.android.weather.widget.bean.WidgetCity;
import com.selrelia.android.weather.widget.bean.WidgetCityWeather;
import com.selrelia.android.weather.widget.bean.WidgetWeather;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WeatherWidgetUtil {
	public static final String ACTION_WIDGET_SELECT_CITY = "android.intent.action.WIDGET_SELECT_CITY";
	public static final String ACTION_WIDGET_CITY_CHANGE = "android.intent.action.WIDGET_CITY_CHANGE";
	public static final String ACTION_SELECT_LEFT = "android.selrelia.intent.action.rigo.PICK_LEFT";
	public static final String ACTION_SELECT_RIGHT = "android.selrelia.intent.action.rigo.PICK_RIGHT";
	public static final String ACTION_WALLPAPER_BRIGHTNESS = "WallpaperBrightness";
	public static final String ACTION_LAUNCHER_CALANDAR = "android.intent.action.LAUNCHER_CALANDAR";
	public static final String ACTION_LAUNCHER_CLOCK = "android.intent.action.LAUNCHER_CLOCK";
	public static final String ACTION_LAUNCHER_WEATHER = "android.intent.action.LAUNCHER_WEATHER";
	public static final String ACTION_LAUNCHER_WEATHER_APP = "com.selrelia.android.weather.action.launcher";
	public static final String WEATHER_WIDGET_TIME_TICK = "com.selrelia.android.weather.TIME_TICK";
	public static final String WEATHER_WIDGET_TIMEZONE_CHANGED = "android.intent.action.TIMEZONE_CHANGED";
	public static final String ACTION_LAUNCHER_WEATHER_DETAILS = "android.intent.action.LAUNCHER_WEATHER_DETAILS";
	public static final String ACTION_VOICE_WEATHER = "android.intent.action.VOICE_WEATHER";
	public static final String ACTION_TEST_WEATHER = "android.intent.action.TEST_WEATHER";
	public static final String ACTION_SHOW_WEATHER_TREND = "com.selrelia.android.weather.action.SHOW_WEATHER_TREND";
	public static final String ACTION_WEATHER_UPDATE_SUCCESS = "com.selrelia.android.weather.action.SHOURD_UPDATE";
	public static final String ACTION_THEME_CHANGED = "android.intent.action.THEME_CHANGED";
	public static final String ACTION_SHOw_QIKU_WIDGET_ANIMA = "com.selrelia.android.ACTION_SHOw_QIKU_WIDGET_ANIMA";
	public static final String ACTION_PDATE_FINISH = "android.selrelia.intent.action.WEATHER_PDATE_FINISH";
	public static final String ACTION_CITY_BACKGROUND_DOWONLOAD_SUCCESS = "com.selrelia.android.weather.action.CITY_BACKGROUND_DOWONLOAD_SUCCESS";
	public static final String ACTION_WIDGET_BACKGROUND_DOWNLOAD_SUCCESS = "com.selrelia.android.weather.action.WIDGET_BACKGROUND_DOWNLOAD_SUCCESS";
	public static final String ACTION_WIDGET_BACKGROUND_STYLE_CHANGE = "android.intent.action.WIDGET_BACKGROUND_STYLE_CHANGE";
	public static final String ACTION_START_WIDGET_SERVICE = "com.selrelia.android.weather.action.START_WIDGET_SERVICE";
	public static final String ACTION_REQUEST_WIDGET_BACKGROUND = "com.selrelia.android.weather.action.REQUEST_WIDGET_BACKGROUND";
	public static final String ACTION_SERVICE_RESTART_UPDATE_WIDGET = "android.intent.action.SERVICE_RESTART_UPDATE_WIDGET";
	public static final String ACTION_REQUEST_WIDGET_DEFAULT_BACKGROUND = "com.selrelia.android.weather.action.REQUEST_WIDGET_DEFAULT_BACKGROUND";
	public static String ACTION_CITY_WEATHER_UPDATED = "android.intent.action.CITY_WEATHER_UPDATED";
	public static final String ACTION_NOTIFY_WEATHER_UPDATE = "android.selrelia.intent.action.NOTIFY_WEATHER_UPDATE";

    public static final String WEATHER_AUTHORITY = "com.selrelia.android.weather.provider";
    
    private static final String TAG = "WeatherWidgetUtil";
    public static final int WEATHER_NUMBER_INVARIANT_0 = 0;
    public static final int WEATHER_NUMBER_INVARIANT_1 = 1;
    public static final int WEATHER_NUMBER_INVARIANT_2 = 2;
    public static final int WEATHER_NUMBER_INVARIANT_3 = 3;
    public static final int WEATHER_NUMBER_INVARIANT_4 = 4;
    public static final int WEATHER_NUMBER_INVARIANT_5 = 5;
    public static final int WEATHER_NUMBER_INVARIANT_6 = 6;
    public static final int WEATHER_NUMBER_INVARIANT_7 = 7;
    public static final int WEATHER_NUMBER_INVARIANT_8 = 8;
    public static final int WEATHER_NUMBER_INVARIANT_9 = 9;
    public static final int WEATHER_NUMBER_INVARIANT_10 = 10;
    public static final int NUM60 = 60;
    public static final int NUM1K = 1000;
    public static final String LOG_TAG_ZY = "zyw";
    public static final String PIC_FRONT = "weather_0";
    public static final String PIC_FRONT_1 = "weather_";
    public static final String PIC_END = ".png";
    /**
     * %1$d is a java.util.Formatter specifier that formats the first argument as a decimal
     * integer.
     */
    public static final String PIC_SEPRATE = "%1$d";
    public static final String WEATHER_SPLASH = "/";
    public static final String FOLDER_RIGO = "rigo/";
    public static final String FOLDER_FUTURE_RIGO = "rigo_future/";
    public static final int DELAY_TIME = 10000;
    
	// 字体
	static Typeface clock;

	public static final String WIDGET_CITY_CHANGE_STYLE = "change_style";
	public static final int WIDGET_CITY_CHANGE_STYLE_DELETE_CITY = 0;
	public static final int WIDGET_CITY_CHANGE_STYLE_LOCATE_CHANGE = 1;
	
	// decode bitmap
    public static final String DECODE_SAMPLE_SIZE = "DecodeBitmapSampleSize";
	
    public static boolean isDoChangeDefaultCity = false;
	
	// 合并多个数组，first 为 null 时按空数组处理，rest 中的 null 会被跳过
	public static int[] concatAll(int[] first, int[]... rest) {
		if (first == null) {
			first = new int[0];
		}
        // The total is sized in a first pass. For example, first {1,2} with rest {3}, null, {4,5}
        // gives length 5 and result {1,2,3,4,5}; the null entry adds nothing.
        int totalLength = first.length;
        for (int[] array : rest) {
        	if (array != null) {
        		totalLength += array.length;
        	}
        }
        // copyOf puts first at the front and zero-fills the tail that the loop below overwrites;
        // with no rest arrays this is simply a fresh copy.
        int[] result = Arrays.copyOf(first, totalLength);
        int offset = first.length;
        for (int[] array : rest) {
        	if (array != null) {
        		System.arraycopy(array, 0, result, offset, array.length);
                offset += array.length;
        	}
        }
        return result;
    }
	
	public static boolean isExist4x2(Context context) {
		boolean result = false;
		try {
			AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(context);
			ComponentName provider = new ComponentName(context, WeatherRigoWidget4x2Provider.class);
			// Called with no rest, concatAll turns a null id array from the manager into an empty
			// one, so that case counts as no widget.
			int[] appWidgetIds = concatAll(mAppWidgetManager.getAppWidgetIds(provider));
			if(appWidgetIds != null) { 
				if (appWidgetIds.length > 0) {
					result = true;
					LogUtils.d("weatherwidgetService", "isExist4x2  appWidgetIds = "+appWidgetIds
							+" appWidgetIds length= " + appWidgetIds.length);
				}
			}
		} catch (Exception e) {
			
		}
		// Any exception from the widget manager is swallowed, so a failure reads as no 4x2 widget
		// placed.
		return result;
	}
	
	public static boolean isExist4x1(Context context) {
		boolean result = false;
		try {
			AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(context);
			ComponentName provider = new ComponentName(context, WeatherRigoWidget4x1Provider.class);			
			// This is the same check as isExist4x2 but against the 4x1 provider: a null id array
			// becomes empty, and any exception yields false.
			int[] appWidgetIds = concatAll(mAppWidgetManager.getAppWidgetIds(provider));
			if(appWidgetIds != null) { 
				if (appWidgetIds.length > 0) {
					result = true;
					LogUtils.d("weatherwidgetService", "isExist4x1  appWidgetIds = "+appWidgetIds
							+" appWidgetIds length= " + appWidgetIds.length);
				}
			}
		} catch (Exception e) {
			
		}
		return result;
	}

	/** 按包名和类名启动 Activity */
	public static void createPendingIntent(Context context, String packageName, String className, int widgetID) {
		Intent intent = new Intent();
		intent.setClassName(packageName, className);
		// FLAG_ACTIVITY_NEW_TASK is needed because the Context passed in may not be an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	/** 按 action 启动 Activity */
	public static void createPendingIntent(Context context, String action, int widgetID) {
		Intent intent = new Intent(action);
		// The Activity is started by action alone; if no activity matches the action,
		// startActivity throws ActivityNotFoundException, which isIntentAvailable can check
		// beforehand.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	public static boolean isIntentAvailable(Context context, String packageName, String className) {
		final PackageManager packageManager = context.getPackageManager();
		Intent intent = new Intent();
		intent.setClassName(packageName, className);
		// True when the named component resolves to at least one activity under
		// MATCH_DEFAULT_ONLY.
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		return list.size() > 0;
	}
	
	public static boolean isIntentAvailable(Context context, String action) {
		final PackageManager packageManager = context.getPackageManager();
		Intent intent = new Intent(action);
		packageManager.getInstalledPackages(0);
		// MATCH_DEFAULT_ONLY counts only activities that declare CATEGORY_DEFAULT, the ones an
		// implicit startActivity with this action can reach.
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		return list.size() > 0;
	}

	/**
	 * Copies one city's stored current conditions, PM data, forecasts and hourly data into a
	 * single WidgetCityWeather, returned as a one-element list. The loaded bean and its actual and
	 * PM parts are dereferenced without checks, so a missing record reaches the caller as a
	 * NullPointerException.
	 */
	public static ArrayList<WidgetCityWeather> getCityWeather(Context context, String cityId) {
		ArrayList<WidgetCityWeather> cityweather = new ArrayList<WidgetCityWeather>();
		CityWeatherInfoBean cityweatherinfo = ((DbManager) DbManager.getInstance(context)).getCityWthInfoEx(context, cityId);
		WidgetCityWeather tmpweather = new WidgetCityWeather();
		ActualBean act = cityweatherinfo.mActualBean;
		tmpweather.setCityId(act.actual_city_id);//城市id
		tmpweather.setDatadate(act.actual_date);//数据所属日期
		//此处将String转化为数字类型
		tmpweather.setWeatherType(WeatherUtils.getWeatherCodeFromString(act.actual_weather_type)); //天气类型\代码
		tmpweather.setTemperatureCurr(act.actual_temp_curr);//实时气温
		tmpweather.setTemperatureLow(act.actual_lowTemp);//当天最低气温
		tmpweather.setTemperatureHigh(act.actual_highTemp);//当天最高气温
		tmpweather.setWeek(act.actual_week);//星期
		tmpweather.setWeatherDesc(act.actual_display); // 实时天气描述信息
		tmpweather.setHumidity(act.actual_humidity); // 实时相对湿度
		tmpweather.setWindVane(act.actual_wind_vane); // 风向
		tmpweather.setWindDegree(act.actual_wind_degree); // 风向角度
		tmpweather.setWindPower(act.actual_wind_power); // 风力等级
		PmBean pm = cityweatherinfo.mPmBean;
		tmpweather.setPmDesc(pm.pm_aqi);
		tmpweather.setPmLevel(pm.pm_lv);
		tmpweather.setPmGuard(pm.pm_guard);
		tmpweather.setForecastBeansList(cityweatherinfo.mForecastBeans);
		cityweather.add(tmpweather);
		
		// Setting the hourly list after the add still reaches the listed element, because the list
		// holds the same object reference.
		tmpweather.setHourWeatherList(cityweatherinfo.mHourWeathers);
		return cityweather;
	}

	public static WidgetCity getDefaultCity(Context context) {
		// Maps the default city the same way getCityById maps a city. The bean is used without a
		// null check, so a default city row must exist.
		MyCityBean citybean = ((DbManager) DbManager.getInstance(context)).getDefaultCity();
		WidgetCity city = new WidgetCity();
		city.setCityId(citybean.city_id);//城市id 
		city.setCityPh(citybean.city_ph);
		city.setCityName(citybean.city_name);//城市名称	
		// setCityNameTw receives the same city_name value as setCityName.
		city.setCityNameTw(citybean.city_name);
		city.setLocationDesc(citybean.city_is_default);
		
		city.setExtend3(citybean.city_hasLocated);
		city.setExtend2(citybean.city_udpate_time);
		return city;
	}
	
	public static WidgetCity getCityById(Context context, String id) {
		WidgetCity widgetCity = null;
		// Returns null when DbManager has no city for this id.
		MyCityBean mycity = ((DbManager) DbManager.getInstance(context)).getMycity(id);
		if (mycity != null) {
			widgetCity = new WidgetCity();
			widgetCity.setCityId(mycity.city_id);//城市id 
			widgetCity.setCityPh(mycity.city_ph);
			widgetCity.setCityName(mycity.city_name);//城市名称	
			widgetCity.setCityNameTw(mycity.city_name);
			widgetCity.setLocationDesc(mycity.city_is_default);
			
			widgetCity.setExtend3(mycity.city_hasLocated);
			widgetCity.setExtend2(mycity.city_udpate_time);
		}
		return widgetCity;
	}
	
	public static void printLog(String TAG, String txt) {
		LogUtils.wtf(TAG, txt);
	}

	/**
	 * Upserts key into the widget info table: an existing row is updated, otherwise a new row is
	 * inserted. The result is true when the update count is not -1 or the insert returns a Uri. It
	 * is false for a null context or any exception.
	 */
	public static boolean setStringPreference(Context context, String key, String value)
	{
		if(context == null) {
			return false;
		}
		try {
			DbManager dbManager = (DbManager)DbManager.getInstance(context);
			WidgetInfo mWidgetInfo = dbManager.getWidgetInfo(key);
			if (mWidgetInfo != null) {
				int updateNum = dbManager.updateWidgetInfo(key,
						null, value, null, null,
						null, null, null, null, null, null, null);
				return updateNum != -1;
			}
			Uri widgetInfo = dbManager.saveWidgetInfo(key, null, value,
					null, null, null, null, null, null,
					null, null, null);
			return widgetInfo != null;
		} catch (Exception e) {
			printLog("zyw", "getStringPreference Exception e.getMessage() = " + e.getMessage());
			return false;
		}
	}
	
	/**
	 * Returns an empty string for a null context, but null when no row exists for key or the
	 * lookup throws, so callers must handle both values.
	 */
	public static String getStringPreference(Context context, String key)
	{
		if(context == null) {
			return "";
		}
		try {
			DbManager dbManager = (DbManager)DbManager.getInstance(context);
			WidgetInfo widgetInfo = dbManager.getWidgetInfo(key);
			if (widgetInfo != null) {
				return widgetInfo.located;
			}
		} catch(Exception e) {
			printLog("zyw", "getStringPreference Exception e.getMessage() = "+e.getMessage());
		}

		return null;
	}

	/**
	 * Builds a WidgetWeather with empty texts, the R.string.none text as the city name, weather
	 * code -1 and isLocatCity set to true.
	 */
	public static WidgetWeather getDefaultWidgetWeather(Context context, String cityId) {
		WidgetWeather mWeatherInfo = new WidgetWeather();
		mWeatherInfo.cityId = "";
		mWeatherInfo.cityName = context.getResources().getString(R.string.none);
		// The icon is resolved for the code string "-1", which matches the numeric weatherCode set
		// next.
		mWeatherInfo.weatherIconId = WeatherUtils.getWidgetIcon(context, mWeatherInfo, "-1");
		mWeatherInfo.weatherCode = -1;
		mWeatherInfo.weatherDesc = "";
		mWeatherInfo.isLocatCity = true;
		mWeatherInfo.currentTemp = "";
		mWeatherInfo.highTemp = "";
		mWeatherInfo.lowTemp = "";

		// 默认 pm
		mWeatherInfo.pmDesc = "";
		mWeatherInfo.pmGuard = "";
		return mWeatherInfo;
	}

	/**
	 * 重绘所有桌面组件：不带 id 的 APPWIDGET_UPDATE 由各 Provider 的 updateAllWidget 处理
	 */
	public static void updateAllWidget(Context context) {
		// Sends one explicit broadcast per provider class, 4x1 first and then 4x2. Each carries
		// ACTION_APPWIDGET_UPDATE without an id array, plus the updateWidget extra.
		for (Class<?> provider : new Class<?>[] {WeatherRigoWidget4x1Provider.class, WeatherRigoWidget4x2Provider.class}) {
			Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
			intent.setClass(context, provider);
			intent.putExtra("updateWidget", true);
			context.sendBroadcast(intent);
		}
	}

	/**
	 * Queues freshCityWeather on the shared two-thread pool and returns at once, so view building
	 * runs off the calling thread; widgetSize is passed as the job name.
	 */
	public static void updateWidgetData(final Context context, final int layoutId, final int widgetId, final String widgetSize) {
		WidgetThreadManager.getInstance().runThread(widgetSize, new Runnable() {
			@Override
			public void run() {
				freshCityWeather(context, layoutId, widgetId, widgetSize);
			}
		});
	}

	private static BaseWidgetBuilder getWidgetBuilder() {
		// Creates a new DualCityWidgetBuilder on every call instead of reusing one.
		return new DualCityWidgetBuilder();
	}
	
	public static void freshCityWeather(Context context, int layoutId, int widgetId, String widgetSize) {
		try {
			printLog(LOG_TAG_ZY, "freshCityWeather   widgetId =" + widgetId + " widgetSize=" + widgetSize);
			// Starts from an empty WidgetWeather that carries only widgetSize; the builder
			// receives it together with the views.
			WidgetWeather mWeatherInfo = new WidgetWeather();
			mWeatherInfo.widgetSize = widgetSize;
			
			RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutId);
			BaseWidgetBuilder builder = getWidgetBuilder();
			// This must finish before updateAppWidget, because the RemoteViews are sent as they
			// stand at that moment.
			builder.getWidgetView(context, remoteViews, mWeatherInfo, widgetId);
			
	        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
	        appWidgetManager.updateAppWidget(widgetId, remoteViews);		
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			// OutOfMemoryError is caught separately because it is an Error, not an Exception. On
			// either failure nothing is pushed, and the widget keeps its previous views.
			printLog(LOG_TAG_ZY, "freshCityWeather OutOfMemoryError e.getMessage()= " + SystemUtils.getErrorCause(e));
        } catch (Exception e) {
        	e.printStackTrace();
			printLog(LOG_TAG_ZY, "freshCityWeather Exception e.getMessage()= " + SystemUtils.getExceptionCause(e));
        }
	}
	
	/**
	 * Time of the last real provider query, in milliseconds. Together with widgetExist it forms
	 * the process-wide cache that isAnyWidgetExist reads and writes.
	 */
	public static long lastCheckWidgetExistTime = 0; // ms
	public static boolean widgetExist = true;
	
	public static boolean isAnyWidgetExist(Context context) {
		boolean reCheck = false;
		long currentTimeMillis = System.currentTimeMillis();
		// Within 4000 ms of the last query, the timestamp is kept and the cached answer may be
		// used. For example, with the last query at 10000, a call at 12000 can reuse it, while a
		// call at 15000 re-queries and stores 15000.
		if (currentTimeMillis - lastCheckWidgetExistTime < 4000) { // 4s
		} else {
			lastCheckWidgetExistTime = currentTimeMillis;
			reCheck = true;
		}
		
		LogUtils.d(LOG_TAG_ZY, " isAnyWidgetExist reCheck= " + reCheck + " widgetExist="+widgetExist);
		// Only a cached true is reused; a cached false always re-queries, so a newly placed widget
		// is seen at once.
		if (!reCheck && widgetExist) {
			return widgetExist;
		}

        // The 4x2 provider is checked first; the 4x1 provider is queried only when no 4x2 widget
        // exists.
        boolean checkFlag = isExist4x2(context);
        if (checkFlag) {
        	widgetExist = checkFlag;
        	return widgetExist;
        }
        
        checkFlag = isExist4x1(context);
        if (checkFlag) {
        	widgetExist = checkFlag;
        	return widgetExist;
        }
        
        widgetExist = checkFlag;
        LogUtils.d(LOG_TAG_ZY, " isAnyWidgetExist checkAll widgetExist= " + widgetExist);
        return widgetExist;
	}
	
	/**
	 * Uses the weather's sunrise and sunset when both are positive. The time counts as night after
	 * sunset, or within the 10 hours before sunrise. For example, with sunrise at 06:00, 02:00 is
	 * night by that clause but 19:00 the evening before is not.
	 */
	public static boolean isCurrentNight(WidgetWeather mWeatherInfo, long nowTimeInMills) {
		boolean isNight = false;
		if (mWeatherInfo != null && mWeatherInfo.sunriseTime > 0 && mWeatherInfo.sunsetTime > 0) {
			// 10*60*60*1000 is 36,000,000 ms, which is 10 hours. For example, with sunset at 18:00
			// and now 23:00, five hours have passed, so it is still night.
			boolean isNightExpinng = nowTimeInMills - mWeatherInfo.sunsetTime < 10 * 60 * 60 * 1000; // 黄昏剩下10个小时内
			// A known next sunrise replaces the 10-hour window, so night then lasts until that
			// moment.
			if (mWeatherInfo.tomorrowRiseTime > 0) {
				isNightExpinng = nowTimeInMills < mWeatherInfo.tomorrowRiseTime;
			}

			// 是夜晚或者日出前10个小时
			isNight = (nowTimeInMills > mWeatherInfo.sunsetTime && isNightExpinng) || (nowTimeInMills < mWeatherInfo.sunriseTime && (nowTimeInMills > mWeatherInfo.sunriseTime - 10 * 60 * 60 * 1000));
		} else {
			// This fallback applies when either time is missing or zero, or when mWeatherInfo is
			// null.
			isNight = DateUtils.isCurrentTimeNight();
		}
		return isNight;
	}
}
