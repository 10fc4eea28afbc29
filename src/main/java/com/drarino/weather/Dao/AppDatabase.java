/*
 * Room database over seven entity types, stored in the file weather.db and reached through a
 * lazily built singleton. Each abstract DAO getter is implemented by Room's generated code.
 */
package com.drarino.weather.Dao;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.blankj.utilcode.util.Utils;
import com.drarino.weather.model.BusLineDetail;
import com.drarino.weather.model.Gank;
import com.drarino.weather.model.HeWeatherCity;
import com.drarino.weather.model.LPLine;
import com.drarino.weather.model.StandInfoBean;
import com.drarino.weather.model.WeatherCity;

@Database(entities = {HeWeatherCity.class, LPLine.class,
        com.drarino.weather.model.Module.class, Gank.class, WeatherCity.class, StandInfoBean.class, BusLineDetail.class}, version = 1)
public abstract class AppDatabase extends RoomDatabase {
    public abstract HeWeatherCityDao getHeWeatherCityDao();

    public abstract WeatherCityDao getWeatherCityDao();

    public abstract LPLineDao getLPLineDao();

    public abstract StandInfoBeanDao getStandInfoBeanDao();

    public abstract BusLineDetailDao getBusLineDetailDao();


    public abstract ModuleDao getModuleDao();

    public abstract GankDao getGankDao();

    // Volatile so the double-checked locking in getInstance hands other threads a fully built
    // instance.
    private static volatile AppDatabase sAppDatabase;

    public static AppDatabase getInstance() {
        if (sAppDatabase == null) {
            synchronized (AppDatabase.class) {
                if (sAppDatabase == null) {
                    // Built from the application context obtained through Utils, so the database
                    // is not tied to any activity. The schema version is 1 and the builder adds no
                    // migrations.
                    sAppDatabase = Room.databaseBuilder(Utils.getApp().getApplicationContext(), AppDatabase.class,
                            "weather.db").build();
                }
            }
        }
        return sAppDatabase;
    }
}
