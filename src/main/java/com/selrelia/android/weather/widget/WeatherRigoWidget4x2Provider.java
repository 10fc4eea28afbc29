/*
 * Drives the 4x2 home-screen widget by passing each draw to the base class's static
 * updateWidgetWeather with the dual-city 4x2 layout and the size label "4x2". initWidgetView
 * handles a single widget ID. updateAllWidget looks up every placed instance of this provider
 * class and refreshes them one by one.
 */
package com.selrelia.android.weather.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.widget.RemoteViews;

import com.selrelia.android.utils.LanguageUtils;
import com.selrelia.android.utils.SystemUtils;
import com.selrelia.android.weather.R;

public class WeatherRigoWidget4x2Provider extends WeatherWidgetProvider {

    /**
     * Returns the component for this provider class. updateAllWidget builds the same component
     * inline to query instance IDs.
     */
    @Override
    protected ComponentName getComponentName(Context context) {
        return new ComponentName(context, WeatherRigoWidget4x2Provider.class);
    }

    /**
     * Updates this widget ID through updateWidgetWeather and returns null rather than a
     * RemoteViews object.
     */
    @Override
    protected RemoteViews initWidgetView(Context context, LanguageUtils.SystemLanguage language, int widgetID) {
        // 更新天气数据。
        WeatherWidgetProvider.updateWidgetWeather(context, R.layout.widget_dual_city_4x2_mfvclr, widgetID, "4x2");
        return null;
    }

    @Override
    protected void updateAllWidget(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        ComponentName weatherWidget = new ComponentName(context, WeatherRigoWidget4x2Provider.class);
        int[] widgetIDS = appWidgetManager.getAppWidgetIds(weatherWidget);
        int widgetlength = widgetIDS.length;
        // The start message is logged only when at least one instance is placed. An empty ID array
        // skips the loop entirely.
        if(widgetlength >= 1) {
            printLog("updateAllWidget", "onUpdateAllwidget => start update 4x2 widgets!");
        }
        for (int widgetID : widgetIDS) {
            // Failures are caught per ID, Exceptions and Errors alike, so one broken widget is
            // logged and does not stop the others from refreshing.
            try {
                // 更新天气数据。
                WeatherWidgetProvider.updateWidgetWeather(context, R.layout.widget_dual_city_4x2_mfvclr, widgetID, "4x2");
            } catch (Exception e) {
                e.printStackTrace();
                String msg = " 4x2 provider onUpdatetime Exception  e.getMessage()= "+ SystemUtils.getExceptionCause(e);
                printLog("updateAllWidget", msg);
            } catch (Error e) {
                String msg = "4x2 provider onUpdatetime Exception  e.getMessage() = "+ SystemUtils.getErrorCause(e);
                printLog("updateAllWidget", msg);
            }
        }
    }

    @Override
    protected String getWidgetSize() {
        return "4x2";
    }
}
