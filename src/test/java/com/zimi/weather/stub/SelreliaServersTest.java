/*
 * Points the weather, city-search and news URLs at the local server, then drives the app's own
 * request classes and checks what they store or return. Weather refresh is checked for two cities,
 * for the data saved per city and for an unknown id. City search is checked by name fragment, and
 * news is checked per default locale. After each test, background work is settled before the
 * database is closed.
 */
package com.zimi.weather.stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.selrelia.android.common.bean.CityBean;
import com.selrelia.android.common.bean.CityWeatherInfoBean;
import com.selrelia.android.common.bean.MyCityBean;
import com.selrelia.android.common.controller.ProxyListener;
import com.selrelia.android.common.controller.Result;
import com.selrelia.android.common.provider.DbManager;
import com.selrelia.android.common.provider.DbProvider;
import com.selrelia.android.common.request.SearchCityRequest;
import com.selrelia.android.weather.http.RequestController;
import com.selrelia.android.weather.main.newstream.NewsItem;
import com.selrelia.android.weather.main.newstream.NewsViewModel;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 天气、城市搜索和新闻经应用自己的类取自本机的替身服务器（地址由系统属性指定）。
 */
@RunWith(RobolectricTestRunner.class)
public class SelreliaServersTest {

    @BeforeClass
    public static void pointServersAtLoopback() throws Exception {
        String base = Loopback.serve();
        System.setProperty("selrelia.weather.url", base + "hagDataServer/zmgetweather?");
        // The apikey query parameter is part of the search URL given to the app.
        System.setProperty("selrelia.searchcity.url", base + "pubDbServer/searchcitypub?apikey=SEARCH_API_KEY");
        System.setProperty("infohub.news.url", base);
    }

    @After
    public void closeDatabase() throws Exception {
        Loopback.settle();
        DbProvider.closeDatabase();
    }

    /** 像 DataManager 一样经 RequestController 刷新一座已保存的城市，返回界面收到的结果 */
    private static Object[] refresh(String cityId) {
        // Saves a city with only its id, listens on ProxyListener, refreshes it, and returns
        // {what, info}. The values are read right after refreshWeatherData returns, so the test
        // relies on the callback running before that call returns.
        Application app = ApplicationProvider.getApplicationContext();
        MyCityBean city = new MyCityBean();
        city.city_id = cityId;
        DbManager.getInstance(app).createMyCity(city);
        // An array is used because the anonymous listener can only write to a captured reference,
        // not reassign a local variable.
        Object[] got = new Object[2];
        Result listener = new Result() {
            @Override
            public void getCityWeatherReqOnRefresh(int what, CityWeatherInfoBean info, boolean isSilent) {
                got[0] = what;
                got[1] = info;
            }
        };
        ProxyListener.getIns().addResultCallback(listener);
        RequestController.getInstance().refreshWeatherData(app, DbManager.getInstance(app).getMycity(cityId), false);
        // Unregistering keeps later refreshes from writing into this call's array.
        ProxyListener.getIns().removeResultCallback(listener);
        return got;
    }

    @Test
    public void refreshStoresWeatherOfTwoCities() {
        Object[] beijing = refresh("101010100"), london = refresh("2643743");
        // A result code of 0 is expected for both known ids, while the unknown id "999" gives -1
        // below.
        assertEquals(0, beijing[0]);
        assertEquals(0, london[0]);
        DbManager db = DbManager.getInstance(ApplicationProvider.getApplicationContext());
        assertEquals("Beijing", db.getMycity("101010100").city_name);
        // Only ids were saved, so the city name and time zone must come from the refresh.
        assertEquals("Europe/London", db.getMycity("2643743").timeZone);
        for (String id : new String[]{"101010100", "2643743"}) {
            CityWeatherInfoBean info = db.getCityWthInfo(id);
            assertNotNull(info.mActualBean.actual_temp_curr);
            // The server supplies 15 forecast days, 24 hourly entries and 4 entries in mExpBeans
            // for each city.
            assertEquals(15, info.mForecastBeans.size());
            assertEquals(24, info.mHourWeathers.size());
            assertNotNull(info.mPmBean.pm_aqi);
            assertEquals(4, info.mExpBeans.size());
        }
        // Joining the AQI with day one's high gives one string per city; different strings show
        // the two cities did not get the same response.
        assertNotEquals(db.getCityWthInfo("101010100").mPmBean.pm_aqi + db.getCityForecast("101010100").get(0).forecast_temp_high,
                db.getCityWthInfo("2643743").mPmBean.pm_aqi + db.getCityForecast("2643743").get(0).forecast_temp_high);
        assertEquals(-1, refresh("999")[0]);
    }

    @Test
    public void searchFindsCitiesByName() {
        Application app = ApplicationProvider.getApplicationContext();
        // A name fragment is enough: "Tok" finds the city with id 1850147 in Japan, and the result
        // is returned directly.
        ArrayList<CityBean> tokyo = SearchCityRequest.getInstance().searchCity(app, "Tok");
        ArrayList<CityBean> york = SearchCityRequest.getInstance().searchCity(app, "York");
        assertEquals("1850147", tokyo.get(0).city_id);
        assertEquals("Japan", tokyo.get(0).city_country);
        assertEquals("New York", york.get(0).city_name);
        assertEquals("America/New_York", york.get(0).timeZone);
        // A name with no match gives an empty list, which isEmpty can check without a null test.
        assertTrue(SearchCityRequest.getInstance().searchCity(app, "Atlantis").isEmpty());
    }

    @Test
    public void newsComesForTheDeviceCountry() throws Exception {
        NewsViewModel model = new NewsViewModel(ApplicationProvider.getApplicationContext());
        // The default locale selects the country whose news is requested: China gives titles
        // starting with 北京 or 上海, the UK gives London items, and France gives none.
        Locale.setDefault(Locale.CHINA);
        assertTrue(news(model).stream().allMatch(n -> n.title.matches("(北京|上海).*")));
        Locale.setDefault(Locale.UK);
        List<NewsItem> uk = news(model);
        assertTrue(!uk.isEmpty() && uk.stream().allMatch(n -> n.title.startsWith("London") || n.title.contains("in London")));
        assertNotNull(uk.get(0).time);
        Locale.setDefault(Locale.FRANCE);
        assertTrue(news(model).isEmpty());
    }

    /** 像 NewsActivity 一样请求一页新闻，等主线程收到结果 */
    private static List<NewsItem> news(NewsViewModel model) throws InterruptedException {
        // Waits for a different list object, not for different content, so even a new empty list
        // ends the wait.
        List<NewsItem> before = model.getNewsItem().getValue();
        model.getData(true);
        // The value is posted to the main thread, so waitFor must advance the main looper for it
        // to arrive.
        Loopback.waitFor(() -> model.getNewsItem().getValue() != before);
        return model.getNewsItem().getValue();
    }
}
