/*
 * Exercises DbManager against a Robolectric application database: saving and reading cities, their
 * current weather and forecasts, seeded settings, updates and deletes. Each test gets the
 * singleton in setUp and closes the database through DbProvider afterwards, so no test leaves the
 * database open for the next one.
 */
package com.selrelia.android.common.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.selrelia.android.common.bean.ActualBean;
import com.selrelia.android.common.bean.CityWeatherInfoBean;
import com.selrelia.android.common.bean.ForecastBean;
import com.selrelia.android.common.bean.MyCityBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DbManagerTest {
    private DbManager db;

    @Before
    public void setUp() {
        db = DbManager.getInstance(ApplicationProvider.getApplicationContext());
    }

    @After
    public void tearDown() {
        DbProvider.closeDatabase();
    }

    /**
     * Saves a city with only its id and name set, so every other MyCityBean field keeps its
     * default.
     */
    private void saveCity(String id, String name) {
        MyCityBean city = new MyCityBean();
        city.city_id = id;
        city.city_name = name;
        db.createMyCity(city);
    }

    @Test
    public void savedCityIsReadBackWithItsWeather() {
        saveCity("101010100", "Testville");
        CityWeatherInfoBean info = new CityWeatherInfoBean();
        info.mActualBean = new ActualBean();
        info.mActualBean.actual_city_id = "101010100";
        info.mActualBean.actual_temp_curr = "21";
        // The forecasts go in newest first, 05-02 before 05-01, so the read below checks ordering
        // rather than insertion order.
        info.mForecastBeans = new ArrayList<>(Arrays.asList(forecast("2024-05-02", "25"), forecast("2024-05-01", "24")));
        db.createWth(new ArrayList<>(Arrays.asList(info)));

        assertEquals("Testville", db.getMycity("101010100").city_name);
        assertEquals("21", db.getActual("101010100").actual_temp_curr);
        ArrayList<ForecastBean> days = db.getCityForecast("101010100");
        assertEquals(2, days.size());
        // Index 0 holds high 24, the 05-01 day, so getCityForecast is expected to return days in
        // ascending date order.
        assertEquals("24", days.get(0).forecast_temp_high);
    }

    private static ForecastBean forecast(String day, String high) {
        ForecastBean bean = new ForecastBean();
        bean.forecast_city_id = "101010100";
        // A midnight time part is appended to the day, giving for example 2024-05-01 00:00:00.
        bean.forecast_time = day + " 00:00:00";
        bean.forecast_temp_high = high;
        return bean;
    }

    @Test
    public void settingsAreSeededWhenTheDatabaseIsCreated() {
        // This test writes no setting, so these values must come from the rows seeded when the
        // database is created: update_period 1 and unit_status 0.
        assertEquals("1", db.getSetValue("update_period"));
        assertEquals("0", db.getSetValue("unit_status"));
    }

    @Test
    public void updateAndDeleteTakeEffect() {
        db.updateSetValue("update_period", "3");
        assertEquals("3", db.getSetValue("update_period"));

        saveCity("101020100", "Gone");
        db.deleteMyCityByCityId("101020100");
        // A missing city comes back as a bean with an empty city_id rather than null, so the test
        // checks the id instead of the reference.
        assertTrue(db.getMycity("101020100").city_id.isEmpty());
    }

    @Test
    public void deletingTheLocatedDefaultCityKeepsItsWeather() {
        // City management deletes the default city by id; when that city is also the located one,
        // its row stays, so its weather must stay too.
        MyCityBean located = new MyCityBean();
        located.city_id = "101010100";
        located.city_name = "Testville";
        located.city_is_default = "1";
        located.city_hasLocated = "1";
        db.createMyCity(located);
        CityWeatherInfoBean info = new CityWeatherInfoBean();
        info.mActualBean = new ActualBean();
        info.mActualBean.actual_city_id = "101010100";
        info.mActualBean.actual_temp_curr = "21";
        db.createWth(new ArrayList<>(Arrays.asList(info)));

        db.deleteMyCityByCityId("101010100");

        // The city was saved as both default and located, so after deleting it by id it is still
        // found as the located city and its temperature still reads 21.
        assertEquals("101010100", db.getMyCityIdLocationed());
        assertEquals("21", db.getActual("101010100").actual_temp_curr);
    }
}
