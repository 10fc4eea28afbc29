/*
 * Builds the RemoteViews content of a weather widget that shows one or two cities, each with
 * weather, clocks and tap targets. getWidgetView dispatches on the widget size. The 4x2 or 4x1
 * initializer loads up to two city records with getWidgetWeather and picks a style with
 * getWidgetStyle. It then swaps in the matching child layout and fills it with one of the update
 * methods. Those methods share the helpers below for icons, temperatures, time zones and
 * sunrise-based night detection, and every step writes into the same RemoteViews passed down from
 * the caller.
 */
package com.selrelia.android.weather.widget.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.Time;
import android.view.View;
import android.widget.RemoteViews;

import com.selrelia.android.common.bean.ActualBean;
import com.selrelia.android.common.bean.CityWeatherInfoBean;
import com.selrelia.android.common.bean.ForecastBean;
import com.selrelia.android.common.bean.MyCityBean;
import com.selrelia.android.common.bean.PmBean;
import com.selrelia.android.common.bean.SunTime;
import com.selrelia.android.common.provider.DbManager;
import com.selrelia.android.utils.DateUtils;
import com.selrelia.android.utils.LanguageUtils;
import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.weather.R;
import com.selrelia.android.weather.utils.ReminderUtils;
import com.selrelia.android.weather.utils.WeatherUtils;
import com.selrelia.android.weather.widget.WeatherWidgetProvider;
import com.selrelia.android.weather.widget.bean.WidgetWeather;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class DualCityWidgetBuilder extends BaseWidgetBuilder {
	
	/**
	 * Lengths of the formatted M12 time string: 4 characters means a one-digit hour ("h:mm"), 5
	 * means a two-digit hour ("hh:mm").
	 */
	public static final int SINGLE_HOUR = 4;
	public static final int DOUBLE_HOUR = 5;
	public static final int DECIMAL_NUMBER = 10;
	/**
	 * Twelve-hour pattern passed to android.text.format.DateFormat.format; "hh" is the zero-padded
	 * 12-hour field.
	 */
	public static final String M12 = "hh:mm";
	/**
	 * Milliseconds in 24 hours (24 * 60 * 60 * 1000); added to a midnight timestamp to step to the
	 * following calendar days in the forecast labels.
	 */
	private static final long ONE_DAY = 86400000L;
	
	private static final String TAG = "dualwidget";
	
	@Override
	protected void getWidgetView(Context appContext, RemoteViews rvWidgetView, WidgetWeather widgetWeather, int appWidgetId){
		// A null widget model leaves rvWidgetView untouched, so the caller's previous content
		// stays on screen.
		if (widgetWeather == null) {
        	LogUtils.d("zyw", "DualCityWidgetUtil widgetWeather == null ");
        	return;
        }
		
    	// 温度单位
  		String tempunit = DbManager.getInstance(appContext).getSetValueFromDatabase("unit_status");
    	
    	// Only the "4x2" and "4x1" sizes are handled; any other widgetSize value leaves the view
    	// unchanged.
    	if ("4x2".equals(widgetWeather.widgetSize)) {
    		initWidgetView4x2(appContext, rvWidgetView, widgetWeather, appWidgetId);
    	} else if ("4x1".equals(widgetWeather.widgetSize)) {
    		initWidgetView4x1(appContext, rvWidgetView, widgetWeather, appWidgetId);
    	}
    }

	/**
	 * 小部件 4X2 布局
	 * @param appContext
	 * @param rvWidgetView
	 * @param widgetWeather
	 * @param appWidgetId
	 */
	@Override
	protected void initWidgetView4x2(Context appContext, RemoteViews rvWidgetView, WidgetWeather widgetWeather, int appWidgetId) {
		try {
			// The widgetWeather argument is not read here; the content comes entirely from the
			// default and located cities stored in the database.
			List<WidgetWeatherBean> list = getWidgetWeather(appContext);
            
            printLog(TAG, "initWidgetView4x2: "+appWidgetId);
            
            // Style 0 means no usable data, 1 means one city, 2 means two cities sharing a clock,
            // and 3 means two cities with separate clocks; see getWidgetStyle for how each is
            // chosen.
            int style = getWidgetStyle(appContext, list);

			/** 移除以前缓存的所有子view */
			rvWidgetView.removeAllViews(R.id.widget_zte_dual_city_mfvclr);
            
            // The child layout must be added before the update method runs, because the
            // RemoteViews actions are applied in order and the setters target view ids that exist
            // only inside the added child. The 4x2 one-city case uses the five-day forecast layout
            // rather than the plain single-city one.
            if (style == 0) {
            	rvWidgetView.addView(R.id.widget_zte_dual_city_mfvclr, new RemoteViews(appContext.getPackageName(), R.layout.widget_dual_city_style_1_4x2));
            	updateNoData(appContext, rvWidgetView, appWidgetId);
            } else if (style == 1) {
            	rvWidgetView.addView(R.id.widget_zte_dual_city_mfvclr, new RemoteViews(appContext.getPackageName(), R.layout.days_widget_provider_4x_layout_4x2));
            	updateWidgetStyleDays(appContext, rvWidgetView, appWidgetId, list);
            } else if (style == 2) {
            	rvWidgetView.addView(R.id.widget_zte_dual_city_mfvclr, new RemoteViews(appContext.getPackageName(), R.layout.widget_dual_city_style_2_4x2));
            	updateWidgetStyle2(appContext, rvWidgetView, appWidgetId, list);
            } else if (style == 3) {
            	rvWidgetView.addView(R.id.widget_zte_dual_city_mfvclr, new RemoteViews(appContext.getPackageName(), R.layout.widget_dual_city_style_3_4x2));
            	updateWidgetStyle3(appContext, rvWidgetView, appWidgetId, list);
            }
        } catch (Exception e1) {
        	e1.printStackTrace();
        } catch (Error e2) {
        	e2.printStackTrace();
        }
	}
	
	/**
	 * 小部件 4X1 布局
	 * @param appContext
	 * @param rvWidgetView
	 * @param widgetWeather
	 * @param appWidgetId
	 */
	@Override
	protected void initWidgetView4x1(Context appContext, RemoteViews rvWidgetView, WidgetWeather widgetWeather, int appWidgetId) {
		try {
			List<WidgetWeatherBean> list = getWidgetWeather(appContext);

            printLog(TAG, "initWidgetView4x1: "+appWidgetId);
            
            int style = getWidgetStyle(appContext, list);

			/** 移除以前缓存的所有子view */
			rvWidgetView.removeAllViews(R.id.widget_zte_dual_city_mfvclr);
            
            // In the 4x1 size, style 0 and style 1 share the same single-city layout; only the
            // filler differs (placeholder text versus one city's data).
            if (style == 0) {
            	rvWidgetView.addView(R.id.widget_zte_dual_city_mfvclr, new RemoteViews(appContext.getPackageName(), R.layout.widget_dual_city_style_1_4x1));
            	updateNoData(appContext, rvWidgetView, appWidgetId);
            } else if (style == 1) {
            	rvWidgetView.addView(R.id.widget_zte_dual_city_mfvclr, new RemoteViews(appContext.getPackageName(), R.layout.widget_dual_city_style_1_4x1));
            	updateWidgetStyle1(appContext, rvWidgetView, appWidgetId, list);
            } else if (style == 2) {
            	rvWidgetView.addView(R.id.widget_zte_dual_city_mfvclr, new RemoteViews(appContext.getPackageName(), R.layout.widget_dual_city_style_2_4x1));
            	updateWidgetStyle2(appContext, rvWidgetView, appWidgetId, list);
            } else if (style == 3) {
            	rvWidgetView.addView(R.id.widget_zte_dual_city_mfvclr, new RemoteViews(appContext.getPackageName(), R.layout.widget_dual_city_style_3_4x1));
            	updateWidgetStyle3(appContext, rvWidgetView, appWidgetId, list);
            }

			// The code from here to the log call splits the current hour into two digits, sh
			// (tens) and sm (units), which are only written to the log line below.
			Time t = new Time();
    		t.setToNow();
    		
    		int sh = 0;
    		int sm = 0;
    		
    		String times = (String) DateFormat.format(M12, System.currentTimeMillis());
    		
    		// 24-hour mode takes the digits arithmetically, e.g. hour 17 gives sh=1, sm=7.
    		if (DateUtils.isTime24(appContext)) {
    			sh = t.hour/DECIMAL_NUMBER;
        		sm = t.hour%DECIMAL_NUMBER;
    		} else {
    			// 12-hour mode reads the digits from the formatted string: "9:05" (length 4) gives
    			// sh=0, sm=9; "11:05" (length 5) gives sh=1, sm=1.
    			if (times.length() == SINGLE_HOUR) {
    				sm = Integer.valueOf(times.substring(0, 1));
    			} else if (times.length() == DOUBLE_HOUR) {
    				sh = Integer.valueOf(times.substring(0, 1));
    				sm = Integer.valueOf(times.substring(1, 2));
    			}
    		}

    		LogUtils.d("zyw", "DualCityWidgetUtil 4x1 finish "+sh+""+sm+":"+t.minute/10+t.minute%10);
        } catch (Exception e1) {
        	e1.printStackTrace();
        } catch (Error e2) {
        	e2.printStackTrace();
        }
	}
	
	/**
	 * 小部件 5X1 布局
	 * @param appContext
	 * @param rvWidgetView
	 * @param widgetWeather
	 * @param appWidgetId
	 */
	private void initWidgetView5x1(Context appContext, RemoteViews rvWidgetView, WidgetWeather widgetWeather, int appWidgetId){
		// The 5x1 size reuses the 4x1 path unchanged.
		initWidgetView4x1(appContext, rvWidgetView, widgetWeather, appWidgetId);
	}
	
	/**
	 * 设置双城市双时钟天气时区
	 * @param context
	 * @param rvWidgetView
	 * @param cityid1, 第一个城市的时区
	 * @param cityid2， 第二个城市的时区， 可传null（表示只有一个城市数据）
	 */
	private static void setTimeZone(Context context, RemoteViews rvWidgetView, String cityid1, String cityid2){

		// The AM/PM "session" views are hidden in 24-hour mode and shown otherwise, for the main
		// clock and both per-city clocks.
		if (DateUtils.isTime24(context)) {
			rvWidgetView.setViewVisibility(R.id.tv_time_sessions_mfvclr, View.GONE);
			rvWidgetView.setViewVisibility(R.id.tv_time_sessions1_mfvclr, View.GONE);
			rvWidgetView.setViewVisibility(R.id.tv_time_sessions2_mfvclr, View.GONE);
		} else { 
			rvWidgetView.setViewVisibility(R.id.tv_time_sessions_mfvclr, View.VISIBLE);
			rvWidgetView.setViewVisibility(R.id.tv_time_sessions1_mfvclr, View.VISIBLE);
			rvWidgetView.setViewVisibility(R.id.tv_time_sessions2_mfvclr, View.VISIBLE);
		}
		
    	// Views with no suffix or suffix 1 follow the first city and suffix 2 follows the second.
    	// With cityid2 null or empty, the overload below skips those views, so the suffix-2 views
    	// keep whatever zone they already had.
    	setTimeZone(rvWidgetView, R.id.tv_time_sessions_mfvclr, cityid1);
    	setTimeZone(rvWidgetView, R.id.tv_time_sessions1_mfvclr, cityid1);
    	setTimeZone(rvWidgetView, R.id.tv_time_sessions2_mfvclr, cityid2);
    	
    	setTimeZone(rvWidgetView, R.id.tv_date_mfvclr, cityid1);
    	setTimeZone(rvWidgetView, R.id.tv_date1_mfvclr, cityid1);
    	setTimeZone(rvWidgetView, R.id.tv_date2_mfvclr, cityid2);
    	
    	setTimeZone(rvWidgetView, R.id.tv_time_mfvclr, cityid1);
    	setTimeZone(rvWidgetView, R.id.tv_time1_mfvclr, cityid1);
    	setTimeZone(rvWidgetView, R.id.tv_time2_mfvclr, cityid2);
    }
	

	/**
	 * 设置时区
	 */
	@SuppressWarnings("deprecation") 
    private static void setTimeZone(RemoteViews rvWidgetView, int viewId, String timeZoneId){  
    	// An empty or null zone id adds no action, which leaves the view on the zone it already
    	// uses.
    	if (TextUtils.isEmpty(timeZoneId)) {
    		return;
    	}
        // Adds a reflection action that calls setTimeZone(String) on the target view when the
        // RemoteViews is applied. The view must expose that method as remotable, as TextClock
        // does, or applying the whole RemoteViews fails.
        rvWidgetView.setString(viewId, "setTimeZone", timeZoneId);  
    }

    /**
     * 无数据时， 
     * 图标显示多云的图标，文字显示 "无"
     * @param appContext
     * @param rvWidgetView
     */
	private static void updateNoData(Context appContext, RemoteViews rvWidgetView, int appWidgetId){
		
		// 城市名称位置显示无数据
		rvWidgetView.setTextViewText(R.id.tv_city_name_mfvclr, appContext.getString(R.string.weather_none));

		// 天气图标
		rvWidgetView.setImageViewResource(R.id.iv_weather_type, R.drawable.ic_cloudy_widget);
		
		// 当前温度
		rvWidgetView.setViewVisibility(R.id.tv_cur_temper_mfvclr, View.VISIBLE);
		// The placeholder string is shown as the current temperature, while the weather type line
		// is removed (GONE) and the AQI and low/high lines stay INVISIBLE so the layout keeps
		// their space.
		rvWidgetView.setTextViewText(R.id.tv_cur_temper_mfvclr, appContext.getString(R.string.none));
		
		// pm显示和隐藏
		rvWidgetView.setViewVisibility(R.id.tv_aqi_value_mfvclr, View.INVISIBLE);
		rvWidgetView.setViewVisibility(R.id.tv_weather_type_mfvclr, View.GONE);
		
		// 最高温和最低温
		rvWidgetView.setViewVisibility(R.id.tv_low_high_temper_mfvclr, View.INVISIBLE);
		
		// With no city data the clocks follow the device's default time zone.
		setTimeZone(appContext, rvWidgetView, TimeZone.getDefault().getID(), null);
		
		// Each tap area gets its own pending intent; the clock one passes appWidgetId plus a fixed
		// constant, while the weather and calendar ones pass appWidgetId as is.
		WeatherWidgetProvider.setLauncherClockPendingIntent(appContext, rvWidgetView, appWidgetId, R.id.hotspot_alarm, appWidgetId + 2131296648);
		WeatherWidgetProvider.setLauncherWeatherPedingIntent(appContext, rvWidgetView, appWidgetId, R.id.hotspot_weather, appWidgetId);
		WeatherWidgetProvider.setLauncherCalandarPendingIntent(appContext, rvWidgetView, appWidgetId, R.id.hotspot_calendar, appWidgetId);
	}

	/**
	 *	小部件 
     * 	单城市：显示一个城市的天气数据
     */
	private static void updateWidgetStyle1(Context appContext, RemoteViews rvWidgetView, int appWidgetId, List<WidgetWeatherBean> list){
		
		{ // 设置天气图标
			// Callers pass a list whose first entry has data; for style 1 the list built by
			// getWidgetWeather holds only entries that passed isNoData.
			int ResourceId = getWeatherTypeIcon(list.get(0));
			try {
	            // The icon is decoded into a Bitmap and sent as pixels; if decoding throws, the
	            // resource id itself is sent for the launcher to resolve.
	            final Bitmap largeIcon = BitmapFactory.decodeResource(appContext.getResources(), ResourceId);
	            rvWidgetView.setImageViewBitmap(R.id.iv_weather_type, largeIcon);
			} catch (Exception e) {
				rvWidgetView.setImageViewResource(R.id.iv_weather_type, ResourceId);
			}
		}
		{ // 设置温度
			rvWidgetView.setTextViewText(R.id.tv_cur_temper_mfvclr, getCurTemper(list.get(0)));
		}
		{ // 设置天气类型
			rvWidgetView.setTextViewText(R.id.tv_weather_type_mfvclr, getWeatherTypeName(appContext, list.get(0).weather.actual_weather_type));
		}
		{ // 设置最高温，最低温
			// Text reads low first, then high, e.g. low "18" and high "26" give "18°/26°".
			rvWidgetView.setTextViewText(R.id.tv_low_high_temper_mfvclr, 
					list.get(0).weather.actual_lowTemp + "°/" + list.get(0).weather.actual_highTemp + "°");
		}
		{ // 设置城市名称
			rvWidgetView.setTextViewText(R.id.tv_city_name_mfvclr, list.get(0).city.city_name);
			
			// The location marker is used only when the city is both the default and the located
			// one; every other city gets the default marker.
			if ("1".equals(list.get(0).city.city_is_default) && "1".equals(list.get(0).city.city_hasLocated)) {
				rvWidgetView.setTextViewCompoundDrawables(R.id.tv_city_name_mfvclr, R.drawable.ic_widget_location, 0, 0, 0);
			} else {
				rvWidgetView.setTextViewCompoundDrawables(R.id.tv_city_name_mfvclr, R.drawable.ic_widget_default, 0, 0, 0);
			}
			
			// Only one city here, so the second clock set receives no zone.
			setTimeZone(appContext, rvWidgetView, list.get(0).city.timeZone, null);
		}
		
		WeatherWidgetProvider.setLauncherClockPendingIntent(appContext, rvWidgetView, appWidgetId, R.id.hotspot_alarm, appWidgetId + 2131296575);
		WeatherWidgetProvider.setLauncherWeatherPedingIntent(appContext, rvWidgetView, appWidgetId, R.id.hotspot_weather, appWidgetId);
		WeatherWidgetProvider.setLauncherCalandarPendingIntent(appContext, rvWidgetView, appWidgetId, R.id.hotspot_calendar, appWidgetId + 2131296582);
	}
	
	/**
	 * 4x2未来5天
	 * @param appContext
	 * @param rvWidgetView
	 * @param appWidgetId
	 * @param list
	 */
	private static void updateWidgetStyleDays(Context appContext, RemoteViews rvWidgetView, int appWidgetId, List<WidgetWeatherBean> list) {
		{ // 设置天气图标
			int ResourceId = getWeatherTypeIcon(list.get(0));
			try {
	            final Bitmap largeIcon = BitmapFactory.decodeResource(appContext.getResources(), ResourceId);
	            rvWidgetView.setImageViewBitmap(R.id.view_weather_icon, largeIcon);
			} catch (Exception e) {
				rvWidgetView.setImageViewResource(R.id.view_weather_icon, ResourceId);
			}
		}
		{ // 设置温度
			rvWidgetView.setTextViewText(R.id.view_temper, getCurTemper(list.get(0)));
		}
		{ // 设置天气类型
			rvWidgetView.setTextViewText(R.id.view_weather_desc, getWeatherTypeName(appContext, list.get(0).weather.actual_weather_type));
		}
		{ // 设置城市名称
			rvWidgetView.setTextViewText(R.id.view_city, list.get(0).city.city_name);
            setTimeZone(appContext, rvWidgetView, list.get(0).city.timeZone, null);
		}
		
		// The block below finds which forecast entry is "today" in the city's own time zone, so
		// the five-day row starts on the right day even when the city's date differs from the
		// device's date.
		WidgetWeatherBean bean = list.get(0);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", LanguageUtils.getLocale(appContext));
		SimpleDateFormat sdfW = new SimpleDateFormat("EEEE", LanguageUtils.getLocale(appContext));
		long curTime = System.currentTimeMillis();
		// If no forecast entry matches today, index stays 1 and curTime stays at the current
		// instant.
		int index = 1;
		// 找到城市所在时区当天对应的预报
		if (bean.forecastBeansList != null && bean.forecastBeansList.size()>0) {
			try {
			// Formatting and re-parsing with "yyyy-MM-dd" truncates the instant to midnight of the
			// current date in the default zone.
			Date d = sdf.parse(sdf.format(new Date(System.currentTimeMillis())));
			
			if (bean.city != null && !TextUtils.isEmpty(bean.city.timeZone)) {
				// changeTimeZone shifts the instant so that its default-zone wall clock reads the
				// city's local time, and the format/parse round trip then gives midnight of the
				// city's current date, still expressed in the default zone.
				d = sdf.parse(sdf.format(changeTimeZone(new Date(), TimeZone.getDefault(), TimeZone.getTimeZone(bean.city.timeZone))));
			}
			
			if (d != null) {
				curTime = d.getTime();
			} else {
				curTime = System.currentTimeMillis();
			}
			

			// Both sides are midnights parsed by the same sdf, so equality means the same calendar
			// date. parse reads only the leading yyyy-MM-dd of forecast_time and ignores any
			// trailing text. A ParseException ends the search, keeping curTime and the index found
			// so far.
			for (int i=0; i<bean.forecastBeansList.size(); i++) {
				ForecastBean fst = bean.forecastBeansList.get(i);
				if (curTime == sdf.parse(fst.forecast_time).getTime()) {
					index = i;
					break;
				}
			}
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Error e) {
				e.printStackTrace();
			}
		}

		// curTime is either that midnight or, if no forecast list exists, the current instant; the
		// weekday labels below step from it in whole days.
		final Date curdate = new Date(curTime);
		
		{ // 设置最高温，最低温
			// Day 1 uses the forecast at index, and days 2 to 5 use index+1 to index+4. Each block
			// runs only if the list is long enough, e.g. a list of 5 entries with index 1 fills
			// days 1 to 4 and leaves day 5's icon and temperatures unchanged.
			if (list.get(0).forecastBeansList != null && list.get(0).forecastBeansList.size() >= index+1 && index >= 0) {
				try {
					ForecastBean fb = list.get(0).forecastBeansList.get(index);
					
					// The special-weather mapping wins when it returns a code; -1 means none, and
					// the generic forecast mapping of forecast_vis is used instead. Forecast icons
					// are always the daytime variants.
					int ResourceId = ReminderUtils.getSpecialWeatherCode(appContext, fb.forecast_vis);
					if (ResourceId == -1) {
						ResourceId = WeatherUtils.getWidgetForcastWeatherCode("" + fb.forecast_vis);
					}
					
					int res = getWeatherTypeIcon(ResourceId, false);
					try {
			            final Bitmap largeIcon = BitmapFactory.decodeResource(appContext.getResources(), res);
			            rvWidgetView.setImageViewBitmap(R.id.view_day1_weather_icon, largeIcon);
					} catch (Exception e) {
						rvWidgetView.setImageViewResource(R.id.view_day1_weather_icon, res);
					}
					
					rvWidgetView.setTextViewText(R.id.view_day1_low_high_temper, 
							fb.forecast_temp_low + "°/" + fb.forecast_temp_high + "°");
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		{
			// Weekday labels are computed from curTime and are written even when the forecast
			// entry for that day is missing.
			rvWidgetView.setTextViewText(R.id.view_day2_week, DateUtils.format(DateUtils.getDateByMillisecond(curTime + ONE_DAY), sdf, sdfW));
			int ResourceId = -1;
			
			if (list.get(0).forecastBeansList != null && list.get(0).forecastBeansList.size() >= index+2 && index+1 >= 0) {
				try {
					ForecastBean fb = list.get(0).forecastBeansList.get(index+1);
					
					ResourceId = ReminderUtils.getSpecialWeatherCode(appContext, fb.forecast_vis);
					if (ResourceId == -1) {
						ResourceId = WeatherUtils.getWidgetForcastWeatherCode("" + fb.forecast_vis);
					}
					
					int res = getWeatherTypeIcon(ResourceId, false);
					try {
			            final Bitmap largeIcon = BitmapFactory.decodeResource(appContext.getResources(), res);
			            rvWidgetView.setImageViewBitmap(R.id.view_day2_weather_icon, largeIcon);
					} catch (Exception e) {
						rvWidgetView.setImageViewResource(R.id.view_day2_weather_icon, res);
					}
					
					rvWidgetView.setTextViewText(R.id.view_day2_low_high_temper, 
							fb.forecast_temp_low + "°/" + fb.forecast_temp_high + "°");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		{
			rvWidgetView.setTextViewText(R.id.view_day3_week, DateUtils.format(DateUtils.getDateByMillisecond(curTime + ONE_DAY + ONE_DAY), sdf, sdfW));
			
			int ResourceId = -1;

			
			if (list.get(0).forecastBeansList != null && list.get(0).forecastBeansList.size() >= index+3 && index+2 >= 0) {
				try {
					ForecastBean fb = list.get(0).forecastBeansList.get(index+2);
					ResourceId = ReminderUtils.getSpecialWeatherCode(appContext, fb.forecast_vis);
					if (ResourceId == -1) {
						ResourceId = WeatherUtils.getWidgetForcastWeatherCode("" + fb.forecast_vis);
					}
					
					int res = getWeatherTypeIcon(ResourceId, false);
					try {
			            final Bitmap largeIcon = BitmapFactory.decodeResource(appContext.getResources(), res);
			            rvWidgetView.setImageViewBitmap(R.id.view_day3_weather_icon, largeIcon);
					} catch (Exception e) {
						rvWidgetView.setImageViewResource(R.id.view_day3_weather_icon, res);
					}
					
					rvWidgetView.setTextViewText(R.id.view_day3_low_high_temper, 
							fb.forecast_temp_low + "°/" + fb.forecast_temp_high + "°");
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		{
			rvWidgetView.setTextViewText(R.id.view_day4_week, DateUtils.format(DateUtils.getDateByMillisecond(curTime + ONE_DAY + ONE_DAY + ONE_DAY), sdf, sdfW));

			int ResourceId = -1;
			if (list.get(0).forecastBeansList != null && list.get(0).forecastBeansList.size() >= index+4 && index+3 >= 0) {
				try {
					ForecastBean fb = list.get(0).forecastBeansList.get(index+3);
					ResourceId = ReminderUtils.getSpecialWeatherCode(appContext, fb.forecast_vis);
					if (ResourceId == -1) {
						ResourceId = WeatherUtils.getWidgetForcastWeatherCode("" + fb.forecast_vis);
					}
					
					int res = getWeatherTypeIcon(ResourceId, false);
					try {
			            final Bitmap largeIcon = BitmapFactory.decodeResource(appContext.getResources(), res);
			            rvWidgetView.setImageViewBitmap(R.id.view_day4_weather_icon, largeIcon);
					} catch (Exception e) {
						rvWidgetView.setImageViewResource(R.id.view_day4_weather_icon, res);
					}

					
					rvWidgetView.setTextViewText(R.id.view_day4_low_high_temper, 
							fb.forecast_temp_low + "°/" + fb.forecast_temp_high + "°");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		{
			rvWidgetView.setTextViewText(R.id.view_day5_week, DateUtils.format(DateUtils.getDateByMillisecond(curTime + ONE_DAY + ONE_DAY + ONE_DAY + ONE_DAY), sdf, sdfW));

			int ResourceId = -1;
			
			if (list.get(0).forecastBeansList != null && list.get(0).forecastBeansList.size() >= index+5 && index+4 >= 0) {
				try {
					ForecastBean fb = list.get(0).forecastBeansList.get(index+4);
					ResourceId = ReminderUtils.getSpecialWeatherCode(appContext, fb.forecast_vis);
					if (ResourceId == -1) {
						ResourceId = WeatherUtils.getWidgetForcastWeatherCode("" + fb.forecast_vis);
					}
					
					int res = getWeatherTypeIcon(ResourceId, false);
					try {
			            final Bitmap largeIcon = BitmapFactory.decodeResource(appContext.getResources(), res);
			            rvWidgetView.setImageViewBitmap(R.id.view_day5_weather_icon, largeIcon);
					} catch (Exception e) {
						rvWidgetView.setImageViewResource(R.id.view_day5_weather_icon, res);
					}
					
					rvWidgetView.setTextViewText(R.id.view_day5_low_high_temper, 
							fb.forecast_temp_low + "°/" + fb.forecast_temp_high + "°");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		// Tapping the time opens the clock, the calendar area opens the calendar, and the content,
		// weather, forecast and info areas all open the weather screen.
		WeatherWidgetProvider.setLauncherClockPendingIntent(appContext, rvWidgetView, appWidgetId, R.id.tv_time_mfvclr, appWidgetId + 2131297044);
		WeatherWidgetProvider.setLauncherWeatherPedingIntent(appContext, rvWidgetView, appWidgetId, R.id.content, appWidgetId);
		WeatherWidgetProvider.setLauncherCalandarPendingIntent(appContext, rvWidgetView, appWidgetId, R.id.layout_calander, appWidgetId + 2131296632);
		WeatherWidgetProvider.setLauncherWeatherPedingIntent(appContext, rvWidgetView, appWidgetId, R.id.layout_weather, appWidgetId);
		WeatherWidgetProvider.setLauncherWeatherPedingIntent(appContext, rvWidgetView, appWidgetId, R.id.layout_forcast, appWidgetId);
		WeatherWidgetProvider.setLauncherWeatherPedingIntent(appContext, rvWidgetView, appWidgetId, R.id.layout_info, appWidgetId);
	}
	
	/**
	 *	小部件 
     * 	城市 >1， 
     * 	有两个城市数据，显示两个城市数据，分别关联各自的天气数据
     */
	private static void updateWidgetStyle2(Context appContext, RemoteViews rvWidgetView, int appWidgetId, List<WidgetWeatherBean> list){
		
		{ // 设置天气图标
			// Callers reach this method only for styles 2 and 3, which getWidgetStyle returns only
			// when the list holds at least two entries; entries 0 and 1 are read without further
			// checks.
			int ResourceId = getWeatherTypeIcon(list.get(0));
			
			try {
	            final Bitmap largeIcon = BitmapFactory.decodeResource(appContext.getResources(), ResourceId);
	            rvWidgetView.setImageViewBitmap(R.id.iv_weather_type1, largeIcon);
			} catch (Exception e) {
				rvWidgetView.setImageViewResource(R.id.iv_weather_type1, ResourceId);
			}
		}
		{ // 设置温度
			rvWidgetView.setTextViewText(R.id.tv_cur_temper1_mfvclr, getCurTemper(list.get(0)));
		}
		{ // 设置城市
			rvWidgetView.setTextViewText(R.id.tv_city_name1_mfvclr, list.get(0).city.city_name);
		}
		{ // 设置天气类型
			rvWidgetView.setTextViewText(R.id.tv_weather_type1_mfvclr, getWeatherTypeName(appContext, list.get(0).weather.actual_weather_type));
		}
		{ // 最高温度
			rvWidgetView.setTextViewText(R.id.tv_weather_hight_temper1, list.get(0).weather.actual_highTemp + "°");
		}
		{ // 最低温度
			rvWidgetView.setTextViewText(R.id.tv_weather_low_temper1, list.get(0).weather.actual_lowTemp + "°");
		}
		
		{ // 设置天气图标
			int ResourceId = getWeatherTypeIcon(list.get(1));
			try {
	            final Bitmap largeIcon = BitmapFactory.decodeResource(appContext.getResources(), ResourceId);
	            rvWidgetView.setImageViewBitmap(R.id.iv_weather_type2, largeIcon);
			} catch (Exception e) {
				rvWidgetView.setImageViewResource(R.id.iv_weather_type2, ResourceId);
			}
		}
		{ // 设置温度
			rvWidgetView.setTextViewText(R.id.tv_cur_temper2_mfvclr, getCurTemper(list.get(1)));
		}
		{ // 设置城市
			rvWidgetView.setTextViewText(R.id.tv_city_name2_mfvclr, list.get(1).city.city_name);
		}
		{ // 设置天气类型
			rvWidgetView.setTextViewText(R.id.tv_weather_type2_mfvclr, getWeatherTypeName(appContext, list.get(1).weather.actual_weather_type));
		}
		{ // 最高温度
			rvWidgetView.setTextViewText(R.id.tv_weather_hight_temper2, list.get(1).weather.actual_highTemp + "°");
		}
		{ // 最低温度
			rvWidgetView.setTextViewText(R.id.tv_weather_low_temper2, list.get(1).weather.actual_lowTemp + "°");
		}
		
		
		// Clocks without a suffix and with suffix 1 follow the first city, and suffix-2 clocks
		// follow the second.
		setTimeZone(appContext, rvWidgetView, list.get(0).city.timeZone, list.get(1).city.timeZone);
		
		WeatherWidgetProvider.setLauncherClockPendingIntent(appContext, rvWidgetView, appWidgetId, R.id.hotspot_alarm, appWidgetId + 2131296575);
		
		// Each weather tap target carries its own city_id, so each half of the widget opens its
		// own city.
		WeatherWidgetProvider.setLauncherWeatherPedingIntent(appContext, rvWidgetView, appWidgetId, R.id.hotspot_weather, appWidgetId + 2131296583, list.get(0).city.city_id);
		WeatherWidgetProvider.setLauncherWeatherPedingIntent(appContext, rvWidgetView, appWidgetId, R.id.hotspot_weather1, appWidgetId + 2131296584, list.get(1).city.city_id);
		
		WeatherWidgetProvider.setLauncherCalandarPendingIntent(appContext, rvWidgetView, appWidgetId, R.id.hotspot_calendar, appWidgetId + 2131296582);
	}
	
	/**
	 *	小部件 
     * 	城市 >1，两个城市时区不同
     * 	显示两个城市数据，每个城市的时钟、天气、日历分别关联
     */
	private static void updateWidgetStyle3(Context appContext, RemoteViews rvWidgetView, int appWidgetId, List<WidgetWeatherBean> list){
		// Style 3 first draws exactly what style 2 draws. It then wires six buttons: buttons 1, 2
		// and 5 (clock, weather, calendar) for the first city and buttons 3, 4 and 6 for the
		// second.
		updateWidgetStyle2(appContext, rvWidgetView, appWidgetId, list);
		
		WeatherWidgetProvider.setLauncherClockPendingIntent(appContext, rvWidgetView, appWidgetId, R.id.hotspot_button1, appWidgetId + 2131296576);
		WeatherWidgetProvider.setLauncherWeatherPedingIntent(appContext, rvWidgetView, appWidgetId, R.id.hotspot_button2, appWidgetId + 2131296577, list.get(0).city.city_id);
		
		WeatherWidgetProvider.setLauncherCalandarPendingIntent(appContext, rvWidgetView, appWidgetId, R.id.hotspot_button5, appWidgetId + 2131296580);
		
		WeatherWidgetProvider.setLauncherClockPendingIntent(appContext, rvWidgetView, appWidgetId, R.id.hotspot_button3, appWidgetId + 2131296578);
		WeatherWidgetProvider.setLauncherWeatherPedingIntent(appContext, rvWidgetView, appWidgetId, R.id.hotspot_button4, appWidgetId + 2131296579, list.get(1).city.city_id);
		
		WeatherWidgetProvider.setLauncherCalandarPendingIntent(appContext, rvWidgetView, appWidgetId, R.id.hotspot_button6, appWidgetId + 2131296581);
	}
	
	/**
	 * 获取默认城市和定位城市的小部件数据
	 * @param context
	 * @return
	 */
	public static List<WidgetWeatherBean> getWidgetWeather (Context context) {
		// Returns 0 to 2 entries: the default city first, then the located city, each included
		// only if it passes isNoData. A null context yields an empty list.
		List<WidgetWeatherBean> wwbList = new ArrayList<WidgetWeatherBean>();

		if (context == null) {
			return wwbList;
		}

		WidgetWeatherBean defalutBean = null;
		WidgetWeatherBean locatedBean = null;
		
		List<MyCityBean> cityList = DbManager.getInstance(context).getMycitys();
		// A city flagged as located is treated as the located city even if it is also the default,
		// so it can't be added twice by this loop. If several cities carry the same flag, the last
		// one read wins.
		for (MyCityBean city : cityList) {
			// 获取实况天气， 预报天气， PM等基本数据
			if ("1".equals(city.city_hasLocated)) { // 定位城市
				locatedBean = createWidgetWeatherData(context, city);
			} else if ("1".equals(city.city_is_default)) { // 默认城市
				defalutBean = createWidgetWeatherData(context, city);
			}
		}

		// 只添加有完整数据的城市， 默认城市在前， 定位城市在后
		if (defalutBean != null && !isNoData(defalutBean)) {
			// This order is relied on by the style-2/3 views, where entry 0 is the first city and
			// entry 1 the second.
			wwbList.add(defalutBean);
		}
		
		if (locatedBean != null && !isNoData(locatedBean)) {
			wwbList.add(locatedBean);
		}
		
		return wwbList;
	}
	
	/**
	 * 获取城市的实况天气、预报天气、PM及今明两天的日出日落时间
	 * @param context
	 * @param city
	 * @return
	 */
	private static WidgetWeatherBean createWidgetWeatherData(Context context, MyCityBean city) {
		// Combines the stored actual weather, forecast list and PM record for one city with
		// today's and tomorrow's sun times.
		WidgetWeatherBean bean = new WidgetWeatherBean();
		bean.city = city;
		
		CityWeatherInfoBean info = DbManager.getInstance(context).getCityWthInfo(city.city_id);
		bean.weather = info.mActualBean;
		ArrayList<ForecastBean> forecastList = info.mForecastBeans;
		bean.forecastBeansList = forecastList;
		
		PmBean pm = DbManager.getInstance(context).getPm(city.city_id);
		
		// Dates are formatted in the city's zone so "today" means the city's local date. An id
		// unknown to TimeZone.getTimeZone falls back to GMT.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		sdf.setTimeZone(TimeZone.getTimeZone(city.timeZone));
		String todayStr = DateUtils.format(System.currentTimeMillis(), sdf);
		DateUtils.format(System.currentTimeMillis() + ONE_DAY, sdf);
		
		// 城市所在时区当天的预报
		int todayIndex = 0;
		// todayForecast is the first entry whose forecast_time starts with the city's local date,
		// e.g. "2024-05-01 08:00" matches todayStr "2024-05-01"; tomorrow is the entry right after
		// it.
		ForecastBean todayForecast = null;
		if (forecastList != null && forecastList.size() > 0) {
			for (int i = 0; i < forecastList.size(); i++) {
				ForecastBean fb = forecastList.get(i);
				if (!TextUtils.isEmpty(fb.forecast_time) && fb.forecast_time.startsWith(todayStr)) {
					todayForecast = fb;
					todayIndex = i;
					break;
				}
			}
		}
		
		ForecastBean tomorrowForecast = null;
		if (forecastList != null && todayIndex + 1 < forecastList.size() && todayIndex >= 0) {
			tomorrowForecast = forecastList.get(todayIndex + 1);
		}
		
		// Without a matching entry for today, bean.today and bean.tomorrow stay null, which makes
		// isCurrentNight report day.
		if (todayForecast != null) {
			try {
				// 日出日落时间可能是 "HH:mm" 格式， 也可能是毫秒数
				String sunrise = todayForecast.forecast_sunrise;
				String sunset = todayForecast.forecast_sunset;
				long sunriseTime = 0L;
				long sunsetTime;
				try {
					if (!TextUtils.isEmpty(sunrise)) {
						// A value containing ":" is a local "HH:mm" time converted to today's
						// instant in the city's zone; otherwise it is read as epoch milliseconds.
						if (sunrise.contains(":")) {
							sunriseTime = getSunTime(sunrise, false, TimeZone.getTimeZone(city.timeZone));
							sunsetTime = getSunTime(sunset, false, TimeZone.getTimeZone(city.timeZone));
						} else {
							sunriseTime = Long.valueOf(sunrise);
							sunsetTime = Long.valueOf(sunset);
						}
					} else {
						sunsetTime = 0L;
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
					sunsetTime = 0L;
				}
				bean.today = new SunTime(sunriseTime, sunsetTime);
				
				// Tomorrow's sun times are parsed the same way, but only when today's entry exists
				// and a following entry is present.
				if (tomorrowForecast != null) {
					String sunrise1 = tomorrowForecast.forecast_sunrise;
					String sunset1 = tomorrowForecast.forecast_sunset;
					long sunriseTime1 = 0L;
					long sunsetTime1;
					try {
						if (!TextUtils.isEmpty(sunrise1)) {
							if (sunrise1.contains(":")) {
								sunriseTime1 = getSunTime(sunrise1, false, TimeZone.getTimeZone(city.timeZone));
								sunsetTime1 = getSunTime(sunset1, false, TimeZone.getTimeZone(city.timeZone));
							} else {
								sunriseTime1 = Long.valueOf(sunrise1);
								sunsetTime1 = Long.valueOf(sunset1);
							}
						} else {
							sunsetTime1 = 0L;
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
						sunsetTime1 = 0L;
					}
					bean.tomorrow = new SunTime(sunriseTime1, sunsetTime1);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		bean.pm = pm;
		return bean;
	}
	
	/**
	 * 获取已添加小部件类型
	 * 0：没有完整数据（“无”），显示多云图标
	 * 1：只有一个城市的数据， 或两个城市为同一城市
	 * 2：两个城市时区相同， 或有城市时区未知， 显示两组数据
	 * 3：两个城市时区不同， 显示两组数据及各自的时钟
	 * @param context
	 * @return
	 */
	public static int getWidgetStyle(Context context, List<WidgetWeatherBean> list){
		// Worked cases: an empty list gives 0. One city with data gives 1. Two cities with the
		// same city_id and a matching zone give 1. Two different cities whose zones DateUtils
		// reports as equal give 2. Zones like "Asia/Shanghai" and "Europe/London" that are not
		// equal give 3.
		int style = 2;

		if(list==null || list.size() == 0){
			style = 0;
		} else if (list.size() == 1) {
            // A single entry without data shows the "none" view.
            style = isNoData(list.get(0)) ? 0 : 1;
        } else {
			// With two entries where only one has data, style 1 is chosen; note that the one-city
			// updaters read entry 0.
			if (isNoData(list.get(0)) && isNoData(list.get(1))) {
				style = 0;
			} else if (!isNoData(list.get(0)) && isNoData(list.get(1))) {
				style = 1;
			} else if (isNoData(list.get(0)) && !isNoData(list.get(1))) {
				style = 1;
            } else if (isTimeZoneEquals(list.get(0).city.timeZone, list.get(1).city.timeZone)) {
				// Same zone and same city id means the same place twice, so it is shown once.
				if (list.get(1).city.city_id.equals(list.get(0).city.city_id)) {
					style = 1;
				} else {
					style = 2;
				}
			} else if (TextUtils.isEmpty(list.get(0).city.timeZone) || TextUtils.isEmpty(list.get(1).city.timeZone)) {
				style = 2;
			} else {
				// Reached only after both zone strings are non-empty. A located-city entry still
				// gets style 2 if the zones compare equal; otherwise differing zone strings give
				// 3, and anything left gives 0.
				if ("1".equals(list.get(0).city.city_hasLocated) && isTimeZoneEquals(list.get(0).city.timeZone, list.get(1).city.timeZone)) {
					style = 2;
				} else if ("1".equals(list.get(1).city.city_hasLocated) && isTimeZoneEquals(list.get(0).city.timeZone, list.get(1).city.timeZone)) {
					style = 2;
				} else if (!list.get(0).city.timeZone.equals(list.get(1).city.timeZone)) {
					style = 3;
				} else {
					style = 0;
				}
			}
			
		}

		return style;
	}

    /**
     * 两个时区是否相同
     * @param timeZone1
     * @param timeZone2
     * @return
     */
    private static boolean isTimeZoneEquals(String timeZone1, String timeZone2){
    	// The equality rule comes from DateUtils.isTimeZoneEquals; this wrapper only logs the two
    	// ids first.
    	LogUtils.d(TAG, "isTimeZoneEquals: timeZone1="+timeZone1+"timeZone2="+timeZone2);
        return DateUtils.isTimeZoneEquals(timeZone1, timeZone2);
    }
	
	/**
	 * An entry counts as no-data when the bean, its weather or its city is missing, or when the
	 * city id, weather type or current temperature is empty.
	 */
	private static boolean isNoData(WidgetWeatherBean bean){
		if (bean == null || bean.weather == null || bean.city == null) {
			return true;
		}

		if (TextUtils.isEmpty(bean.city.city_id)
				|| TextUtils.isEmpty(bean.weather.actual_weather_type) 
				|| TextUtils.isEmpty(bean.weather.actual_temp_curr)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Missing weather type falls back to the cloudy drawable; otherwise the type string is mapped
	 * to a code and drawn as the day or night variant.
	 */
	private static int getWeatherTypeIcon(WidgetWeatherBean bean) {
    	if (bean == null || bean.weather == null
    			|| TextUtils.isEmpty(bean.weather.actual_weather_type)) {
    		return R.drawable.ic_cloudy_widget;
    	}
    	int weatherType = WeatherUtils.getWeatherCodeFromString(bean.weather.actual_weather_type);
    	int res = getWeatherTypeIcon(weatherType, isCurrentNight(bean.today, bean.tomorrow, System.currentTimeMillis()));
		return res;
	}
	
	/**
     * 当前温度
     * @return
     */
    private static String getCurTemper(WidgetWeatherBean bean) {
    	// Appends a degree sign, e.g. "23" gives "23°", while an empty temperature gives "".
    	// bean.weather must be non-null, which isNoData guarantees for listed entries.
    	String curTemper = "";
    	if (!TextUtils.isEmpty(bean.weather.actual_temp_curr)) {
    		curTemper = bean.weather.actual_temp_curr + "°";
    	}
    	return curTemper;
    }
	
	// 判断是否为夜晚
	private static boolean isCurrentNight(SunTime today, SunTime tomorrow, long current) {
		// Both days' sun times must be present, otherwise it is treated as day; only today's
		// values are compared, so before sunrise or after sunset counts as night.
		if (today == null || tomorrow == null) {
			return false;
		} else if (current < today.sunrise || current > today.sunset) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 天气类型的名字
	 * @return
	 */
	private static String getWeatherTypeName(Context context, String typeCode) {
		String name = "";
		name = WeatherUtils.getWidgetWeatherDescFromResource(context, typeCode);
		return name;
	}
	
	/**
	 * PM的值 + 小圆点 + PM描述
	 * @param bean
	 * @return
	 */
	private static String getPmValueAndDesc(Context context, WidgetWeatherBean bean){

		// Joins the AQI value and the level text with "•" when both exist, e.g. "75" and text L
		// give "75•L"; if only one exists, it is returned alone, and with neither the result is
		// "".
		String value = getPmValue(bean);
		String levelDesc = getPmLevelDesc(context, bean);
		
		if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(levelDesc)) {
			return value + "•" + levelDesc;
		} else if (!TextUtils.isEmpty(value)) {
			return value;
		} else if (!TextUtils.isEmpty(levelDesc)){
			return levelDesc;
		}
		
		return "";
	}
	
	/**
	 * PM的值
	 * @param bean
	 * @return
	 */
	private static String getPmValue(WidgetWeatherBean bean){
		// An empty AQI string or missing PM record yields "".
		if (bean == null || bean.pm == null || TextUtils.isEmpty(bean.pm.pm_aqi)) {
			return "";
		}
		
		// 空气质量
		String value = bean.pm.pm_aqi;
		return value;
	}
	
	/**
	 * PM的等级
	 * @param bean
	 * @return
	 */
	private static String getPmLevelDesc (Context context, WidgetWeatherBean bean) {
		
		if (bean == null || bean.pm == null || TextUtils.isEmpty(bean.pm.pm_lv)) {
			return "";
		}
		
		// 空气质量
		return getPmLevelDesc(context, bean.pm.pm_lv);
	}
	
	private static String getPmLevelDesc (Context context, String levelValue){
		String levelDesc = ""; // 空气质量
		
		// Levels are 1-based positions in the pm_trend_level array, e.g. "3" selects levels[2].
		String[] levels = context.getResources().getStringArray(R.array.pm_trend_level);
		int value = -1;
		
		try {
			// A non-numeric or null level throws NumberFormatException and is treated as -1, which
			// falls outside the range check and yields "".
			value = Integer.valueOf(levelValue);
		} catch (NumberFormatException e) {
			value = -1;
		}
		
		// 等级从1开始
		if (value >= 1 && value <= levels.length) {
			int index = value - 1;
			levelDesc = levels[index];
		}
		
		return levelDesc;
	}
	
	private static int getWeatherTypeIcon(int iconCode, boolean isNight) {
    	int res = R.drawable.ic_cloudy_widget;

    	// -1 is the "no mapping" code from the lookups above and shows the cloudy drawable; code 0
    	// at night maps directly to the night-sunny drawable. All other codes go to WeatherUtils'
    	// day or night table.
    	if (iconCode == -1) {
    		res = R.drawable.ic_cloudy_widget;
    	} else if (iconCode == 0 && isNight) {
    		res = R.drawable.ic_nightsunny_widget;
    	} else {
    		if (isNight) {
    			res = WeatherUtils.getWidgetWeatherIconNight(null, iconCode);
    		} else {
    			res = WeatherUtils.getWidgetWeatherIconDay(null, iconCode);
    		}
		}
    	return res;
	}
	
	public static Date changeTimeZone(Date date, TimeZone oldZone, TimeZone newZone) {

		Date dateTmp = null;

		if (date != null) {
            // Uses raw offsets, which exclude daylight-saving adjustments. Example: from UTC+8
            // (28,800,000 ms) to UTC+0 the offset is 28,800,000, so the result is 8 hours earlier,
            // and formatting it in the UTC+8 zone shows the UTC wall clock.
            int timeOffset = oldZone.getRawOffset() - newZone.getRawOffset();
			dateTmp = new Date(date.getTime() - timeOffset);
		}

		return dateTmp;
	}

	/**
	 * 由00:00格式获取毫秒时间
	 * @param localTime
	 * @return
	 */
	public static long getSunTime(String localTime, boolean addDay) {
		// Convenience form that reads the time in the device's default zone.
		return getSunTime(localTime, addDay, TimeZone.getDefault());
	}

	/**
	 * Same as getSunTime(String, boolean), with the time read in the given zone.
	 */
	private static long getSunTime(String localTime, boolean addDay, TimeZone zone) {
		// The input must look like "H:mm" with two integer parts, otherwise parsing throws.
		// Seconds and milliseconds are kept from the current moment. For example, "06:30" gives
		// today at 06:30 in the given zone.
		String[] localTimestr = localTime.split(":");
		int hour = Integer.parseInt(localTimestr[0]);
		int minute = Integer.parseInt(localTimestr[1]);

		// c3 starts at the current instant in the zone, so only hour and minute are replaced.
		Calendar c3 = Calendar.getInstance(zone);
		Calendar c4 = Calendar.getInstance(zone);
		c4.setTimeInMillis(System.currentTimeMillis());
		c3.set(Calendar.HOUR_OF_DAY, hour);
		c3.set(Calendar.MINUTE, minute);

		// With addDay the day is set to today's day of month plus one; a lenient Calendar rolls 31
		// + 1 over into the next month's first day.
		if (addDay) {
			c3.set(Calendar.DAY_OF_MONTH, c4.get(Calendar.DAY_OF_MONTH) + 1);
		}
		return c3.getTimeInMillis();
	}
	
	/**
	 * Holds one city's data for a widget update; it is filled by createWidgetWeatherData and read
	 * by the style updaters. today and tomorrow are null when no forecast entry matches the city's
	 * local date.
	 */
	private static class WidgetWeatherBean {
		MyCityBean city; // 城市
		ActualBean weather; // 天气数据
		PmBean pm; // PM值
		ArrayList<ForecastBean> forecastBeansList; // 预报数据

		SunTime today; // 今天的日出和日落时间
		SunTime tomorrow;
	}
	
	/**
	 * Each message is written twice: as a wtf entry under the given tag, and as a debug entry
	 * under a fixed tag prefixed with the given tag.
	 */
	public static void printLog(String tag, String msg) {
		LogUtils.wtf(tag, msg);
		LogUtils.d("zyw", tag+" "+msg);
    }
	
	private static String getSuperiorCity (Context context, String cityName) {
		String name = "";
		return name;
	}

}
