/*
 * Retrofit client for the horoscope service, with its base URL read from remote config once in the
 * RetrofitApi constructor. Its one interceptor replaces any Cache-Control header on each outgoing
 * request with a public ten-minute max-age.
 */
package com.drarino.weather.http.api;

import com.drarino.weather.utils.LogUtil;
import com.drarino.weather.utils.RemoteConfig;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * 运势
 */
public class ConstellationApi extends RetrofitApi {
    private volatile static ConstellationApi sInstance;

    public static ConstellationApi getInstance() {
        if (sInstance == null) {
            synchronized (ConstellationApi.class) {
                if (sInstance == null) {
                    sInstance = new ConstellationApi();
                }
            }
        }
        return sInstance;
    }


    @Override
    protected String getBaseUrl() {
        String baseUrl = RemoteConfig.getInstance().getString("horoscopeCfApi");
        LogUtil.d("ConstellationApi:", "baseUrl:" + baseUrl);
        return baseUrl;
    }

    @Override
    protected List<Interceptor> getInterceptors() {
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(chain -> {
            Request request = chain.request();
            // 60 * 10 gives max-age=600 seconds, and removing the old header first keeps a single
            // Cache-Control header instead of adding a second one.
            request = request.newBuilder()
                    .removeHeader("Cache-Control")
                    .addHeader("Cache-Control", "public, max-age=" + 60 * 10)
                    .build();
            return chain.proceed(request);
        });
        return interceptors;
    }
}
