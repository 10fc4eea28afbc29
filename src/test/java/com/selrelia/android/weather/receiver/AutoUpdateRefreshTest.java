/*
 * Sends boot, refresh and locale broadcasts through the application and checks the outcome in the
 * database, in DataManager's in-memory copy and on a 4x1 widget, with weather requests going to a
 * loopback server. setUp seeds two saved cities, with only 2643743 marked as located, and reloads
 * DataManager so its copy matches this test's database. Each test sets update_time first, because
 * whether a refresh happens depends on how long ago the last one was, and then waits for the
 * background result.
 */
package com.selrelia.android.weather.receiver;

import static com.zimi.weather.stub.Loopback.waitFor;
import static com.zimi.weather.stub.Loopback.waitForSettled;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.selrelia.android.common.bean.ActualBean;
import com.selrelia.android.common.bean.CityWeatherInfoBean;
import com.selrelia.android.common.bean.ForecastBean;
import com.selrelia.android.common.bean.MyCityBean;
import com.selrelia.android.common.bean.SetBean;
import com.selrelia.android.common.provider.DbManager;
import com.selrelia.android.common.provider.DbProvider;
import com.selrelia.android.weather.DataManager;
import com.selrelia.android.weather.R;
import com.selrelia.android.weather.utils.WeatherUtils;
import com.selrelia.android.weather.widget.WeatherRigoWidget4x1Provider;
import com.zimi.weather.stub.Loopback;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLog;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.TimeZone;

/**
 * 开机与定时广播经 ZMWorkManger、DataManager 从本机替身服务器刷新定位城市的天气；语言变化时重绘桌面组件、重读天气。
 */
@RunWith(RobolectricTestRunner.class)
public class AutoUpdateRefreshTest {
    private Application app;
    private DbManager db;

    @BeforeClass
    public static void pointServersAtLoopback() throws Exception {
        System.setProperty("selrelia.weather.url", Loopback.serve() + "hagDataServer/zmgetweather?");
    }

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
        db = DbManager.getInstance(app);
        SetBean entered = new SetBean();
        entered.setType("app_intial");
        entered.setValue("1");
        db.createSetting(entered);
        // 2643743 is the located city and the one expected to refresh; 101010100 is saved but not
        // located and should keep empty weather.
        for (String id : new String[]{"2643743", "101010100"}) {
            MyCityBean city = new MyCityBean();
            city.city_id = id;
            city.city_hasLocated = id.equals("2643743") ? "1" : "0";
            db.createMyCity(city);
        }
        // 每个测试如同新进程：内存副本取自本测试的数据库
        DataManager.obtain().reloadData();
    }

    @After
    public void tearDown() throws Exception {
        // The loopback work is settled before the database is closed, because refreshes run on
        // background threads and may still be in progress when a test ends.
        Loopback.settle();
        DbProvider.closeDatabase();
    }

    /** 广播交给主线程，要不要刷新在后台线程决定，刷新也在后台线程进行 */
    private void send(String action, String lastUpdate) {
        db.updateSetValue("update_time", lastUpdate);
        app.sendBroadcast(new Intent(action));
    }

    private static String londonTemp() {
        return DataManager.obtain().getWeather("2643743").mActualBean.actual_temp_curr;
    }

    @Test
    public void bootRefreshesTheLocatedCityAndSchedulesTheWork() throws Exception {
        // The last update was two hours ago (7,200,000 ms), beyond the one-hour limit that
        // noRefreshWithinAnHourOfTheLast runs into.
        send(Intent.ACTION_BOOT_COMPLETED, "" + (System.currentTimeMillis() - 2 * 3600 * 1000));
        waitFor(() -> !londonTemp().isEmpty());

        // Boot also schedules exactly one run of the unique work.
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("work_zm_weather").get().size());
        assertEquals(db.getCityWthInfo("2643743").mActualBean.actual_temp_curr, londonTemp());
        // The refresh stores the city's time zone with the saved city.
        assertEquals("Europe/London", db.getMycity("2643743").timeZone);
        assertEquals("", db.getCityWthInfo("101010100").mActualBean.actual_temp_curr);
    }

    /** 当天的最高、最低温按城市的日期取预报：设备在檀香山时，伦敦早 8 点发布的当天预报在设备时区里还是前一天 */
    @Test
    public void todaysHighAndLowComeFromTheCitysTodayInAnotherDeviceZone() throws Exception {
        TimeZone device = TimeZone.getDefault();
        // Honolulu is behind London, so for part of each day London's date is already the next
        // day; the previous zone is restored in finally so later tests are unaffected.
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Honolulu"));
        try {
            send(Intent.ACTION_BOOT_COMPLETED, "" + (System.currentTimeMillis() - 2 * 3600 * 1000));
            waitForSettled(() -> !londonTemp().isEmpty());

            // today is London's current date as yyyy-MM-dd and is matched exactly against
            // forecast_time, so the day is picked by the city's date, not the device's.
            String today = LocalDate.now(ZoneId.of("Europe/London")).toString();
            ForecastBean forecast = db.getCityForecast("2643743").stream()
                    .filter(f -> today.equals(f.forecast_time)).findFirst().get();
            ActualBean actual = db.getCityWthInfo("2643743").mActualBean;
            assertEquals(forecast.forecast_temp_high, actual.actual_highTemp);
            assertEquals(forecast.forecast_temp_low, actual.actual_lowTemp);
        } finally {
            TimeZone.setDefault(device);
        }
    }

    @Test
    public void noRefreshWithinAnHourOfTheLast() throws Exception {
        // Ten minutes ago (600,000 ms) falls inside the one-hour window, so the refresh is
        // skipped.
        String recent = "" + (System.currentTimeMillis() - 600 * 1000);
        send(WeatherUtils.getRefreshAction(), recent);
        // 决定不刷新时只留下这行日志
        waitFor(() -> ShadowLog.getLogsForTag("zyw").stream().anyMatch(l -> l.msg.contains("canDoAutoUpdate less than one hour")));
        // The skipped refresh leaves the located city's temperature empty and update_time
        // unchanged.
        assertEquals("", londonTemp());
        assertEquals(recent, db.getSetValue("update_time"));
    }

    @Test
    public void localeChangeRedrawsTheWidgetsAndReloadsTheWeather() throws Exception {
        CityWeatherInfoBean info = new CityWeatherInfoBean();
        info.mActualBean = new ActualBean();
        info.mActualBean.actual_city_id = "2643743";
        info.mActualBean.actual_weather_type = "1";
        info.mActualBean.actual_temp_curr = "21";
        db.createWth(new ArrayList<>(Collections.singletonList(info)));
        // 刚更新过：放下第一个组件时的自动更新不去替身服务器取天气，组件显示上面存的
        db.updateSetValue("update_time", "" + System.currentTimeMillis());
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Creating the widget leads to its first update, which should show the stored 21 because
        // update_time was just set.
        int widgetId = widgets.createWidget(WeatherRigoWidget4x1Provider.class, R.layout.widget_dual_city_4x1_mfvclr);
        waitForSettled(() -> shows(widgets, widgetId, "21°"));

        info.mActualBean.actual_temp_curr = "17";
        // 17 is written straight to the database, bypassing DataManager, so only the locale
        // broadcast is expected to bring it to the widget and to londonTemp().
        db.createWth(new ArrayList<>(Collections.singletonList(info)));
        app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));

        waitForSettled(() -> shows(widgets, widgetId, "17°"));
        assertEquals("17", londonTemp());
    }

    private static boolean shows(ShadowAppWidgetManager widgets, int widgetId, String temper) {
        TextView text = widgets.getViewFor(widgetId).findViewById(R.id.tv_cur_temper_mfvclr);
        // A null view counts as not showing the value yet; contentEquals compares the expected
        // string with the view's CharSequence text.
        return text != null && temper.contentEquals(text.getText());
    }
}
