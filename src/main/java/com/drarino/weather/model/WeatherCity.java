/*
 * Room entity for the "weather_city" table, keyed by cityId, storing a city's position and its
 * last weather text, temperature and code. The @Ignore fields isOpen and currentWeather are held
 * only in memory and never persisted.
 */
package com.drarino.weather.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * 天气城市数据库
 *
 */

@Entity(tableName = "weather_city")
public class WeatherCity extends BaseEntity {
    /**
     * Primary key; equals and hashCode do not use it.
     */
    @PrimaryKey
    @NonNull
    private String cityId;
    private int cityIndex; // 城市索引
    private String cityName; // 城市名
    private String weatherText; // 天气文字
    private String weatherTemp; // 当前气温
    private String weatherCode; // 天气代码
    /**
     * Not a column, so isOpen starts false on every object Room builds from a row.
     */
    @Ignore
    public boolean isOpen;
    /**
     * Not a column; it holds fetched weather only for the life of this object.
     */
    @Ignore
    public IFakeWeather currentWeather; // 临时存放天气

    /**
     * Equality rests on cityName alone, so two rows with different cityId but the same name are
     * equal; cityName must be set before equals or hashCode is called.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        } else if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }
        final WeatherCity city = (WeatherCity) o;
        return cityName.equals(city.cityName);
    }

    public String getCityId() {
        return cityId;
    }

    public int getCityIndex() {
        return cityIndex;
    }

    public String getCityName() {
        return cityName;
    }

    @Override
    public String getTableName() {
        return "weather_city";
    }

    public String getWeatherCode() {
        return weatherCode;
    }

    public String getWeatherTemp() {
        return weatherTemp;
    }

    public String getWeatherText() {
        return weatherText;
    }

    /**
     * Hashes only cityName, matching equals.
     */
    @Override
    public int hashCode() {
        return cityName.hashCode();
    }

    public void setCityId(final String cityId) {
        this.cityId = cityId;
    }

    public void setCityIndex(final int cityIndex) {
        this.cityIndex = cityIndex;
    }

    public void setCityName(final String cityName) {
        this.cityName = cityName;
    }

    public void setWeatherCode(final String weatherCode) {
        this.weatherCode = weatherCode;
    }

    public void setWeatherTemp(final String weatherTemp) {
        this.weatherTemp = weatherTemp;
    }

    public void setWeatherText(final String weatherText) {
        this.weatherText = weatherText;
    }
}
