/*
 * Retrofit client on the same remote weatherApi base URL as HeWeatherApi but with no extra
 * interceptors. Its requests are neither signed nor timed and carry only RetrofitApi's User-Agent
 * and log interceptors.
 */
package com.drarino.weather.http.api;

import com.drarino.weather.utils.LogUtil;
import com.drarino.weather.utils.RemoteConfig;

import java.util.List;

import okhttp3.Interceptor;

/**
 * 指标接口
 */
public class MetricApi extends RetrofitApi {

    private volatile static MetricApi sInstance;

    public static MetricApi getInstance() {
        if (sInstance == null) {
            synchronized (MetricApi.class) {
                if (sInstance == null) {
                    sInstance = new MetricApi();
                }
            }
        }
        return sInstance;
    }


    @Override
    protected String getBaseUrl() {
        String baseUrl = RemoteConfig.getInstance().getString("weatherApi");
        LogUtil.d("MetricApi:", "baseUrl:" + baseUrl);
        return baseUrl;
    }

    @Override
    protected List<Interceptor> getInterceptors() {
        return null;
    }
}
