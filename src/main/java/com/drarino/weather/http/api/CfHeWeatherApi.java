/*
 * Builds the Retrofit client for the path-style weather endpoints, where language and location
 * travel as path segments. Each request first passes the signing interceptor, which removes the
 * key query parameter and adds an MD5 signature, a timestamp and the time-zone offset. When the
 * remote flag is on, the latency interceptor then times the rest of the chain and reports it.
 * getInterceptors is read only when RetrofitApi first builds its client, so a later change to that
 * flag does not reach an instance already built.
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import rx.schedulers.Schedulers;

/**
 * 和风天气
 */
public class CfHeWeatherApi extends RetrofitApi {

    private volatile static CfHeWeatherApi sInstance;

    public static CfHeWeatherApi getInstance() {
        if (sInstance == null) {
            synchronized (CfHeWeatherApi.class) {
                if (sInstance == null) {
                    sInstance = new CfHeWeatherApi();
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

                // Segments are counted on the full URL, so index 4 is the location only while the
                // base URL adds no segments of its own. For example, v7/weather/now/en/L1/m gives
                // [v7, weather, now, en, L1, m] and location L1. Fewer than five segments leave
                // location empty.
                List<String> segementPaths = oldRequest.url().pathSegments();

                //路径格式 .../{lang}/{location}/...，location 位于 index = 4
                String locationValue = segementPaths.size() >= 5 ? segementPaths.get(4) : "";

                final String location = locationValue == null ? "" : locationValue;
                //当前时区与 GMT 时区之间的时差（以毫秒为单位）
                final int offset = TimeZone.getDefault().getRawOffset();
                HttpUrl.Builder newURLBuilder;
                LogUtil.d("OKHttp-----", ",sign str:" + timeStamp + location);

                // City lookup appends the signature itself as a new last path segment; other
                // endpoints append a day-hour segment and send the same hash as the sign query
                // parameter. The hash is the lowercase MD5 of key, timestamp and location, so key
                // k1, ts 1000 and location L1 hash k11000L1. offset is the raw zone offset in
                // milliseconds, e.g. 28800000 for UTC+8.
                if (oldRequest.url().encodedPath().contains("v2/city/lookup")) {
                    //签名作为路径追加
                    newURLBuilder = oldRequest.url().newBuilder()
                            .removeAllQueryParameters("key")
                            .addPathSegment(EncryptUtils.encryptMD5ToString(reqKey + timeStamp + location).toLowerCase())
                            .addQueryParameter("ts", timeStamp)
                            .addQueryParameter("offset", String.valueOf(offset));
                } else {
                    //路径追加 日+小时，签名作为参数
                    SimpleDateFormat sDateFormat = new SimpleDateFormat("ddHH", Locale.US);

                    // ddHH uses the default time zone; the 5th at 09h gives 0509.
                    final String hourAndDayOfMonth = sDateFormat.format(new Date());
                    newURLBuilder = oldRequest.url().newBuilder()
                            .removeAllQueryParameters("key")
                            .addPathSegment(hourAndDayOfMonth)
                            .addQueryParameter("sign", EncryptUtils.encryptMD5ToString(reqKey + timeStamp + location).toLowerCase())
                            .addQueryParameter("ts", timeStamp)
                            .addQueryParameter("offset", String.valueOf(offset));
                }

                final Request newRequest =
                        oldRequest.newBuilder()
                                .url(newURLBuilder.build())
                                .build();
                return chain.proceed(newRequest);
            }
        };
    }


    /**
     * Added after the signing interceptor, so its timing covers the signed request, the header and
     * log interceptors and the network call. Only the first three segments name the API, e.g.
     * cf:/v7/weather/now, so appended day-hour or signature segments stay out of the name.
     */
    private Interceptor getApiMetricInterceptor() {
        return new Interceptor() {
            @Override
            @NonNull
            public Response intercept(@NonNull Chain chain) throws IOException {
                long startTime = System.currentTimeMillis();
                String api = "cf:";
                List<String> paths = chain.request().url().pathSegments();
                for (int i = 0; i < 3 && i < paths.size(); i++) {
                    api += "/" + paths.get(i);
                }
                // A failure is held in e so latency and status are still reported, then rethrown
                // at the end with response left null. Status is the HTTP code, timeout, or the
                // exception message.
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

                String location = "";
                String lang = "";
                int size = paths.size();
                // Both values need at least five segments, matching the layout used when signing.
                if (size >= 5) {
                    String tmp = paths.get(4);
                    if (tmp != null) location = tmp;
                }

                if (paths.size() >= 5) {
                    String tmp = paths.get(3);
                    if (tmp != null) lang = tmp;
                }


                // Subscribed on the io scheduler and not awaited; the response returned does not
                // wait for the report.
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
        String baseUrl = RemoteConfig.getInstance().getString("weatherCfApi");
        LogUtil.d("HeWeatherApi:", "baseUrl:" + baseUrl);
        return baseUrl;
    }

    @Override
    protected List<Interceptor> getInterceptors() {
        List<Interceptor> interceptors = new ArrayList<>(3);
        interceptors.add(getSignInterceptor());
        if (RemoteConfig.getInstance().getBoolean("reportApiDelay"))
            interceptors.add(getApiMetricInterceptor());
        return interceptors;
    }
}
