package com.drarino.weather.ui.weather.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import androidx.test.core.app.ApplicationProvider;

import com.drarino.weather.model.IFakeWeather;
import com.drarino.weather.model.constellation.Constellation;
import com.drarino.weather.model.heweather.CityBean;
import com.drarino.weather.model.heweather.DailyBean;
import com.drarino.weather.utils.RemoteConfig;
import com.zimi.weather.stub.Loopback;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.stream.Collectors;

import retrofit2.HttpException;
import rx.Observable;

/**
 * 天气、星座和城市查询经应用自己的 WeatherFetcher / CityFetcher 取自本机的替身服务器。
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherFetcherTest {
    @BeforeClass
    public static void pointServersAtLoopback() throws Exception {
        // The empty argument gives the default server setup, which fetchesWeatherThroughCfPath
        // restores after it runs.
        Loopback.start("");
    }

    private static IFakeWeather fetch(String id, String name) {
        return new WeatherFetcher(ApplicationProvider.getApplicationContext()).requestFetchWeatherData(id, name).toBlocking().single();
    }

    private static String temps(IFakeWeather w) {
        // Joins the daily highs into one string, e.g. "30,31,29", so two cities' forecasts can be
        // compared in one assertion.
        return w.getFakeForecastDaily().stream().map(DailyBean::getTempMax).collect(Collectors.joining(","));
    }

    private static void assertHttpError(Observable<?> request, int code) {
        try {
            // A failed retrofit call raises HttpException with its status code. fail() throws an
            // AssertionError, which this catch does not take, so a request that succeeds fails the
            // test.
            request.toBlocking().single();
            fail();
        } catch (HttpException e) {
            assertEquals(code, e.code());
        }
    }

    @Test
    public void fetchesWeatherOfTwoCities() {
        IFakeWeather beijing = fetch("101010100", "Beijing"), london = fetch("2643743", "London");
        for (IFakeWeather w : new IFakeWeather[]{beijing, london}) {
            // The icon code must be digits followed by d or n.
            assertTrue(w.getFakeNow().getIcon().matches("\\d+[dn]"));
            assertEquals(72, w.getFakeForecastHourly().size());
            assertEquals(15, w.getFakeForecastDaily().size());
            assertNotNull(w.getWaring());
            // Three days of life indices, with four types on the first day.
            assertEquals(3, w.getFakeLifeIndex().size());
            assertEquals(4, w.getFakeLifeIndex().get(0).getTypeList().size());
        }
        assertEquals("London", london.getFakeBasic().getCityName());
        // Different highs and different first hourly times show that the two cities are not served
        // the same data.
        assertNotEquals(temps(beijing), temps(london));
        assertNotEquals(beijing.getFakeForecastHourly().get(0).getFxTime(), london.getFakeForecastHourly().get(0).getFxTime());
        // An unknown id such as 999 must surface as HTTP 404 rather than as an empty result.
        assertHttpError(new WeatherFetcher(ApplicationProvider.getApplicationContext()).requestFetchWeatherData("999", "Nowhere"), 404);
    }

    @Test
    public void fetchesWeatherThroughCfPath() throws Exception {
        Loopback.start(",\"weatherUseCf\":true");
        // The remote config sees the new flag only after this forced check, which the next
        // assertion confirms.
        RemoteConfig.getInstance().checkForUpdate("test");
        assertTrue(RemoteConfig.getInstance().getBoolean("weatherUseCf"));
        try {
            IFakeWeather tokyo = fetch("1850147", "Tokyo");
            assertEquals(15, tokyo.getFakeForecastDaily().size());
            // The city query is also checked while the flag is on.
            assertEquals("Tokyo", new CityFetcher().requestQueryCity("Tokyo").toBlocking().single().getLocation().get(0).getName());
        } finally {
            // Restoring the default server and config in finally, even on failure, keeps the flag
            // from leaking into other tests.
            Loopback.start("");
            RemoteConfig.getInstance().checkForUpdate("test");
        }
    }

    @Test
    public void fetchesHoroscopePerSign() {
        WeatherFetcher fetcher = new WeatherFetcher(ApplicationProvider.getApplicationContext());
        Constellation leo = fetcher.requestHoroscopeData("Leo").toBlocking().single();
        Constellation aries = fetcher.requestHoroscopeData("Aries").toBlocking().single();
        assertEquals("Leo", leo.getSign());
        assertEquals(4, aries.getLists().size());
        // The lucky number and text of the first entry are joined, so one check shows that the two
        // signs differ.
        assertNotEquals(leo.getLists().get(0).getLuckyNumber() + leo.getLists().get(0).getText(),
                aries.getLists().get(0).getLuckyNumber() + aries.getLists().get(0).getText());
        // An unknown sign returns 404.
        assertHttpError(fetcher.requestHoroscopeData("Dragon"), 404);
    }

    @Test
    public void queriesCitiesByName() {
        CityFetcher fetcher = new CityFetcher();
        CityBean sydney = fetcher.requestQueryCity("Sydney").toBlocking().single();
        // The id is read from the first location of the result, and the country from the bean
        // itself.
        assertEquals("2147714", sydney.getLocation().get(0).getId());
        assertEquals("AU", sydney.getCountry());
        assertHttpError(fetcher.requestQueryCity("Atlantis"), 404);
    }
}
