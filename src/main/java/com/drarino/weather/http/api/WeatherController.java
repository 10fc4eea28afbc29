package com.drarino.weather.http.api;

import com.drarino.weather.model.heweather.CityBean;
import com.drarino.weather.model.heweather.DailyWeatherBean;
import com.drarino.weather.model.heweather.HourlyWeatherBean;
import com.drarino.weather.model.heweather.LifeIndexBean;
import com.drarino.weather.model.heweather.NowAirBean;
import com.drarino.weather.model.heweather.NowHourlyBean;
import com.drarino.weather.model.heweather.NowWeatherBean;
import com.drarino.weather.model.heweather.WarningBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Parameters go in the query string. The sign interceptor reads "key" and "location" by name, so
 * renaming them changes what gets signed.
 */
public interface WeatherController {

    /**
     * 天气实况
     *
     * @param key      获取的Key
     * @param location 所在地区
     * @param lang     语言
     * @return retrofit call
     */
    @GET("v7/weather/now")
    Observable<NowWeatherBean<NowHourlyBean>> getNowWeather(
            @Query("key") String key, @Query("location") String location, @Query("lang") String lang
    );


    /**
     * 15天预报
     *
     * @param key      获取的Key
     * @param location 所在地区
     * @param lang     语言
     * @return retrofit call
     */
    @GET("v7/weather/15d")
    Observable<DailyWeatherBean> getDailyWeather(
            @Query("key") String key, @Query("location") String location, @Query("lang") String lang
    );

    /**
     * 72小时逐小时预报
     *
     * @param key      获取的Key
     * @param location 所在地区
     * @param lang     语言
     * @return retrofit call
     */
    @GET("v7/weather/72h")
    Observable<HourlyWeatherBean> getHourlyWeather(
            @Query("key") String key, @Query("location") String location, @Query("lang") String lang
    );


    /**
     * 生活指数数据
     *
     * @param key      获取的Key
     * @param location 所在地区
     * @param lang     语言
     * @param type     生活指数类型
     * @return retrofit call
     */
    @GET("v7/indices/3d")
    Observable<LifeIndexBean> getLifeIndex(
            @Query("key") String key, @Query("location") String location,
            @Query("lang") String lang, @Query("type") String type
    );


    /**
     * 灾害预警
     *
     * @param key      获取的Key
     * @param location 所在地区
     * @param lang     语言
     * @return retrofit call
     */
    @GET("v7/warning/now")
    Observable<WarningBean> getWarning(
            @Query("key") String key, @Query("location") String location, @Query("lang") String lang
    );


    /**
     * 空气质量数据
     *
     * @param key      获取的Key
     * @param location 所在地区
     * @param lang     语言
     * @return retrofit call
     */
    @GET("v7/air/now")
    Observable<NowWeatherBean<NowAirBean>> getAir(
            @Query("key") String key, @Query("location") String location, @Query("lang") String lang
    );

    /**
     * 城市信息
     *
     * @param key      获取的Key
     * @param location 所在地区
     * @param lang     语言
     * @return retrofit call
     */
    @GET("v2/city/lookup")
    Observable<CityBean> getCity(
            @Query("key") String key, @Query("location") String location, @Query("lang") String lang
    );

}
