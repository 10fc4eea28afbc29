/*
 * Opens CityAdd the way city management does and covers four cases: adding a hot city through
 * search, refusing a city that is already saved, adding the city found by location, and asking for
 * location permissions when none are granted. All weather, search, hot city, database and index
 * requests go to one loopback server set up once per class, and tearDown settles that server's
 * work before closing the database.
 */
package com.selrelia.android.weather.ui;

import static com.zimi.weather.stub.Loopback.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.selrelia.android.common.bean.MyCityBean;
import com.selrelia.android.common.provider.DbManager;
import com.selrelia.android.common.provider.DbProvider;
import com.selrelia.android.weather.R;
import com.zimi.weather.stub.Loopback;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

/**
 * 添加城市：热门城市、搜索与定位都来自本机替身服务器，选中的城市存入我的城市并取得天气。
 */
@RunWith(RobolectricTestRunner.class)
public class CityAddTest {

    @BeforeClass
    public static void pointServersAtLoopback() throws Exception {
        String base = Loopback.serve();
        System.setProperty("selrelia.weather.url", base + "hagDataServer/zmgetweather?");
        System.setProperty("selrelia.searchcity.url", base + "pubDbServer/searchcitypub?apikey=SEARCH_API_KEY");
        System.setProperty("selrelia.hotcity.url", base + "zmHotServer/3.0/");
        System.setProperty("selrelia.db.url", base);
        System.setProperty("selrelia.index.url", base + "zmDataServer/zmGetIndexOverseas/");
    }

    @After
    public void tearDown() throws Exception {
        Loopback.settle();
        DbProvider.closeDatabase();
    }

    /** 像城市管理页那样打开 */
    private static CityAdd open() {
        // from=1 is the extra that CityManagerEx puts on its CityAdd intent, which
        // CityManagerExTest checks.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CityAdd.class).putExtra("from", 1);
        return Robolectric.buildActivity(CityAdd.class, intent).setup().get();
    }

    @Test
    public void hotCityIsSearchedAddedAndGetsItsWeather() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        CityAdd add = open();
        GridView hot = add.findViewById(R.id.hotCityGrid);
        waitFor(() -> hot.getAdapter().getCount() > 0);
        // Hot city items are maps, and the city key holds the shown name, which is later compared
        // with the saved city's name.
        String name = ((Map<?, ?>) hot.getAdapter().getItem(0)).get("city").toString();

        // Tapping a hot city starts a search for it; the test then waits for more than one result
        // row before picking the first.
        hot.performItemClick(null, 0, 0);
        ListView results = add.findViewById(R.id.cityList);
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getCount() > 1);
        results.performItemClick(null, 0, 0);

        // Adding a new city finishes the activity, and the first saved city must carry the hot
        // city's name; its weather arrives later, which is why the test waits on the temperature.
        assertTrue(add.isFinishing());
        MyCityBean city = DbManager.getInstance(app).getMycitys().get(0);
        assertEquals(name, city.city_name);
        waitFor(() -> !DbManager.getInstance(app).getCityWthInfo(city.city_id).mActualBean.actual_temp_curr.isEmpty());
    }

    @Test
    public void aSavedCityIsNotAddedAgain() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        MyCityBean tokyo = new MyCityBean();
        tokyo.city_id = "1850147";
        tokyo.city_name = "Tokyo";
        DbManager.getInstance(app).createMyCity(tokyo);
        CityAdd add = open();

        add.<android.widget.EditText>findViewById(R.id.queryCityText).setText("Tokyo");
        ListView results = add.findViewById(R.id.cityList);
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getCount() > 1);
        // Tokyo is already saved under 1850147, so picking the first Tokyo result is expected to
        // be refused.
        results.performItemClick(null, 0, 0);

        // A refused add keeps the activity open, shows the city_exist message in the custom toast
        // layout and leaves the city count at 1.
        assertFalse(add.isFinishing());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_msg1_text);
        assertEquals(app.getString(R.string.city_exist), toast.getText().toString());
        assertEquals(1, DbManager.getInstance(app).getMycityNum());
    }

    @Test
    public void locatingAddsTheLocatedCity() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Location permission, high-accuracy location mode and a simulated network fix must all be
        // in place before the activity is opened.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        // 51.5, -0.12 is a point in London, which is the city name expected below.
        here.setLatitude(51.5);
        here.setLongitude(-0.12);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(here);
        CityAdd add = open();

        add.findViewById(R.id.locationLayout).performClick();
        waitFor(add::isFinishing);

        // The located city comes back to the caller with from set to loc and is saved with
        // city_hasLocated set to 1.
        assertEquals("loc", shadowOf(add).getResultIntent().getStringExtra("from"));
        MyCityBean located = DbManager.getInstance(app).getMycityLocationed();
        assertEquals("London", located.city_name);
        assertEquals("1", located.city_hasLocated);
    }

    @Test
    public void relocatingOnAFreshInstallAsksForLocation() throws Exception {
        // Nothing is granted here, so tapping the locate row must request coarse and fine
        // location, in that order.
        CityAdd add = open();

        add.findViewById(R.id.locationLayout).performClick();

        ShadowActivity.PermissionsRequest request = shadowOf(add).getLastRequestedPermission();
        assertNotNull(request);
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                Arrays.asList(request.requestedPermissions));
    }
}
