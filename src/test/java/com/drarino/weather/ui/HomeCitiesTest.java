/*
 * Checks the home-screen widgets and the boot-time auto-update against Loopback weather. Each test
 * launches the app through the StandInScreens helpers, creates widgets with Robolectric's
 * ShadowAppWidgetManager and reads their RemoteViews back as text. shown and text flatten a widget
 * into a "name temp|name temp" string, and expected builds the same string from DbManager records,
 * so assertions compare the widget with stored weather. The BeforeClass hook points the widget
 * weather URL property at the Loopback server. tearDown calls Loopback.settle, closes the database
 * and clears ProcessUtils.appInit.
 */
package com.drarino.weather.ui;

import static com.zimi.weather.stub.Loopback.waitFor;
import static com.zimi.weather.stub.Loopback.waitForSettled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.drarino.weather.R;
import com.drarino.weather.ui.weather.CityManageActivity;
import com.selrelia.android.common.provider.DbManager;
import com.selrelia.android.common.provider.DbProvider;
import com.selrelia.android.common.utils.ProcessUtils;
import com.selrelia.android.weather.widget.WeatherRigoWidget4x1Provider;
import com.selrelia.android.weather.widget.WeatherRigoWidget4x2Provider;
import com.zimi.weather.stub.Loopback;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

/**
 * 首页的城市交给桌面组件与自动更新：组件显示默认城市与定位城市的天气，点组件上的城市打开首页那一页，
 * 城市管理里删掉的城市离开组件，进过应用后开机广播安排自动更新并刷新定位城市。
 */
@RunWith(RobolectricTestRunner.class)
public class HomeCitiesTest extends StandInScreens {
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * The shadow over the platform AppWidgetManager is used both to create widgets and to read
     * back their current views.
     */
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    @BeforeClass
    public static void pointWidgetWeatherAtStandIn() throws Exception {
        // The property is the Loopback base plus a path ending in "?", ready for query parameters.
        System.setProperty("selrelia.weather.url", Loopback.serve() + "hagDataServer/zmgetweather?");
    }

    @After
    public void tearDown() throws Exception {
        Loopback.settle();
        DbProvider.closeDatabase();
        // 如同新进程：“已进入应用”要重新从数据库读
        ProcessUtils.appInit = "";
    }

    private MainActivity launch() throws Exception {
        // The launcher intent goes through the splash screen, as a tap on the app icon would.
        return openFromLauncher(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** 组件上两个城市的名称与气温，如 "Shanghai 12°|Beijing 9°" */
    private String shown(int widgetId) {
        return text(widgetId, R.id.tv_city_name1_mfvclr) + " " + text(widgetId, R.id.tv_cur_temper1_mfvclr) + "|"
                + text(widgetId, R.id.tv_city_name2_mfvclr) + " " + text(widgetId, R.id.tv_cur_temper2_mfvclr);
    }

    private String text(int widgetId, int viewId) {
        TextView view = widgets.getViewFor(widgetId).findViewById(viewId);
        // A missing view yields an empty string instead of throwing, so before anything renders
        // shown returns " | ", which no expected value matches.
        return view == null ? "" : view.getText().toString();
    }

    /** 默认城市在前、定位城市在后，气温是存下的天气 */
    private String expected(String defaultId, String locatedId) {
        DbManager db = DbManager.getInstance(app);
        // Reads name and current temperature per id from DbManager; if getMycity or getCityWthInfo
        // returns null, the field access throws NullPointerException.
        return db.getMycity(defaultId).city_name + " " + db.getCityWthInfo(defaultId).mActualBean.actual_temp_curr + "°|"
                + db.getMycity(locatedId).city_name + " " + db.getCityWthInfo(locatedId).mActualBean.actual_temp_curr + "°";
    }

    @Test
    public void homeCitiesShowInBothWidgetsAndATapOpensThatCity() throws Exception {
        // Beijing comes first, so it is the located city; the expected call below puts Shanghai in
        // the default slot.
        saveCities("101010100", "Beijing", "101020100", "Shanghai");
        launch();
        int small = widgets.createWidget(WeatherRigoWidget4x1Provider.class, R.layout.widget_dual_city_4x1_mfvclr);
        int large = widgets.createWidget(WeatherRigoWidget4x2Provider.class, R.layout.widget_dual_city_4x2_mfvclr);
        // Polls until the 4x1 widget shows default Shanghai first and located Beijing second with
        // their stored temperatures, and the 4x2 widget shows exactly the same text.
        waitForSettled(() -> shown(small).startsWith("Shanghai ") && shown(small).equals(expected("101020100", "101010100"))
                && shown(large).equals(shown(small)));

        // The hotspot click fires its PendingIntent, and idling the main looper lets the resulting
        // activity start be recorded before it is read.
        widgets.getViewFor(small).findViewById(R.id.hotspot_weather).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = openFromLauncher(shadowOf(app).getNextStartedActivity());
        ViewPager2 pager = main.findViewById(R.id.weatherViewPager);
        waitFor(() -> pager.getAdapter().getItemCount() == 2);
        // Item 1 of the two pages is the tapped city, which the title check confirms is Shanghai.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Shanghai", main.getSupportActionBar().getTitle());
    }

    @Test
    public void aCityDeletedInCityManagementLeavesTheWidgets() throws Exception {
        // Beijing is the located city; after the delete, the final wait requires Tokyo in the
        // default slot with Beijing still located.
        saveCities("101010100", "Beijing", "101020100", "Shanghai", "1850147", "Tokyo");
        // 手指操作的手机处于触摸模式：返回键不必先让搜索框交出焦点
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        MainActivity main = launch();
        int widgetId = widgets.createWidget(WeatherRigoWidget4x1Provider.class, R.layout.widget_dual_city_4x1_mfvclr);
        waitForSettled(() -> shown(widgetId).startsWith("Shanghai "));

        shadowOf(main).clickMenuItem(R.id.action_city);
        // The menu starts city management for a result, so the request is kept to hand the result
        // back to MainActivity later.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        CityManageActivity manage = start(CityManageActivity.class, request);
        RecyclerView list = manage.findViewById(R.id.rv_city_list);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The back press sets the result intent, and receiveResult delivers it by hand, because
        // Robolectric does not pass results between separately built activities.
        manage.onBackPressed();
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(manage).getResultIntent());

        waitForSettled(() -> shown(widgetId).startsWith("Tokyo ") && shown(widgetId).equals(expected("1850147", "101010100")));
        // Two cities remain in DbManager, matching the two rows left in the list.
        assertEquals(2, DbManager.getInstance(app).getMycityNum());
    }

    @Test
    public void bootAfterTheFirstLaunchSchedulesTheAutoUpdateOfTheLocatedCity() throws Exception {
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
        saveCities("101010100", "Beijing");
        launch();
        DbManager db = DbManager.getInstance(app);
        // Waits until the first launch records Beijing as the located city, which the boot path is
        // then expected to refresh.
        waitFor(() -> "101010100".equals(db.getMyCityIdLocationed()));
        // 首页取天气不走自动更新，不记更新时间
        assertNull(db.getSetValue("update_time"));

        // The wait below expects the boot broadcast to fetch weather for the located city and
        // record update_time.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));

        waitFor(() -> db.getSetValue("update_time") != null);
        assertFalse(db.getCityWthInfo("101010100").mActualBean.actual_temp_curr.isEmpty());
        // Exactly one work entry exists under this unique name, so the boot path enqueues it once.
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("work_zm_weather").get().size());
    }
}
