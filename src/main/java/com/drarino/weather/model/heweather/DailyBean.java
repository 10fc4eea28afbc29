/*
 * One day of a daily forecast as parsed from the weather response. It holds the date, temperature
 * range, sun times, day and night icon codes and texts, day and night wind, precip, cloud and
 * uvIndex. Every value stays a string, so callers convert it themselves, for example tempMax "28"
 * via Integer.parseInt. A missing key leaves its field null.
 */
package com.drarino.weather.model.heweather;

import java.io.Serializable;

/**
 * 逐天预报的一天，数值均为接口返回的字符串。iconDay/iconNight 为不带 d/n 后缀的图标代码。
 */
public class DailyBean implements Serializable {
    /**
     * fxDate compares correctly as text, because the fixed-width yyyy-MM-dd form orders the same
     * way as the dates do.
     */
    private String fxDate; // 预报日期 yyyy-MM-dd
    private String tempMax; // 最高温度
    private String tempMin; // 最低温度
    private String sunrise; // 日出时间 HH:mm
    private String sunset; // 日落时间 HH:mm
    private String iconDay;
    private String textDay;
    private String iconNight;
    private String textNight;
    private String windDirDay;
    private String windScaleDay;
    private String windSpeedDay;
    private String windDirNight;
    private String windScaleNight;
    private String windSpeedNight;
    private String precip; // 降水量
    private String cloud; // 云量
    private String uvIndex; // 紫外线强度指数

    public String getFxDate() {
        return fxDate;
    }

    public String getTempMax() {
        return tempMax;
    }

    public String getTempMin() {
        return tempMin;
    }

    public String getSunrise() {
        return sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    public String getIconDay() {
        return iconDay;
    }

    public String getTextDay() {
        return textDay;
    }

    public String getIconNight() {
        return iconNight;
    }

    public String getTextNight() {
        return textNight;
    }

    public String getWindDirDay() {
        return windDirDay;
    }

    public String getWindScaleDay() {
        return windScaleDay;
    }

    public String getWindSpeedDay() {
        return windSpeedDay;
    }

    public String getWindDirNight() {
        return windDirNight;
    }

    public String getWindScaleNight() {
        return windScaleNight;
    }

    public String getWindSpeedNight() {
        return windSpeedNight;
    }

    public String getPrecip() {
        return precip;
    }

    public String getCloud() {
        return cloud;
    }

    public String getUvIndex() {
        return uvIndex;
    }

    /**
     * iconDay is the only field with a setter, so it is the one value callers can replace after
     * parsing. Every other field keeps what parsing put there.
     */
    public void setIconDay(String iconDay) {
        this.iconDay = iconDay;
    }
}
