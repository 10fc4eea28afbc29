/*
 * Singleton RetrofitApi for the transit service. It has a fixed base URL and no extra
 * interceptors, so its client carries only the User-Agent and log interceptors that RetrofitApi
 * adds.
 */
package com.drarino.weather.http.api;

import java.util.List;

import okhttp3.Interceptor;

/**
 * 公交车接口
 */
public class BusApi extends RetrofitApi {

    private volatile static BusApi sInstance;

    public static BusApi getInstance() {
        if (sInstance == null) {
            synchronized (BusApi.class) {
                if (sInstance == null) {
                    sInstance = new BusApi();
                }
            }
        }
        return sInstance;
    }


    @Override
    protected String getBaseUrl() {
        return "http://transit.example/";
    }

    @Override
    protected List<Interceptor> getInterceptors() {
        return null;
    }
}
