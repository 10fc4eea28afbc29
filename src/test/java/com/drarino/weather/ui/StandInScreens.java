/*
 * Base class for the screen tests. Its BeforeClass hook starts Loopback and pins the
 * weatherstub.now property before any subclass test runs. Its helpers seed the city table and open
 * screens the way the app's own intents would. openFromLauncher sets up the splash activity, waits
 * for the intent it starts, and passes that intent to start, which checks the target class before
 * building the activity.
 */
package com.drarino.weather.ui;

import static com.zimi.weather.stub.Loopback.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.drarino.weather.Dao.AppDatabase;
import com.drarino.weather.model.WeatherCity;
import com.selrelia.android.weather.ui.MainWeatherActivity;
import com.zimi.weather.stub.Loopback;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;

/** 界面测试的基类：服务器指向本机替身，另有换城市、按应用发出的 intent 打开界面 */
public abstract class StandInScreens {

    @BeforeClass
    public static void pointServersAtStandIn() throws Exception {
        Loopback.start("");
        // 替身的预警随日期而定：固定一天，使有预警和无预警的城市都确定
        System.setProperty("weatherstub.now", "1797476400000");
    }

    /** 城市表换成 id,名称 成对给出的城市，第一个为定位城市（Room 不许在主线程访问） */
    protected static void saveCities(String... idsAndNames) throws InterruptedException {
        // The rewrite runs on its own thread and is joined, so the table is complete before the
        // caller continues.
        Thread t = new Thread(() -> {
            AppDatabase.getInstance().getWeatherCityDao().deleteAll();
            // Arguments must come in id, name pairs; an odd count makes idsAndNames[i + 1] throw
            // ArrayIndexOutOfBoundsException.
            for (int i = 0; i < idsAndNames.length; i += 2) {
                WeatherCity city = new WeatherCity();
                city.setCityId(idsAndNames[i]);
                city.setCityName(idsAndNames[i + 1]);
                // The first city gets Integer.MAX_VALUE and the rest get decreasing values: with
                // six arguments, i = 2 gives 4 and i = 4 gives 2.
                city.setCityIndex(i == 0 ? Integer.MAX_VALUE : idsAndNames.length - i);
                AppDatabase.getInstance().getWeatherCityDao().insert(city);
            }
        });
        t.start();
        t.join();
    }

    /** 经启动页（桌面图标或桌面组件发出的 intent）打开首页 */
    protected static MainActivity openFromLauncher(Intent intent) throws Exception {
        Activity splash = Robolectric.buildActivity(MainWeatherActivity.class, intent).setup().get();
        Intent[] next = new Intent[1];
        // Polls until the splash hands over to its next screen.
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return start(MainActivity.class, next[0]);
    }

    /** 核对 intent 的目标后照它打开界面 */
    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // Fails with both class names when the intent points at a different screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
