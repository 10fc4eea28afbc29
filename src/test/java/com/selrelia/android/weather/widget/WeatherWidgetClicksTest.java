/*
 * Places a 4x2 widget and checks its content and click targets, and checks that enabling the first
 * widget schedules background work. The first test refreshes a default city from the local server
 * through RequestController, so the database holds its name, time zone and forecast. It registers
 * clock and calendar activities so those clicks can resolve, waits for the last click handler to
 * be applied, and then compares the widget text with the stored data. The second test sends
 * ACTION_APPWIDGET_ENABLED straight to a provider and expects one unique work entry.
 */
package com.selrelia.android.weather.widget;

import static com.zimi.weather.stub.Loopback.waitForSettled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.selrelia.android.common.bean.ForecastBean;
import com.selrelia.android.common.bean.MyCityBean;
import com.selrelia.android.common.bean.SetBean;
import com.selrelia.android.common.provider.DbManager;
import com.selrelia.android.common.provider.DbProvider;
import com.selrelia.android.weather.R;
import com.selrelia.android.weather.http.RequestController;
import com.selrelia.android.weather.utils.WeatherUtils;
import com.zimi.weather.stub.Loopback;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.time.LocalDate;
import java.time.ZoneId;

/**
 * 4x2 桌面组件显示五天预报，点击打开天气、时钟、日历；放置第一个组件时安排自动更新。
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherWidgetClicksTest {

    @BeforeClass
    public static void pointServersAtLoopback() throws Exception {
        // Set once per class, because the server and system properties last for the whole JVM,
        // which runs one test class.
        System.setProperty("selrelia.weather.url", Loopback.serve() + "hagDataServer/zmgetweather?");
    }

    @After
    public void tearDown() throws Exception {
        Loopback.settle();
        DbProvider.closeDatabase();
    }

    @Test
    public void widget4x2ShowsFiveDaysAndOpensWeatherAndClock() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        DbManager db = DbManager.getInstance(app);
        MyCityBean city = new MyCityBean();
        city.city_id = "101010100";
        city.city_is_default = "1";
        db.createMyCity(city);
        // The refresh fills in the city's name, time zone and forecast; idling the main looper
        // then runs anything it posted there.
        RequestController.getInstance().refreshWeatherData(app, db.getMycity("101010100"), false);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.android.deskclock", "com.android.deskclock.DeskClock"));
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.android.calendar", "com.android.calendar.AllInOneActivity"));
        // With checkActivities(true), starting an intent that no activity resolves throws, so the
        // clock and calendar components are registered first.
        shadowOf(app).checkActivities(true);

        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widgetId = widgets.createWidget(WeatherRigoWidget4x2Provider.class, R.layout.widget_dual_city_4x2_mfvclr);
        // 组件在线程池里构建并逐项应用，等到最后一项（layout_info 的点击）应用完
        waitForSettled(() -> widgets.getViewFor(widgetId).findViewById(R.id.layout_info) != null
                && widgets.getViewFor(widgetId).findViewById(R.id.layout_info).hasOnClickListeners());
        View view = widgets.getViewFor(widgetId);

        assertEquals("Beijing", ((TextView) view.findViewById(R.id.view_city)).getText().toString());
        // 组件显示城市所在时区的今天
        String today = LocalDate.now(ZoneId.of(db.getMycity("101010100").timeZone)).toString();
        // The widget's day 1 is the forecast whose forecast_time begins with the city-local
        // yyyy-MM-dd date. A low of 12 and a high of 20 would be shown as "12°/20°".
        ForecastBean day1 = db.getCityForecast("101010100").stream().filter(f -> f.forecast_time.startsWith(today)).findFirst().get();
        assertEquals(day1.forecast_temp_low + "°/" + day1.forecast_temp_high + "°",
                ((TextView) view.findViewById(R.id.view_day1_low_high_temper)).getText().toString());
        // Only checks that the fifth day has text, because its values are not derived in this
        // test.
        assertTrue(((TextView) view.findViewById(R.id.view_day5_low_high_temper)).length() > 0);

        // targetSdk 34 要求声明可变性，否则创建即抛异常、点击不生效
        assertNotNull(PendingIntent.getActivity(app, widgetId, new Intent(WeatherUtils.getLauncherAction()), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE));
        // Tapping the main content area must start an intent with the app's launcher action.
        assertEquals(WeatherUtils.getLauncherAction(), click(view, R.id.content).getAction());
        assertEquals("com.android.deskclock.DeskClock", click(view, R.id.tv_time_mfvclr).getComponent().getClassName());
        assertEquals("com.android.calendar.AllInOneActivity", click(view, R.id.layout_calander).getComponent().getClassName());
    }

    /**
     * Settles the pools first so no redraw is clearing the widget during the click. It then idles
     * the main looper so the PendingIntent is sent, and reads the intent it started from the
     * application's shadow.
     */
    private static Intent click(View widget, int id) throws Exception {
        Loopback.settle();
        widget.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
    }

    @Test
    public void firstWidgetPlacedSchedulesTheAutoUpdate() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The test WorkManager must be initialized before the provider schedules anything, or
        // WorkManager.getInstance would have no instance to return.
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
        SetBean entered = new SetBean();
        entered.setType("app_intial");
        entered.setValue("1");
        // Stores the same app_intial value that agreeing on the splash screen writes.
        DbManager.getInstance(app).createSetting(entered);

        // Delivers the broadcast that the system sends when the first widget of this provider is
        // placed.
        new WeatherRigoWidget4x1Provider().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
        shadowOf(Looper.getMainLooper()).idle();

        // get() waits for the query; exactly one entry proves the work was enqueued under the
        // unique name "work_zm_weather".
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("work_zm_weather").get().size());
    }
}
