/*
 * Lazily creates and caches the network clients: a Retrofit proxy for bus requests, and a
 * WeatherControllerAdapter. The adapter routes weather calls between two Retrofit-backed weather
 * services and forwards metric and horoscope calls to their own services. Both clients are static
 * and are built on first request while holding a shared lock. reset clears them, so the next
 * getter call builds fresh ones. The adapter reads the remote boolean weatherUseCf on every call,
 * so switching weather services takes effect per request without rebuilding anything.
 */
package com.drarino.weather.http;

import com.drarino.weather.http.api.BusApi;
import com.drarino.weather.http.api.BusController;
import com.drarino.weather.http.api.CFWeatherController;
import com.drarino.weather.http.api.CfHeWeatherApi;
import com.drarino.weather.http.api.ConstellationApi;
import com.drarino.weather.http.api.ConstellationApiController;
import com.drarino.weather.http.api.HeWeatherApi;
import com.drarino.weather.http.api.MetricApi;
import com.drarino.weather.http.api.WeatherApiMetricController;
import com.drarino.weather.http.api.WeatherController;
import com.drarino.weather.http.api.WeatherControllerAdapter;
import com.drarino.weather.model.constellation.Constellation;
import com.drarino.weather.model.heweather.CityBean;
import com.drarino.weather.model.heweather.DailyWeatherBean;
import com.drarino.weather.model.heweather.HourlyWeatherBean;
import com.drarino.weather.model.heweather.LifeIndexBean;
import com.drarino.weather.model.heweather.NowAirBean;
import com.drarino.weather.model.heweather.NowHourlyBean;
import com.drarino.weather.model.heweather.NowWeatherBean;
import com.drarino.weather.model.heweather.WarningBean;
import com.drarino.weather.utils.RemoteConfig;

import rx.Observable;

public class ApiFactory {

    /**
     * Lock held by both getters while building a client.
     */
    protected static final Object monitor = new Object();

    private static BusController busController;

    private static volatile WeatherControllerAdapter weatherControllerAdapter;

    /**
     * Builds the proxy from the BusApi Retrofit instance on first call while holding monitor, then
     * returns the cached proxy until reset.
     */
    public static BusController getBusController() {
        if (busController == null) {
            synchronized (monitor) {
                busController = BusApi.getInstance().getRetrofit().create(BusController.class);
            }
        }
        return busController;
    }

    /**
     * The outer null check skips the lock once the adapter exists. The check inside the lock
     * returns an adapter that another thread built while this caller waited.
     */
    public static WeatherControllerAdapter getWeatherController() {
        if (weatherControllerAdapter == null) {
            synchronized (monitor) {
                if (weatherControllerAdapter != null) {
                    return weatherControllerAdapter;
                }
                // init() fills the delegate fields before the result is stored, so the volatile
                // field is only ever set to an adapter whose controllers are already created.
                weatherControllerAdapter = new WeatherControllerAdapter() {
                    private CFWeatherController cFWeatherController;
                    private WeatherController weatherController;
                    private WeatherApiMetricController weatherApiMetricController;
                    private ConstellationApiController constellationApiController;

                    @Override
                    public Observable<NowWeatherBean<NowAirBean>> getAir(String key, String location, String lang) {
                        // Read per call, not at construction, so a flag change in remote config
                        // applies to the next request.
                        boolean weatherUseCf = RemoteConfig.getInstance().getBoolean("weatherUseCf");
                        if (weatherUseCf) {
                            // The CF interface takes key last, so the arguments are reordered:
                            // location, lang, key here, versus key, location, lang on the other
                            // path.
                            return cFWeatherController.getAir(location, lang, key);
                        } else {
                            return weatherController.getAir(key, location, lang);
                        }
                    }

                    @Override
                    public Observable<CityBean> getCity(String key, String location, String lang) {
                        boolean weatherUseCf = RemoteConfig.getInstance().getBoolean("weatherUseCf");
                        if (weatherUseCf) {
                            // Only the CF path replaces an empty location with "0,0"; the other
                            // path passes it unchanged. A null location throws
                            // NullPointerException here when the flag is on.
                            if (location.equals("")) {
                                location = "0,0";
                            }
                            return cFWeatherController.getCity(location, lang, key);
                        } else {
                            return weatherController.getCity(key, location, lang);
                        }
                    }

                    @Override
                    public Observable<DailyWeatherBean> getDailyWeather(String key, String location, String lang) {
                        boolean weatherUseCf = RemoteConfig.getInstance().getBoolean("weatherUseCf");
                        if (weatherUseCf) {
                            return cFWeatherController.getDailyWeather(location, lang, key);
                        } else {
                            return weatherController.getDailyWeather(key, location, lang);
                        }
                    }

                    @Override
                    public Observable<HourlyWeatherBean> getHourlyWeather(String key, String location, String lang) {
                        boolean weatherUseCf = RemoteConfig.getInstance().getBoolean("weatherUseCf");
                        if (weatherUseCf) {
                            return cFWeatherController.getHourlyWeather(location, lang, key);
                        } else {
                            return weatherController.getHourlyWeather(key, location, lang);
                        }
                    }

                    @Override
                    public Observable<LifeIndexBean> getLifeIndex(String key, String location, String lang, String type) {
                        boolean weatherUseCf = RemoteConfig.getInstance().getBoolean("weatherUseCf");
                        if (weatherUseCf) {
                            // Here type comes before key, while the other interface takes type
                            // last.
                            return cFWeatherController.getLifeIndex(location, lang, type, key);
                        } else {
                            return weatherController.getLifeIndex(key, location, lang, type);
                        }
                    }

                    @Override
                    public Observable<NowWeatherBean<NowHourlyBean>> getNowWeather(String key, String location, String lang) {
                        boolean weatherUseCf = RemoteConfig.getInstance().getBoolean("weatherUseCf");
                        if (weatherUseCf) {
                            return cFWeatherController.getNowWeather(location, lang, key);
                        } else {
                            return weatherController.getNowWeather(key, location, lang);
                        }
                    }

                    @Override
                    public Observable<WarningBean> getWarning(String key, String location, String lang) {
                        boolean weatherUseCf = RemoteConfig.getInstance().getBoolean("weatherUseCf");
                        if (weatherUseCf) {
                            return cFWeatherController.getWarning(location, lang, key);
                        } else {
                            return weatherController.getWarning(key, location, lang);
                        }
                    }

                    // Creates all four Retrofit proxies; it must run before any other method,
                    // since every method dereferences one of these fields.
                    WeatherControllerAdapter init() {
                        cFWeatherController = CfHeWeatherApi.getInstance().getRetrofit().create(CFWeatherController.class);
                        weatherController = HeWeatherApi.getInstance().getRetrofit().create(WeatherController.class);
                        weatherApiMetricController = MetricApi.getInstance().getRetrofit().create(WeatherApiMetricController.class);
                        constellationApiController = ConstellationApi.getInstance().getRetrofit().create(ConstellationApiController.class);
                        return this;
                    }

                    // Metric and horoscope calls ignore weatherUseCf and always go to their own
                    // services.
                    @Override
                    public Observable<Void> reportApiDelay(String timeStamp, String apiName, String api, String releaseDate, String type) {
                        return weatherApiMetricController.reportApiDelay(timeStamp, apiName, api, releaseDate, type);
                    }

                    @Override
                    public Observable<Constellation> getHoroscope(String key, String period) {
                        return constellationApiController.getHoroscope(key, period);
                    }
                }.init();
            }
        }
        return weatherControllerAdapter;
    }

    /**
     * Clears both caches without taking monitor; the next getter call builds new instances from
     * the API singletons.
     */
    public static void reset() {
        busController = null;
        weatherControllerAdapter = null;
    }
}
