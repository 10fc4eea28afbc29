/*
 * Carries one weather reading as plain strings, so callers parse numbers themselves and get null
 * for any field that was never filled. The same type serves observed and forecast entries, and
 * which time getter is meaningful depends on where the instance came from. Only icon and cityName
 * are writable, so later code can replace the icon code and attach a city name to an otherwise
 * read-only reading.
 */
package com.drarino.weather.model.heweather;

import java.io.Serializable;

/**
 * 实况天气（now）与逐小时预报（hourly）共用的实体，数值均为接口返回的字符串。
 * 实况用 obsTime，逐小时用 fxTime；icon 由 WeatherFetcher 加上 d/n 后缀。
 */
public class NowHourlyBean implements Serializable {
    private String obsTime; // 观测时间
    private String fxTime; // 预报时间
    private String temp; // 温度
    private String feelsLike; // 体感温度
    private String icon; // 天气图标代码
    private String text; // 天气文字
    private String windDir; // 风向
    private String windScale; // 风力等级
    private String windSpeed; // 风速 km/h
    private String humidity; // 相对湿度
    private String precip; // 降水量
    private String vis; // 能见度 km
    private String cloud; // 云量
    private String dew; // 露点温度
    private String cityName; // 城市名，通知栏使用

    public String getObsTime() {
        return obsTime;
    }

    public String getFxTime() {
        return fxTime;
    }

    public String getTemp() {
        return temp;
    }

    public String getFeelsLike() {
        return feelsLike;
    }

    public String getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    public String getWindDir() {
        return windDir;
    }

    public String getWindScale() {
        return windScale;
    }

    public String getWindSpeed() {
        return windSpeed;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getPrecip() {
        return precip;
    }

    public String getVis() {
        return vis;
    }

    public String getCloud() {
        return cloud;
    }

    public String getDew() {
        return dew;
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * Replaces the stored code outright, and the earlier value is not kept anywhere in the bean.
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * cityName is not part of the reading itself and stays null until this is called.
     */
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
