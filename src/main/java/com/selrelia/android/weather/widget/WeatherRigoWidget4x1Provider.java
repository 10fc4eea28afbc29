/*
 * Drives the 4x1 home-screen widget by delegating every draw to the base class's static
 * updateWidgetWeather with the dual-city 4x1 layout. initWidgetView updates one widget ID
 * directly. updateAllWidget asks AppWidgetManager for all instance IDs of this provider and
 * updates each one in turn.
 */
package com.selrelia.android.weather.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.widget.RemoteViews;

import com.selrelia.android.utils.LanguageUtils;
import com.selrelia.android.utils.SystemUtils;
import com.selrelia.android.weather.R;

public class WeatherRigoWidget4x1Provider extends WeatherWidgetProvider {

    /**
     * Draws the widget through updateWidgetWeather and returns null instead of a RemoteViews
     * object.
     */
    @Override
    protected RemoteViews initWidgetView(Context context, LanguageUtils.SystemLanguage language, int widgetID) {
        // 更新天气数据。
        WeatherWidgetProvider.updateWidgetWeather(context, R.layout.widget_dual_city_4x1_mfvclr, widgetID, "4x1");
        return null;
    }

    @Override
    protected void updateAllWidget(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        ComponentName weatherWidget = new ComponentName(context, WeatherRigoWidget4x1Provider.class);
        int[] widgetIDS = appWidgetManager.getAppWidgetIds(weatherWidget);
        int widgetlength = widgetIDS.length;
        // Logs only when at least one instance exists. With zero IDs the loop below does nothing.
        if(widgetlength >= 1) {
            printLog("zyw", "onUpdateAllwidget => start update 4x1 widgets!");
        }
        for (int widgetID : widgetIDS) {
            // Each ID has its own try block, so an Exception or Error from one widget is logged
            // and the remaining IDs are still updated.
            try {
                WeatherWidgetProvider.updateWidgetWeather(context, R.layout.widget_dual_city_4x1_mfvclr, widgetID, "4x1");
            } catch (Exception e) {
                e.printStackTrace();
                String msg = " 4x1 provider onUpdatetime Exception  e.getMessage()= "+ SystemUtils.getExceptionCause(e);
                printLog("zyw", msg);
            } catch (Error e) {
                String msg = "4x1 provider onUpdatetime Exception  e.getMessage() = "+ SystemUtils.getErrorCause(e);
                printLog("zyw", msg);
            }
        }
    }

    @Override
    protected ComponentName getComponentName(Context context) {
        return new ComponentName(context, WeatherRigoWidget4x1Provider.class);
    }

    @Override
    protected String getWidgetSize() {
        return "4x1";
    }

}
