package com.drarino.weather.Dao;

import static org.junit.Assert.assertEquals;

import com.drarino.weather.model.WeatherCity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * The saved cities as the home screen reads them: Room's weather_city through RxDataBase, located
 * city (cityIndex MAX_VALUE) first, then the added ones by descending index.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedCitiesTest {
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    @Before
    public void serialIo() {
        // RxDataBase writes in the background; one io thread keeps writes and reads in order.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.from(io));
    }

    @After
    public void reset() {
        RxJavaHooks.reset();
        io.shutdown();
    }

    @Test
    public void locatedCityComesFirstThenAddedCitiesByIndex() {
        RxDataBase.insertWeatherCity(city("101020100", "Shanghai", 1));
        RxDataBase.insertWeatherCity(city("101010100", "Beijing", Integer.MAX_VALUE));
        RxDataBase.insertWeatherCity(city("101280101", "Guangzhou", 2));
        RxDataBase.deleteWeatherCity("Shanghai");

        List<WeatherCity> cities = RxDataBase.getAllWeatherCityOrderBy("cityIndex").toBlocking().first();

        assertEquals(2, cities.size());
        assertEquals("Beijing", cities.get(0).getCityName());
        assertEquals("Guangzhou", cities.get(1).getCityName());
    }

    private static WeatherCity city(String id, String name, int index) {
        WeatherCity city = new WeatherCity();
        city.setCityId(id);
        city.setCityName(name);
        city.setCityIndex(index);
        return city;
    }
}
