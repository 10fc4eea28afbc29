/*
 * Weather settings in utilcode's default SPUtils file: a source index read with default 0 and an
 * API key read with default empty string. Only the key has a setter here.
 */
package com.drarino.weather.utils;

import com.blankj.utilcode.util.SPUtils;

/**
 * 天气相关设置，保存在 SP 中
 */
public class SettingsUtil {
    private static final String WEATHER_SRC = "weather_src";
    private static final String WEATHER_KEY = "weather_key";

    /**
     * 天气数据源，0 为和风天气（默认）
     */
    public static int getWeatherSrc() {
        return SPUtils.getInstance().getInt(WEATHER_SRC, 0);
    }

    public static String getWeatherKey() {
        return SPUtils.getInstance().getString(WEATHER_KEY, "");
    }

    public static void setWeatherKey(String key) {
        SPUtils.getInstance().put(WEATHER_KEY, key);
    }
}
