/*
 * Immutable holder for one weather code string, passed to background types such as SunnyType and
 * OvercastType.
 */
package com.drarino.weather.ui.weather.dynamic;

/**
 * 选择动态天气类型所需的天气代码
 */
public class ShortWeatherInfo {
    private final String code;

    public ShortWeatherInfo(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
