package com.drarino.weather.http.api;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 接口耗时
 */
public interface WeatherApiMetricController {
    /**
     * 上报接口耗时
     *
     * @param location 所在地区
     * @param lang     语言
     * @param api      接口路径
     * @param delay    耗时（毫秒）
     * @param status   状态：http code、timeout 或错误信息
     */
    @GET("api/v1/metric/latency")
    Observable<Void> reportApiDelay(
            @Query("location") String location,
            @Query("lang") String lang,
            @Query("api") String api,
            @Query("delay") String delay,
            @Query("status") String status
    );
}
