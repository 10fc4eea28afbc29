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
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 天气接口（参数放在路径中）
 */
public interface CFWeatherController {

    /**
     * 实况天气
     *
     * @param location 所在地区
     * @param lang     所需返回数据的语言
     * @param key      获取的Key
     * @return retrofit call
     */
    @GET("v7/weather/now/{lang}/{location}/m")
    Observable<NowWeatherBean<NowHourlyBean>> getNowWeather(@Path("location") String location, @Path("lang") String lang,
                                                            @Query("key") String key);


    /**
     * 15天预报
     *
     * @param location 所在地区
     * @param lang     所需返回数据的语言
     * @param key      获取的Key
     * @return retrofit call
     */
    @GET("v7/weather/15d/{lang}/{location}/m")
    Observable<DailyWeatherBean> getDailyWeather(@Path("location") String location, @Path("lang") String lang,
                                                 @Query("key") String key);

    /**
     * 72小时逐小时预报
     *
     * @param location 所在地区
     * @param lang     所需返回数据的语言
     * @param key      获取的Key
     * @return retrofit call
     */
    @GET("v7/weather/72h/{lang}/{location}/m")
    Observable<HourlyWeatherBean> getHourlyWeather(@Path("location") String location, @Path("lang") String lang,
                                                   @Query("key") String key);

    /**
     * 生活指数数据
     *
     * @param location 所在地区
     * @param lang     所需返回数据的语言
     * @param type     生活指数类型
     * @param key      获取的Key
     * @return retrofit call
     */
    @GET("v7/indices/3d/{lang}/{location}/{type}")
    Observable<LifeIndexBean> getLifeIndex(@Path("location") String location, @Path("lang") String lang,
                                           @Path("type") String type, @Query("key") String key);


    /**
     * 灾害预警
     *
     * @param location 所在地区
     * @param lang     所需返回数据的语言
     * @param key      获取的Key
     * @return retrofit call
     */
    @GET("v7/warning/now/{lang}/{location}/{lang}")
    Observable<WarningBean> getWarning(@Path("location") String location, @Path("lang") String lang,
                                       @Query("key") String key);


    /**
     * 空气质量数据
     *
     * @param location 所在地区
     * @param lang     所需返回数据的语言
     * @param key      获取的Key
     * @return retrofit call
     */
    @GET("v7/air/now/{lang}/{location}/m")
    Observable<NowWeatherBean<NowAirBean>> getAir(@Path("location") String location, @Path("lang") String lang,
                                                  @Query("key") String key);



    /**
     * 城市信息
     *
     * @param location 所在地区
     * @param lang     所需返回数据的语言
     * @param key      获取的Key
     * @return retrofit call
     */
    @GET("v2/city/lookup/{lang}/{location}")
    Observable<CityBean> getCity(
            @Path("location") String location, @Path("lang") String lang, @Query("key") String key
    );

}
