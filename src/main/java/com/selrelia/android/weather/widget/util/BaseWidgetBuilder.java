/*
 * Declares the three view hooks a widget builder must supply, each filling RemoteViews for one
 * widget id from a WidgetWeather; freshCityWeather in WeatherWidgetUtil calls getWidgetView.
 */
package com.selrelia.android.weather.widget.util;

import android.content.Context;
import android.widget.RemoteViews;

import com.selrelia.android.weather.widget.bean.WidgetWeather;

public abstract class BaseWidgetBuilder {
	abstract void initWidgetView4x1(Context context, RemoteViews remoteViews, WidgetWeather weatherInfo, int widgetID); 
	
	abstract void initWidgetView4x2(Context context, RemoteViews remoteViews, WidgetWeather weatherInfo, int widgetID);
	
	abstract void getWidgetView(Context context, RemoteViews remoteViews, WidgetWeather weatherInfo, int widgetID);
}
