/*
 * Adds a lookup of a single heweather_city row by province, leader and city names on top of
 * BaseDao.
 */
package com.drarino.weather.Dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.drarino.weather.model.HeWeatherCity;

@Dao
public abstract class HeWeatherCityDao extends BaseDao<HeWeatherCity> {
    /**
     * Several matches return only the first; none returns null.
     */
    @Query("select * from heweather_city where provinceZh = :provinceZh and leaderZh = :leaderZh and cityZh = :cityZh limit 1 offset 0")
    public abstract HeWeatherCity findFirst(String provinceZh, String leaderZh, String cityZh);
}
