/*
 * Runs a cold start the way the launcher does. The manifest's launch intent is resolved to its
 * activity class by reflection, that activity is set up, and the test polls until it starts the
 * next screen. The splash must have stored an ad show time in SPUtil and be finishing before
 * MainActivity is built from the very intent it started. The home screen is then checked for one
 * pager page titled with the saved city, whose fragment is a CityWeatherFragment that fills its
 * card list.
 */
package com.drarino.weather.ui;

import static com.zimi.weather.stub.Loopback.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.drarino.weather.R;
import com.drarino.weather.ads.entity.OpSplashAd;
import com.drarino.weather.ui.weather.CityWeatherFragment;
import com.drarino.weather.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 像手机一样从桌面冷启动：启动页显示开屏广告（TopOn 替身）后跳到首页，首页显示已保存城市的天气页（天气来自本机的替身服务器）。
 */
@RunWith(RobolectricTestRunner.class)
public class MainLaunchTest extends StandInScreens {

    @Test
    public void launcherShowsSplashAdThenHomeWithCityPage() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        saveCities("101010100", "Beijing");

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The splash class is read from the launch intent, so the test follows whichever activity
        // the manifest declares as launcher.
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        // A one-slot array lets the lambda store the started intent, since a lambda cannot assign
        // a local variable.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // The default is 0, so a non-zero value shows that the splash recorded an ad as shown.
        assertNotEquals(0L, SPUtil.get(app, OpSplashAd.ADS_SPLASH_SHOW_TIME, 0L));
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        ViewPager2 pager = main.findViewById(R.id.weatherViewPager);
        waitFor(() -> pager.getAdapter().getItemCount() > 0);
        assertEquals(1, pager.getAdapter().getItemCount());
        assertEquals("Beijing", main.getSupportActionBar().getTitle());
        // ViewPager2's fragment adapter tags each page fragment "f" plus its item id, which is how
        // the fragment for page 0 is found.
        Fragment page = main.getSupportFragmentManager().findFragmentByTag("f" + pager.getAdapter().getItemId(0));
        assertTrue(page instanceof CityWeatherFragment);
        RecyclerView cards = page.requireView().findViewById(R.id.recycler_view);
        waitFor(() -> cards.getAdapter().getItemCount() > 0);
    }
}
