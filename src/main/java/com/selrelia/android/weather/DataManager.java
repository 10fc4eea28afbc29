/*
 * Singleton that serves city weather from an in-memory cache and loads every saved city from the
 * database lazily, on the first read. Each refresh runs on TaskScheduler's pool: it looks up the
 * city, calls RequestController, then reads only that city again and patches it into the cache.
 * reloadData and reloadCity are synchronized on the instance, so a full load and a patch never
 * interleave, and mLoaded decides whether a patch is applied at all.
 */
package com.selrelia.android.weather;

import android.content.Context;

import com.drarino.weather.MyApplication;
import com.selrelia.android.common.bean.CityWeatherInfoBean;
import com.selrelia.android.common.bean.MyCityBean;
import com.selrelia.android.common.provider.DbManager;
import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.utils.taskscheduler.TaskScheduler;
import com.selrelia.android.weather.http.RequestController;
import com.selrelia.android.weather.utils.WeatherDataCache;

/**
 * 已保存城市及其天气的内存副本（WeatherDataCache），数据取自 DbManager；
 * 刷新经 RequestController 请求网络写入数据库后，再从数据库重新读取该城市。
 */
public class DataManager {

    private static final String TAG = "DataManager";

    /**
     * Shared WeatherDataCache; the database remains the source, and this copy is either rebuilt
     * from it or patched from it.
     */
    private final WeatherDataCache mCache = WeatherDataCache.instance();

    /**
     * Set only after a full load. It is volatile because getWeather reads it without holding the
     * lock.
     */
    private volatile boolean mLoaded = false;

    /**
     * Holder idiom: the instance is created lazily and thread-safely on the first call to
     * obtain().
     */
    private static final class Holder {
        private static final DataManager INSTANCE = new DataManager();
    }

    public static DataManager obtain() {
        return Holder.INSTANCE;
    }

    private Context getContext() {
        return MyApplication.getContext();
    }

    /**
     * 从数据库重新读取全部城市及其天气
     */
    public synchronized void reloadData() {
        mCache.initWeatherData(getContext());
        mLoaded = true;
        LogUtils.d(TAG, "reloadData size=" + mCache.size());
    }

    /**
     * 在后台线程刷新该城市天气，完成后更新内存副本
     * @param isAuto 是否为自动更新
     */
    public void startRefresh(final String cityId, final boolean isAuto) {
        TaskScheduler.execute(new Runnable() {
            @Override
            public void run() {
                Context context = getContext();
                MyCityBean city = DbManager.getInstance(context).getMycity(cityId);
                if (city == null) {
                    LogUtils.d(TAG, "startRefresh no city " + cityId);
                    return;
                }
                // Runs on the pool thread; reloadCity follows once this call returns.
                RequestController.getInstance().refreshWeatherData(context, city, isAuto);
                reloadCity(context, cityId);
            }
        });
    }

    private synchronized void reloadCity(Context context, String cityId) {
        // 尚未加载时不单独放入，下次读取会整体加载
        if (!mLoaded) {
            return;
        }
        CityWeatherInfoBean info = DbManager.getInstance(context).getCityWthInfo(DbManager.getInstance(context).getMycity(cityId));
        // When no info is found, the entry is dropped. An existing entry is replaced in place and
        // keeps its order. A city not yet cached is appended at the end.
        int index = mCache.indexOf(cityId);
        if (info == null) {
            mCache.remove(index);
        } else if (index >= 0) {
            mCache.set(index, info);
        } else {
            mCache.add(info);
        }
    }

    /**
     * 城市的天气，首次读取时从数据库加载全部城市
     */
    public CityWeatherInfoBean getWeather(String cityId) {
        if (!mLoaded) {
            // The first read triggers a full, synchronous database load on the calling thread.
            reloadData();
        }
        return mCache.get(cityId);
    }

    /**
     * 当前城市即默认城市的天气
     */
    public CityWeatherInfoBean getCurrentCityWeather() {
        MyCityBean city = DbManager.getInstance(getContext()).getDefaultCity();
        // With no default city the result is null, and no cache lookup is made.
        return city == null ? null : getWeather(city.city_id);
    }

    /**
     * 测试命令：立即刷新全部已保存城市的天气
     */
    public void weatherTest() {
        // Each city gets its own background task, so the refreshes can finish in any order.
        for (MyCityBean city : DbManager.getInstance(getContext()).getMycitys()) {
            startRefresh(city.city_id, false);
        }
    }
}
