/*
 * Declares one method set covering the query-style weather calls, latency reporting and horoscope
 * lookup, each returning an Rx Observable. The weather methods take key, location, lang in
 * WeatherController's order. CFWeatherController takes location, lang, key, so an implementation
 * that routes to the path-style API must reorder them.
 */
package com.drarino.weather.http.api;

import com.drarino.weather.model.constellation.Constellation;
import com.drarino.weather.model.heweather.CityBean;
import com.drarino.weather.model.heweather.DailyWeatherBean;
import com.drarino.weather.model.heweather.HourlyWeatherBean;
import com.drarino.weather.model.heweather.LifeIndexBean;
import com.drarino.weather.model.heweather.NowAirBean;
import com.drarino.weather.model.heweather.NowHourlyBean;
import com.drarino.weather.model.heweather.NowWeatherBean;
import com.drarino.weather.model.heweather.WarningBean;

import rx.Observable;

public interface WeatherControllerAdapter {
    /**
     * Same parameters as WeatherApiMetricController.reportApiDelay, with delay as a millisecond
     * string.
     */
    Observable<Void> reportApiDelay(
            String location,
            String lang,
            String api,
            String delay,
            String status
    );

    Observable<NowWeatherBean<NowHourlyBean>> getNowWeather(
            String key, String location, String lang
    );

    Observable<DailyWeatherBean> getDailyWeather(
            String key, String location, String lang
    );


    Observable<NowWeatherBean<NowAirBean>> getAir(
            String key, String location, String lang
    );

    Observable<HourlyWeatherBean> getHourlyWeather(
            String key, String location, String lang
    );


    Observable<WarningBean> getWarning(
            String key, String location, String lang
    );

    /**
     * type comes last here, as in WeatherController, while CFWeatherController's getLifeIndex
     * takes it third.
     */
    Observable<LifeIndexBean> getLifeIndex(
            String key, String location, String lang, String type
    );

    Observable<CityBean> getCity(
            String key, String location, String lang
    );

    Observable<Constellation> getHoroscope(
            String langange,
            String sign
    );

}
