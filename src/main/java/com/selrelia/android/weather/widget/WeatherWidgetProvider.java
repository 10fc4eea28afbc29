/*
 * Shared base for home-screen weather widget providers: subclasses supply the component, a size
 * label and the per-widget view building, while this class handles the lifecycle callbacks and
 * builds the data each widget shows. onUpdate passes each widget id to initWidgetView; an update
 * broadcast that carries no id array makes onReceive call updateAllWidget instead.
 * createWidgetWeatherData reads a city and its stored weather through WeatherWidgetUtil, fills
 * zero temperatures from the forecast database, and packs the result into one WidgetWeather,
 * overwriting the shared static temperature fields as it goes. Static helpers attach click
 * PendingIntents, turn sunrise and sunset text into milliseconds, and pick the hours where the
 * weather changes.
 */
package com.selrelia.android.weather.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.selrelia.android.common.bean.ForecastBean;
import com.selrelia.android.common.bean.HourWeather;
import com.selrelia.android.common.provider.DbManager;
import com.selrelia.android.utils.DateUtils;
import com.selrelia.android.utils.LanguageUtils;
import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.utils.SystemUtils;
import com.selrelia.android.weather.R;
import com.selrelia.android.weather.receiver.AutoUpdateReceiver;
import com.selrelia.android.weather.utils.WeatherUtils;
import com.selrelia.android.weather.widget.bean.WidgetCity;
import com.selrelia.android.weather.widget.bean.WidgetCityWeather;
import com.selrelia.android.weather.widget.bean.WidgetWeather;
import com.selrelia.android.weather.widget.util.WeatherWidgetUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public abstract class WeatherWidgetProvider extends AppWidgetProvider {
	protected static final String TAG = "WeatherWidgetProvider";
	protected static String mSuffix;// 天气描述语言后缀
	protected static ArrayList<WidgetCity> mCitiesList;// 所有定制城市
	protected static ArrayList<WidgetCityWeather> cityWeatherInfoArr = null;// 城市天气信息列表
	/**
	 * The three temperature fields are static, so every subclass shares them and each
	 * createWidgetWeatherData call overwrites them with the last city it read.
	 */
	protected static String tempCurrent = "0";
	protected static String tempHigh = "0";
	protected static String tempLow = "0";
	protected static boolean isWidgetCelsius = true;
	protected static final String WIDGET_SIZE = "widgetSize";
	public static final String SKIN_NAME = "skinName";
	public static final String THEME_CHANGE = "themeChanged";
	public static final String CLEAR_DATA = "clearData";
	public static final String WIDGET_SIZE_4_1 = "4x1";
	public static final String WIDGET_SIZE_4_2 = "4x2";

	/**
	 * 24*60*60*1000 = 86,400,000 ms, which still fits in an int before widening to long.
	 */
	public static final long ONE_DAY = 24*60*60*1000;

	public static final String LAST_WIDGET_REQUEST_AUTOUPDATE = "last_widget_request_autoupdate";
	public static final String WIDGET_ID = "widgetId";

	public final static String DOT_WIDGET_4x1 = "1060800";
	public final static String DOT_WIDGET_4x2 = "1060500";
	
	protected static int selectedIndex;
	protected static int mIndex;

	public static final String START_SERVICE_LAUNCHER_CLOCK = "com.selrelia.android.weather.LAUNCHER_CLOCK";
	public static final String START_SERVICE_LAUNCHER_CALANDAR = "com.selrelia.android.weather.LAUNCHER_CALANDAR";

	/**
	 * @param context 应用程序上下文
	 * @return 桌面组件所对应的 ComponentName
	 */
	protected abstract ComponentName getComponentName(Context context);

	@Override
	public void onEnabled(Context context) {
		// getClassName calls the subclass's getWidgetSize, so the log line is guarded and a
		// failure there cannot stop the broadcast below.
		try {
			printLog(TAG, getClassName(context) + "   onEnable");
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onEnabled(context);
		// Asks AutoUpdateReceiver, through the application context, to set up automatic updates;
		// the extra auto_update=true goes with the action taken from WeatherUtils.
		Intent intent = new Intent(context, AutoUpdateReceiver.class);
		intent.setAction(WeatherUtils.getSetAutoWorkAction());
		intent.putExtra("auto_update", true);
		context.getApplicationContext().sendBroadcast(intent);
	}

	/**
	 * @return 桌面组件的大小
	 */
	protected abstract String getWidgetSize();

	@Override
	public void onReceive(Context context, Intent intent) {
		// super.onReceive dispatches to onUpdate, onDeleted and the other callbacks; its
		// exceptions are printed so the action check below still runs.
		try {
			super.onReceive(context, intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String action = intent.getAction();
		if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)) {
			Bundle extras = intent.getExtras();
			if (extras != null) {
				int[] appWidgetIds = extras.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS);
				// AppWidgetProvider only calls onUpdate when the id array is present, so an update
				// broadcast without ids would otherwise refresh nothing; an update broadcast with
				// no extras at all is ignored.
				if (appWidgetIds == null) {
					printLog("WeatherWidgetProvider", "onReceive: 1 appWidgetIds == null");
					updateAllWidget(context);
				}
			}
		}
	}

	/**
	 * @param context          应用程序上下文
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) throws RuntimeException {
		// Each id is set up on its own; any exception is printed and the loop moves on to the next
		// widget.
		for (int curWidgetId : appWidgetIds) {
			try {
				printLog("WeatherWidgetProvider", getClassName(context) + "  onUpdate  appWidgetId = " + curWidgetId);
				initWidget(context, curWidgetId);
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onUpdate(context, appWidgetManager, appWidgetIds);
	}
	
	private RemoteViews initWidget(Context context, int appWidgetID) throws Exception {
		RemoteViews views = null;
		// The system language is read again on every call so the subclass can render text in the
		// current language.
		LanguageUtils.SystemLanguage language = LanguageUtils.getLanguage(context);
		initWidgetView(context, language, appWidgetID);
		return views;
	}

	/**
	 * @param context 应用程序上下文
	 * @return 桌面组件的名称
	 */
	public String getClassName(Context context) {
		// The name used in log lines is the subclass's size label, such as "4x1" or "4x2".
		return getWidgetSize();
	}

	/**
	 * 更新所有Widget布局
	 * 
	 * @param context      应用程序上下文
	 */
	protected abstract void updateAllWidget(Context context);

	/**
	 * 按大小更新Widget布局，当前不做处理，始终返回 false
	 * 
	 * @param context     应用程序上下文
	 * @param widgetSize  桌面组件的大小
	 */
	public static boolean updateAllWidgetByWidgetSize(Context context, String widgetSize) {
		return false;
	}

	/**
	 * 初始化天气Widget
	 * 
	 * @param context   应用程序上下文
	 * @param widgetId  桌面组件的ID
	 * @param language  系统语言
	 * @return RemoteViews    更新后的Widget视图
	 */
	protected abstract RemoteViews initWidgetView(Context context, LanguageUtils.SystemLanguage language, int widgetId);


	@Override
	public void onDisabled(Context context) {
		String clsName = getClassName(context);
		LogUtils.d(TAG, clsName + " onDisabled");
		super.onDisabled(context);
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		if (appWidgetIds != null) {
			try {
				// String.valueOf turns a null ComponentName into the text "null" instead of
				// throwing.
				String componentName = String.valueOf(getComponentName(context));
				printLog(TAG, componentName + " onDeleted appWidgetIds length= " + appWidgetIds.length);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onDeleted(context, appWidgetIds);
	}
	
	/**
	 * 
	 * @param appWidgetId 桌面id
	 */
	protected static void updateWidgetWeather(Context context, int appWidgetId, int columns, String cityId) {
		WeatherWidgetUtil.updateWidgetData(context, appWidgetId, columns, cityId);
	}

	/**
	 * The widgetId argument is used directly as the city id. The result is null when the city is
	 * not found, when it has no weather rows, or when an exception occurs first; an exception
	 * after the object is created returns it filled only up to that point.
	 */
	public static WidgetWeather createWidgetWeatherData(Context context, String widgetId, int mIndex) {
		WidgetWeather widgetWeather = null;
		try {
			// 获取城市
			String cityId = widgetId;
			WidgetCity widgetCity = WeatherWidgetUtil.getCityById(context, cityId);
			if (widgetCity == null) {
				LogUtils.i("zyw", "createWidgetWeatherData widgetCity == null");
				return null;
			}
			ArrayList<WidgetCityWeather> cityWeatherList = WeatherWidgetUtil.getCityWeather(context, cityId);
			if (cityWeatherList.size() > 0) {
				widgetWeather = new WidgetWeather();
				widgetWeather.cityId = widgetCity.getCityId();
				widgetWeather.cityName = widgetCity.getCityName();
				// Only the first weather record of the city is used.
				WidgetCityWeather widgetCityWeather = cityWeatherList.get(0);

				// 温度全为0时视为无效天气
				if ("0".equals(widgetCityWeather.getTemperatureCurr())
						&& "0".equals(widgetCityWeather.getTemperatureHigh())
						&& "0".equals(widgetCityWeather.getTemperatureLow())) {
					// This changes the record in the list itself, so the icon and description
					// below are looked up for type -1, and the current temperature becomes an
					// empty string.
					widgetCityWeather.setWeatherType(-1);
					widgetCityWeather.setTemperatureCurr("");
				}

				widgetWeather.weatherIconId = WeatherUtils.getWidgetIcon(context, widgetWeather,
						widgetCityWeather.getWeatherType() + "");
				widgetWeather.weatherCode = widgetCityWeather.getWeatherType();
				// A failed description lookup is only printed; weatherDesc keeps its default
				// value.
				try {
					widgetWeather.weatherDesc = WeatherUtils.getWidgetWeatherDescFromResource(context,
							widgetCityWeather.getWeatherType() + "");
				} catch (IndexOutOfBoundsException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The city counts as the located city only when extend3 is exactly "1".
				widgetWeather.isLocatCity = "1".equals(widgetCity.getExtend3());
				tempLow = widgetCityWeather.getTemperatureLow();
				tempHigh = widgetCityWeather.getTemperatureHigh();
				try {
					// The day key is today's local midnight in "yyyy-MM-dd 00:00:00" form and must
					// equal forecast_time exactly; if no database row matches, both temperatures
					// stay "0". This reads DbManager, not the record's own forecast list used
					// further down.
					if ("0".equals(tempLow) && "0".equals(tempHigh)) {// 最高最低温度均为0时，用当天预报数据代替
						ArrayList<ForecastBean> forecastBeans = DbManager.getInstance(context).getCityForecast(widgetWeather.cityId);
						String forecast_now_time = null;
						try {
							long now = System.currentTimeMillis();
							forecast_now_time = new SimpleDateFormat("yyyy-MM-dd 00:00:00").format(new Date(now));
						} catch (Exception e){
							e.printStackTrace();
						}

						if (forecastBeans != null && forecastBeans.size() > 0) {
							for (int i = 0; i < forecastBeans.size(); i++) {
								ForecastBean forecast = forecastBeans.get(i);
								if (!TextUtils.isEmpty(forecast_now_time) && forecast_now_time.equals(forecast.forecast_time)) {
									tempHigh = forecast.forecast_temp_high;
									tempLow = forecast.forecast_temp_low;
									break;
								}
							}
						}
					}
				} catch (Exception e){}
				
				// May be the empty string set above when all three temperatures were "0".
				tempCurrent = widgetCityWeather.getTemperatureCurr();
				String low = tempLow;
				String high = tempHigh;
				widgetWeather.currentTemp = tempCurrent;
				widgetWeather.highTemp = high;
				widgetWeather.lowTemp = low;
				String pmGuard = widgetCityWeather.getPmGuard();
				// When isShowFunction is false, pmDesc and pmGuard are blanked and pmLevel is left
				// unset.
				if (SystemUtils.isShowFunction(context)) {
					widgetWeather.pmLevel = widgetCityWeather.getPmLevel();
					String pmDesc = widgetCityWeather.getPmDesc();
					// A null or empty PM description becomes "0".
					widgetWeather.pmDesc = (pmDesc != null && !"".equals(pmDesc)) ? pmDesc : "0";
					// An empty guard falls back to air_good. The two checks below then swap the
					// localized "good" and "normal" texts for their PM variants, so matching
					// depends on the resource strings of the current locale.
					if (pmGuard == null || "".equals(pmGuard)) {
						pmGuard = context.getResources().getString(R.string.air_good);
					}
					String mGoodString = context.getResources().getString(R.string.air_is_good);
					String mNormalString = context.getResources().getString(R.string.air_is_normal);
					if (pmGuard.equals(mGoodString)) {
						pmGuard = context.getResources().getString(R.string.air_pm_good);
					}
					if (pmGuard.equals(mNormalString)) {
						pmGuard = context.getResources().getString(R.string.air_pm_normal);
					}
					widgetWeather.pmGuard = pmGuard;
				} else {
					widgetWeather.pmDesc = "";
					widgetWeather.pmGuard = "";
				}
				widgetWeather.humidity = widgetCityWeather.getHumidity();
				widgetWeather.forecastBeansList = widgetCityWeather.getForecastBeansList();
				ArrayList<ForecastBean> forecastBeans = widgetCityWeather.getForecastBeansList();
				// index starts at 0, so when no entry matches today, forecastBean stays null while
				// the entry at position 1, if any, is still taken as tomorrow.
				int index = 0; // 获取指定日期预报的结果
				ForecastBean forecastBean = null; // 今天
				ForecastBean forecastBean01 = null; // 明日
				if (forecastBeans != null && forecastBeans.size() > 0) {
					String forecast_now_time = getForecastTimeString();
					for (int i = 0; i < forecastBeans.size(); i++) {
						ForecastBean forecast = forecastBeans.get(i);
						if (!TextUtils.isEmpty(forecast_now_time) && forecast_now_time.equals(forecast.forecast_time)) {
							index = i;
							forecastBean = forecast;
							break;
						}
					}
				}
				if (forecastBeans != null && forecastBeans.size() > (index + 1) && index >= 0) {
					forecastBean01 = forecastBeans.get(index + 1);
				}
				// Sun times are set only when today's entry was found. The sunrise text alone
				// decides the format for both values: with ":" both are read as HH:mm on today's
				// date, otherwise both as millisecond numbers; an empty sunrise gives 0 for both.
				// For example, "06:12" becomes today at 06:12 local time.
				if (forecastBean != null) {
					try { // 设置今天日出日落时间
						String forecast_sunrise = forecastBean.forecast_sunrise;
						String forecast_sunset = forecastBean.forecast_sunset;
						long sunrise = 0;
						long sunset = 0;
						if (!TextUtils.isEmpty(forecast_sunrise)) {
							if (forecast_sunrise.contains(":")) {
								sunrise = WeatherWidgetProvider.getSunTime(forecast_sunrise, false);
								sunset = WeatherWidgetProvider.getSunTime(forecast_sunset, false);
							} else {
								sunrise = Long.valueOf(forecast_sunrise);
								sunset = Long.valueOf(forecast_sunset);
							}
						}
						widgetWeather.sunriseTime = sunrise;
						widgetWeather.sunsetTime = sunset;
						// 明天日出日落时间
						if (forecastBean01 != null) {
							forecast_sunrise = forecastBean01.forecast_sunrise;
							forecast_sunset = forecastBean01.forecast_sunset;
							sunrise = 0;
							sunset = 0;
							if (!TextUtils.isEmpty(forecast_sunrise)) {
								if (forecast_sunrise.contains(":")) {
									sunrise = WeatherWidgetProvider.getSunTime(forecast_sunrise, false);
									sunset = WeatherWidgetProvider.getSunTime(forecast_sunset, false);
								} else {
									sunrise = Long.valueOf(forecast_sunrise);
									sunset = Long.valueOf(forecast_sunset);
								}
							}
							widgetWeather.tomorrowRiseTime = sunrise;
							widgetWeather.tomorrowSetTime = sunset;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				widgetWeather.datadate = widgetCityWeather.getDatadate();
				widgetWeather.windPower = widgetCityWeather.getWindPower();
				widgetWeather.windDegree = widgetCityWeather.getWindDegree();
				widgetWeather.windVane = widgetCityWeather.getWindVane();
				widgetWeather.hourBeanList = widgetCityWeather.getHourWeatherList();
				ArrayList<HourWeather> hourWeatherList = widgetCityWeather.getHourWeatherList();
				ArrayList<HourWeather> hourWeatherChangeList = new ArrayList<>();
				// A null hourly list gives an empty change list instead of null.
				if (hourWeatherList != null) {
					hourWeatherChangeList = WeatherWidgetProvider.findDifferentWeather(widgetCityWeather.getWeatherType() + "", hourWeatherList);
				}
				widgetWeather.hourWeatherChangeList = hourWeatherChangeList;

				try {
					WeatherWidgetProvider.printLog("zyw", "createWidgetWeatherData " + widgetWeather);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
		}
		return widgetWeather;
	}

	/**
	 * 设置时钟 PendingIntent
	 */
	public static boolean setLauncherClockPendingIntent(Context context, RemoteViews views, int appWidgetId, int layoutRes, int requestCode) {
		boolean res = false;
		try {
			// requestCode tells PendingIntents apart: with FLAG_UPDATE_CURRENT a matching existing
			// intent is reused. Returns true only when the click handler was attached; any
			// exception is printed and false is returned.
			Intent _intent = new Intent(context, WidgetBroadCastReceiver.class);
			_intent.setAction(START_SERVICE_LAUNCHER_CLOCK);
			PendingIntent pIntent = PendingIntent.getBroadcast(context, requestCode, _intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			if (pIntent != null) {
				views.setOnClickPendingIntent(layoutRes, pIntent);
				res = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * 设置天气 PendingIntent
	 */
	public static boolean setLauncherWeatherPedingIntent(Context context, RemoteViews views, int appWidgetId, int layoutRes, int requestCode) {
		boolean res = false;
		try {
			// Implicit activity intent whose action comes from WeatherUtils; the "from" extra
			// marks the launch as coming from a widget.
			Intent launcherIntent = new Intent(WeatherUtils.getLauncherAction());
			launcherIntent.putExtra("from", "widget");
			PendingIntent pIntent = PendingIntent.getActivity(context, requestCode, launcherIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			if (pIntent != null) {
				views.setOnClickPendingIntent(layoutRes, pIntent);
				res = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * 设置日历 PendingIntent
	 */
	public static boolean setLauncherCalandarPendingIntent(Context context, RemoteViews views, int appWidgetId, int layoutRes, int requestCode) {
		boolean res = false;
		try {
			Intent _intent = new Intent(context, WidgetBroadCastReceiver.class);
			_intent.setAction(START_SERVICE_LAUNCHER_CALANDAR);
			PendingIntent pIntent = PendingIntent.getBroadcast(context, requestCode, _intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			if (pIntent != null) {
				views.setOnClickPendingIntent(layoutRes, pIntent);
				res = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * 设置天气 PendingIntent，并带上城市ID
	 */
	public static boolean setLauncherWeatherPedingIntent(Context context, RemoteViews views, int appWidgetId, int layoutRes, int requestCode, String cityId) {
		boolean res = false;
		try {
			Intent launcherIntent = new Intent(WeatherUtils.getLauncherAction());
			launcherIntent.putExtra("from", "widget");
			// Extras are not part of a PendingIntent's identity, so two widgets for different
			// cities need different requestCodes, or FLAG_UPDATE_CURRENT replaces the cityId of
			// the earlier one.
			launcherIntent.putExtra("cityId", cityId);
			PendingIntent pIntent = PendingIntent.getActivity(context, requestCode, launcherIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			if (pIntent != null) {
				views.setOnClickPendingIntent(layoutRes, pIntent);
				res = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
	
	/**
	 * 预报使用
	 * @return 今天零点的时间字符串，失败时为 null
	 */
	public static String getForecastTimeString(){
		String forecast_now_time = null;
		try {
			long now = System.currentTimeMillis();
			// SimpleDateFormat uses the default locale and time zone, so the key follows the
			// device's local midnight.
			forecast_now_time = new SimpleDateFormat("yyyy-MM-dd 00:00:00").format(new Date(now));
		} catch (Exception e){
			e.printStackTrace();
		}
		return forecast_now_time;
	}

	/**
	 * 根据 日出日落获取
	 * 时间毫秒 
	 * @param param HH:mm 格式的时间
	 * @param todayOrYesterDay 为 true 时日期加一天
	 * @return
	 */
	public static long getSunTime(String param,boolean todayOrYesterDay) {
		// Expects at least "H:m" with numeric parts; otherwise it throws NumberFormatException or
		// ArrayIndexOutOfBoundsException to the caller.
		String[] times= param.split(":");
		int hour = Integer.parseInt(times[0]);
		int minute = Integer.parseInt(times[1]);
		// Only hour and minute are set, so the current seconds and milliseconds stay in the
		// result. For example, "18:45" with false gives today at 18:45 plus the seconds of now.
		Calendar calendar = Calendar.getInstance();
		Calendar c=Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, minute);
		// With true, the day of month is set to today + 1; a lenient Calendar rolls day 32 over
		// into the next month.
		if(todayOrYesterDay){
			int today = c.get(Calendar.DATE) + 1; // 大于今天
			calendar.set(Calendar.DAY_OF_MONTH,today);
		}
		return calendar.getTimeInMillis();
	}
	
	/**
	 * 获取24小时预报中有变化的天气，已与当前<b>currentCode</b>天气对比，是否为变化天气
	 * @param currentCode 与当前天气(<b>currentCode</b>)对比
	 * @param weatherList 24小时预报的天气
	 * @return 24小时预报中有变化的天气

	 */
	public static ArrayList<HourWeather> findDifferentWeather(String currentCode,
			ArrayList<HourWeather> weatherList) {
		// Walks the hourly entries in order and keeps only those where the weather changes,
		// comparing each new entry with the last code kept, which starts as currentCode.
		ArrayList<HourWeather> currentList = new ArrayList<HourWeather>();
		String weatherCode = currentCode;
		int index = 0;
		long current_ms =  System.currentTimeMillis();
		int currentHour = DateUtils.getHourByMillisecond(current_ms);
		for (int i = 0; i < weatherList.size(); i++) {
			HourWeather dayBean = weatherList.get(i);
			String code = dayBean.mWeatherCode;
			long time = dayBean.mTime;
			int checkHour = DateUtils.getHourByMillisecond(time);
			// 系统时间之前的时辰气温、天气不展示，如系统时间为10:43，则不展示10点整的气温、天气信息
			if(time>current_ms && (checkHour != currentHour || (time - current_ms) >= 60*60*1000L) ){
				// Until the first change, a plain string comparison is used: an empty code or one
				// equal to currentCode is skipped. With current "1" and codes 1, 1, 3, the first
				// entry kept is the 3.
				if (index == 0) {
					if (!TextUtils.isEmpty(code) && !code.equals(weatherCode)) {
						currentList.add(dayBean);
						weatherCode = code; 
						index++;
						continue;
					}
				} else if (index > 0) {
					try {
						// After the first change, isSimilarWeather decides instead: with codes 3
						// then 7, the 7 is added only if it reports them as not similar.
						if(!WeatherUtils.isSimilarWeather(weatherCode,code)){
							currentList.add(dayBean);
							weatherCode = code; // 后一条与前一条比较
							index++;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		return currentList;
	}

	/**
	 * 打印 log
	 *
	 */
	public static void printLog(String tag, String message) {
		try {
			// Each message is logged twice: at debug level under the fixed tag "zyw" with the
			// caller's tag prefixed, and through LogUtils.wtf under the caller's tag.
			LogUtils.d("zyw", tag + " " + message);
			LogUtils.wtf(tag, message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
