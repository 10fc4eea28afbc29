package com.drarino.weather.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.drarino.weather.Dao.AppDatabase;
import com.drarino.weather.R;
import com.drarino.weather.model.WeatherCity;
import com.drarino.weather.ui.weather.CityWeatherFragment;
import com.zimi.weather.stub.WeatherStubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * 像手机一样从桌面启动：启动页跳到首页，首页显示已保存城市的天气页（天气来自本机的替身服务器）。
 */
@RunWith(RobolectricTestRunner.class)
public class MainLaunchTest {

    @BeforeClass
    public static void pointServersAtLoopback() throws Exception {
        String base = "http://127.0.0.1:" + WeatherStubServer.start(0) + "/";
        File config = File.createTempFile("remote_config", ".json");
        Files.write(config.toPath(), ("{\"weatherApi\":\"" + base + "\",\"weatherCfApi\":\"" + base
                + "\",\"horoscopeCfApi\":\"" + base + "\",\"weatherKey\":\"" + WeatherStubServer.KEY + "\"}")
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.remoteconfig.file", config.getPath());
    }

    @AfterClass
    public static void stopServer() {
        WeatherStubServer.stop();
    }

    @Test
    public void launcherOpensHomeWithCityPage() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        WeatherCity city = new WeatherCity();
        city.setCityId("101010100");
        city.setCityName("Beijing");
        city.setCityIndex(Integer.MAX_VALUE);
        // Room 不允许在主线程访问数据库
        AppDatabase db = AppDatabase.getInstance();
        Thread insert = new Thread(() -> db.getWeatherCityDao().insert(city));
        insert.start();
        insert.join();

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        ViewPager2 pager = main.findViewById(R.id.weatherViewPager);
        waitFor(() -> pager.getAdapter().getItemCount() > 0);
        assertEquals(1, pager.getAdapter().getItemCount());
        assertEquals("Beijing", main.getSupportActionBar().getTitle());
        Fragment page = main.getSupportFragmentManager().findFragmentByTag("f" + pager.getAdapter().getItemId(0));
        assertTrue(page instanceof CityWeatherFragment);
        RecyclerView cards = page.requireView().findViewById(R.id.recycler_view);
        waitFor(() -> cards.getAdapter().getItemCount() > 0);
    }

    /** 主线程与 io 线程交替推进，直到条件成立（最多约 15 秒） */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 300 && !met; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }
}
