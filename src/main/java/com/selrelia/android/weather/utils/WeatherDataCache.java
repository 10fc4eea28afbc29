/*
 * Holds the weather info of each saved city in memory, in list order, as one process-wide instance
 * reached through instance(). initWeatherData() rebuilds the list from the database, and the other
 * methods read and edit it by index or by city id. Most of them turn index errors into null, false
 * or a silent no-op instead of throwing. The list is copy-on-write, so it can be iterated while
 * another thread changes it, and getAll() hands out that live list itself.
 */
package com.selrelia.android.weather.utils;

import android.content.Context;

import com.selrelia.android.common.bean.CityWeatherInfoBean;
import com.selrelia.android.common.bean.MyCityBean;
import com.selrelia.android.common.provider.DbManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class WeatherDataCache {

    private final List<CityWeatherInfoBean> mData = new CopyOnWriteArrayList<>();

    private WeatherDataCache() { }

    public  boolean addAll(List<CityWeatherInfoBean> collection) {
        try {
            return mData.addAll(collection);
        } catch (Exception e) {
            return  false;
        }
    }

    public  boolean add(CityWeatherInfoBean e) {
        try {
            return mData.add(e);
        } catch (Exception ex) {
            return false;
        }
    }

    public  void add(int index, CityWeatherInfoBean e) {
        try {
            mData.add(index, e);
        } catch (Exception ex) {
        }
    }

    public  void set(int index, CityWeatherInfoBean e) {
        try {
            mData.set(index, e);
        } catch (Exception ex) {
        }
    }

    /**
     * An out-of-range index, including the -1 that indexOf() returns for no match, yields null.
     */
    public  CityWeatherInfoBean get(int index) {
        try {
            return mData.get(index);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the first entry whose city id matches, so when ids repeat only the earliest entry is
     * found.
     */
    public  CityWeatherInfoBean get(String cityId) {
        int index = indexOf(cityId);
        return get(index);
    }

    public  CityWeatherInfoBean get(MyCityBean c) {
        int index = indexOf(c);
        return get(index);
    }

    public  List<CityWeatherInfoBean> getAll() {
        return mData;
    }

    public  CityWeatherInfoBean remove(int index) {
        try {
            return mData.remove(index);
        } catch (Exception e) {
            return null;
        }
    }

    public  void clear() {
        mData.clear();
    }

    /**
     * Returns false instead of throwing when either index is out of range.
     */
    public  boolean swap(int i, int j) {
        try {
            Collections.swap(mData, i, j);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Linear search that compares each entry's myCityBean.city_id. A null or empty id returns -1
     * without scanning.
     */
    public  int indexOf(String cityId) {
        if (cityId == null ||cityId.isEmpty()) {
            return -1;
        }
        int i = 0;
        for (CityWeatherInfoBean info : mData) {
            if (info.myCityBean.city_id.equals(cityId)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    public  int indexOf(MyCityBean c) {
        return (c == null || c.city_id == null || c.city_id.isEmpty()) ? -1 : indexOf(c.city_id);
    }

    public  int indexOf(CityWeatherInfoBean cityWeathInfo) {
        if (cityWeathInfo == null) {
            return -1;
        }
        return indexOf(cityWeathInfo.myCityBean);
    }

    public  int size() {
        return mData.size();
    }

    public  void destroy() {
        mData.clear();
    }

    /**
     * Reads the saved cities and each city's stored weather. It copies the city's update time into
     * mServerDate, leaving that field unchanged when the time does not parse as a long. It then
     * replaces the cache contents with one clear followed by one addAll.
     */
    public  void initWeatherData(Context ctx) {
        List<MyCityBean> mycitys = DbManager.getInstance(ctx).getMycitys();
        List<CityWeatherInfoBean> localinfos = new ArrayList<CityWeatherInfoBean>();
        for (int i = 0, length = mycitys.size(); i < length; i++) {
            MyCityBean city = mycitys.get(i);
            CityWeatherInfoBean info = DbManager.getInstance(ctx).getCityWthInfo(city);
            try {
                info.mServerDate = Long.parseLong(city.city_data_update_time);
            } catch (Exception e) {
            }
            localinfos.add(info);
            if (info.mActualBean != null) {
                String wtype = info.mActualBean.actual_weather_type;
            }
        }
        // clear old copy
        clear();
        // append weather
        addAll(localinfos);
    }

    /**
     * The holder class is loaded on the first call, which creates the single instance lazily.
     */
    public static WeatherDataCache instance() {
        return Singleton.instance;
    }

    private static class Singleton {
        private static WeatherDataCache instance = new WeatherDataCache();
    }
}
