package com.drarino.weather.ads;

import static com.zimi.weather.stub.Loopback.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.drarino.weather.ui.MainActivity;
import com.zimi.weather.stub.Loopback;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 广告源为 AppLovin 时像新用户一样从桌面冷启动：启动页预加载 AppLovin 的开屏和插屏广告，间隔走完后跳到首页。
 */
@RunWith(RobolectricTestRunner.class)
public class AppLovinLaunchTest {

    @BeforeClass
    public static void adSourceAppLovin() throws Exception {
        Loopback.start(",\"ads.adSource\":\"applovin\",\"ads.network.applovin.placement.splash\":\"max_splash\","
                + "\"ads.network.applovin.placement.interstitial\":\"max_interstitial\"");
    }

    @Test
    public void launcherReachesHomeWithAppLovin() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
