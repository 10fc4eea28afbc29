/*
 * Base for each service client: a subclass supplies its base URL and extra interceptors, and
 * getRetrofit lazily builds one Retrofit with a lenient Gson converter and the RxJava call
 * adapter. Its OkHttp client runs the subclass interceptors first, then the User-Agent and log
 * interceptors. The base URL is captured once in the constructor, and the client built later uses
 * that value.
 */
package com.drarino.weather.http.api;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarino.weather.utils.WebUtils;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class RetrofitApi {
    protected String baseUrl;
    private volatile Retrofit retrofit;
    private static Gson mGson;

    /**
     * getBaseUrl runs from the superclass constructor, before any subclass field initializers. An
     * empty result leaves baseUrl null, and getRetrofit passes it to the builder as is.
     */
    public RetrofitApi() {
        if (!TextUtils.isEmpty(getBaseUrl())) {
            baseUrl = getBaseUrl();
        }
    }


    private Interceptor getHeaderInterceptor() {
        return new Interceptor() {
            @Override
            @NonNull
            public Response intercept(@NonNull Chain chain) throws IOException {
                Request request = chain.request();
                request = request.newBuilder()
                        .removeHeader("User-Agent")
                        .addHeader("User-Agent", WebUtils.getUserAgent())
                        .build();
                return chain.proceed(request);
            }
        };
    }

    /**
     * 请求日志拦截器（日志输出为空实现）
     */
    private static Interceptor getLogInterceptor() {
        // The logger discards every message, so BODY level produces no output.
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
            }
        });
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return logInterceptor;
    }

    /**
     * Shared lenient Gson for callers of gson(); getRetrofit builds its own separate lenient
     * instance instead of this one.
     */
    public static Gson gson() {
        if (mGson == null) {
            synchronized (RetrofitApi.class) {
                if (mGson == null) {
                    mGson = new GsonBuilder()
                            .setLenient()
                            .create();
                }
            }
        }
        return mGson;
    }

    private OkHttpClient httpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        List<Interceptor> interceptors = getInterceptors();
        // Subclass interceptors are added first, so OkHttp runs them before the header and log
        // interceptors; a null list adds none. All three timeouts are 20 seconds, and failed
        // connections are retried.
        if (interceptors != null)
            for (Interceptor interceptor : interceptors) {
                builder = builder.addInterceptor(interceptor);
            }
        builder = builder
                .addInterceptor(getHeaderInterceptor())
                .addInterceptor(getLogInterceptor())
                .connectTimeout(20L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .writeTimeout(20L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);

        return builder.build();
    }

    public Retrofit getRetrofit() {
        if (retrofit == null) {
            // The lock is the RetrofitApi class and is shared by every subclass, while the cached
            // retrofit belongs to each instance, which builds at most one.
            synchronized (RetrofitApi.class) {
                if (retrofit == null) {
                    GsonBuilder gsonBuilder;
                    Gson gson;
                    gsonBuilder = new GsonBuilder();
                    //lenient 模式下可解析不严格符合规范的 json
                    gsonBuilder.setLenient();
                    gson = gsonBuilder.create();
                    retrofit = new Retrofit.Builder()
                            .client(httpClient())
                            .baseUrl(baseUrl)
                            .addConverterFactory(GsonConverterFactory.create(gson))
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .build();
                }
            }
        }
        return retrofit;
    }

    public static class RespCode {
        public String code;
    }

    protected abstract String getBaseUrl();

    protected abstract List<Interceptor> getInterceptors();

}
