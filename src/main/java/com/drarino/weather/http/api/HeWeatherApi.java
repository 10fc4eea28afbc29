/*
 * Builds the Retrofit client for the query-style weather endpoints, where key, location and lang
 * travel as query parameters. Each request goes through the signing interceptor, which replaces
 * key with sign, ts and offset parameters. When the remote latency flag is on at client build
 * time, a second interceptor times the rest of the chain and reports location, lang, path, delay
 * and status.
 */
package com.drarino.weather.http.api;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.Utils;
import com.drarino.weather.http.ApiFactory;
import com.drarino.weather.statistic.DrarinoStatsReporter;
import com.drarino.weather.utils.LogUtil;
import com.drarino.weather.utils.RemoteConfig;
import com.drarino.weather.utils.SimpleSubscriber;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import rx.schedulers.Schedulers;

/**
 * 和风天气
 */
public class HeWeatherApi extends RetrofitApi {

    private volatile static HeWeatherApi sInstance;

    public static HeWeatherApi getInstance() {
        if (sInstance == null) {
            synchronized (HeWeatherApi.class) {
                if (sInstance == null) {
                    sInstance = new HeWeatherApi();
                }
            }

        }
        return sInstance;
    }

    private Interceptor getSignInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                final Request oldRequest = chain.request();
                HttpUrl origin = oldRequest.url();
                final String key = origin.queryParameter("key");
                final String reqKey = key == null ? "" : key;
                final String timeStamp = String.valueOf(System.currentTimeMillis());

                String locationValue = oldRequest.url().queryParameter("location");
                final String location = locationValue == null ? "" : locationValue;
                //当前时区与 GMT 时区之间的时差（以毫秒为单位）
                final int offset = TimeZone.getDefault().getRawOffset();

                // sign is the lowercase MD5 of key, millisecond timestamp and location joined,
                // with a missing value taken as empty; key k1, ts 1000 and location L1 hash
                // k11000L1. offset is the raw zone offset in milliseconds without daylight saving,
                // e.g. 28800000 for UTC+8.
                final HttpUrl.Builder newURLBuilder = oldRequest.url().newBuilder()
                        .removeAllQueryParameters("key")
                        .addQueryParameter("sign", EncryptUtils.encryptMD5ToString(reqKey + timeStamp + location).toLowerCase())
                        .addQueryParameter("ts", timeStamp)
                        .addQueryParameter("offset", String.valueOf(offset));
                final Request newRequest =
                        oldRequest.newBuilder()
                                .url(newURLBuilder.build())
                                .build();
                return chain.proceed(newRequest);
            }
        };
    }


    /**
     * Added after the signing interceptor, so it sees the signed URL, and its timing covers the
     * header and log interceptors and the network call. The API name joins every path segment,
     * e.g. /v7/weather/now.
     */
    private Interceptor getApiMetricInterceptor() {
        return new Interceptor() {
            @Override
            @NonNull
            public Response intercept(@NonNull Chain chain) throws IOException {
                long startTime = System.currentTimeMillis();
                Request request = chain.request();
                String api = "";
                for (String path : request.url().pathSegments()) {
                    api += "/" + path;
                }
                // The IOException is kept in e so latency and status are still reported, then it
                // is rethrown with response still null. A timeout reports status timeout; other
                // failures report their message.
                IOException e = null;
                String status = "";
                Response response = null;
                try {
                    response = chain.proceed(chain.request());
                    status = null != response ? String.valueOf(response.code()) : "response_null";
                } catch (SocketTimeoutException timeoutException) {
                    e = timeoutException;
                    status = "timeout";
                } catch (IOException ioException) {
                    e = ioException;
                    status = ioException.getMessage();
                    e.printStackTrace();
                }
                long delay = System.currentTimeMillis() - startTime;
                LogUtil.d("OKHttp-----, api:", api + ",latency:" + delay);

                DrarinoStatsReporter.getInstance().onRequestTimeEvent(
                        Utils.getApp().getApplicationContext(), api, delay);

                // Signing removes only key, so location and lang are still on this request; absent
                // values are sent as empty strings.
                String location = request.url().queryParameter("location");
                if (location == null) location = "";
                String lang = request.url().queryParameter("lang");
                if (lang == null) lang = "";

                // Subscribed on the io scheduler and not awaited, so the returned response does
                // not wait for the report.
                ApiFactory.getWeatherController()
                        .reportApiDelay(location, lang, api, String.valueOf(delay), status)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new SimpleSubscriber<Void>() {
                            @Override
                            public void onNext(Void aVoid) {
                            }
                        });

                if (e != null) throw e;

                return response;
            }
        };
    }


    @Override
    protected String getBaseUrl() {
        String baseUrl = RemoteConfig.getInstance().getString("weatherApi");
        LogUtil.d("HeWeatherApi:", "baseUrl:" + baseUrl);
        return baseUrl;
    }

    @Override
    protected List<Interceptor> getInterceptors() {
        List<Interceptor> interceptors = new ArrayList<>(3);
        interceptors.add(getSignInterceptor());
        // The flag is read only when RetrofitApi builds this instance's client.
        if (RemoteConfig.getInstance().getBoolean("reportApiDelay"))
            interceptors.add(getApiMetricInterceptor());
        return interceptors;
    }
}
