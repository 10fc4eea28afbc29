/*
 * Adds Room SQL statements on the weather_city table to BaseDao, each picking rows either by
 * cityName or by cityIndex.
 */
package com.drarino.weather.Dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.drarino.weather.model.WeatherCity;

@Dao
public abstract class WeatherCityDao extends BaseDao<WeatherCity> {

    @Query("update weather_city set cityIndex=:cityIndex where cityName=:cityName")
    public abstract void updateAll(String cityName, int cityIndex);

    @Query("update weather_city set cityIndex=:cityIndex, cityId=:cityId where cityName=:cityName")
    public abstract void updateAll(String cityName, int cityIndex, String cityId);

    /**
     * Matches on cityIndex instead of cityName, so it renames whichever rows hold that index and
     * leaves cityIndex unchanged.
     */
    @Query("update weather_city set cityName=:cityName, cityId=:cityId  where cityIndex=:cityIndex")
    public abstract void updateByCityIndex(int cityIndex, String cityName, String cityId);

    /**
     * A four-string updateAll overload: the first three arguments set weather fields and the last
     * selects rows by city name.
     */
    @Query("update weather_city set weatherCode=:weatherCode, weatherText=:weatherText, weatherTemp=:weatherTemp where cityName=:cityName")
    public abstract void updateAll(String weatherCode, String weatherText, String weatherTemp, String cityName);

    @Query("delete from weather_city where cityName=:cityName")
    public abstract void deleteByCityName(String cityName);
}
