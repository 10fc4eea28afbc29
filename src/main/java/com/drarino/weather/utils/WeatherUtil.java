/*
 * Eager singleton whose Observable defers reading the stored weather key until each subscription,
 * then emits that key, possibly empty, once.
 */
package com.drarino.weather.utils;

import rx.Observable;

/**
 * 天气接口的 key
 */
public class WeatherUtil {
    private static final WeatherUtil sInstance = new WeatherUtil();

    private WeatherUtil() {
    }

    public static WeatherUtil getInstance() {
        return sInstance;
    }

    /**
     * 订阅时才读取，取到的是最近一次 SettingsUtil.setWeatherKey 保存的 key
     */
    public Observable<String> getWeatherKey() {
        return Observable.fromCallable(SettingsUtil::getWeatherKey);
    }
}
