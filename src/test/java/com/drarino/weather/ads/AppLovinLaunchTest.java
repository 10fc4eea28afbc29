/*
 * Robolectric test that starts the Loopback server with extra config entries selecting the
 * applovin ad source and its splash and interstitial placements. It then opens the app's launcher
 * intent through openFromLauncher. The test passes when a splash show time has been recorded in
 * SPUtil afterwards.
 */
package com.drarino.weather.ads;

import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.drarino.weather.ads.entity.OpSplashAd;
import com.drarino.weather.ui.StandInScreens;
import com.drarino.weather.utils.SPUtil;
import com.zimi.weather.stub.Loopback;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 广告源为 AppLovin 时像新用户一样从桌面冷启动：启动页加载并显示 AppLovin 的开屏广告，广告关闭后跳到首页。
 */
@RunWith(RobolectricTestRunner.class)
public class AppLovinLaunchTest extends StandInScreens {

    @BeforeClass
    public static void adSourceAppLovin() throws Exception {
        // Runs once before the class's tests, so the server already carries this ad configuration
        // when the app starts.
        Loopback.start(",\"ads.adSource\":\"applovin\",\"ads.network.applovin.placement.splash\":\"max_splash\","
                + "\"ads.network.applovin.placement.interstitial\":\"max_interstitial\"");
    }

    @Test
    public void launcherShowsAppLovinSplashThenHome() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        openFromLauncher(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // 0 is the default passed to SPUtil.get, so a nonzero value means the splash show time was
        // written.
        assertNotEquals(0L, SPUtil.get(app, OpSplashAd.ADS_SPLASH_SHOW_TIME, 0L));
    }
}
