/*
 * Schedules a periodic WorkManager job that runs AutoUpdateWorker, and decides whether the located
 * city's weather may be refreshed automatically. setWeatherWork reads the interval in hours from
 * the "update_period" setting, optionally cancels the existing job, then enqueues the job under
 * one unique name. doAutoUpdateWeather first asks canDoAutoUpdate, which checks time since the
 * stored "update_time" (unless forced) and network state. Only after that does it pass the located
 * city's id to DataManager for a refresh.
 */
package com.selrelia.android.weather.receiver;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.selrelia.android.common.bean.MyCityBean;
import com.selrelia.android.common.provider.DbManager;
import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.utils.NetworkUtils;
import com.selrelia.android.weather.DataManager;

import java.util.concurrent.TimeUnit;

public class ZMWorkManger  {

    private static String TAG = "ZMWorkManger";

    /**
     * Unique work name shared by enqueue and cancel, so both act on the same single periodic job.
     */
    private static String WORK_ZM_WEATHER = "work_zm_weather";

    /**
     * Milliseconds, compared with differences of System.currentTimeMillis() values in
     * canDoAutoUpdate.
     */
    private static final int TIME_HOUR = 3600 * 1000; // one hour

    private static final int TIME_MINUTE = 60 * 1000; // one minute

    public static void startWeatherWorkByTime(Context context, int hours) {
        printLog(TAG, "startWeatherWorkByTime hours="+hours);
        // 按给定小时数定义周期请求，弹性时间 15 分钟
        PeriodicWorkRequest plz = new PeriodicWorkRequest.Builder(AutoUpdateWorker.class, hours, TimeUnit.HOURS, 15, TimeUnit.MINUTES)
                .build();
        //获取WorkManager的实例并把请求任务传递进去，已存在同名任务时保留原任务
        WorkManager workManager = WorkManager.getInstance(context);
        // With KEEP, a job already enqueued under this name keeps its old interval and the new
        // request is dropped. That is why resetWeatherWork cancels first when the period changes.
        workManager.enqueueUniquePeriodicWork(WORK_ZM_WEATHER, ExistingPeriodicWorkPolicy.KEEP, plz);
    }

    /**
     * Works out the interval in hours and (re)enqueues the job. Examples: "3" gives a 3-hour job;
     * an empty value or "abc" keeps the default 1; "0" or a negative value enqueues nothing, so
     * with cancelAll it only turns the job off.
     */
    public static void setWeatherWork(Context context, boolean cancelAll) {
        // default update time 1H
        int updateTime = 1;
        String updateTimeStr = DbManager.getInstance(context).getSetValue("update_period");
        try {
            if (!TextUtils.isEmpty(updateTimeStr)) {
                updateTime = Integer.parseInt(updateTimeStr);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The cancel must run before the enqueue below, or KEEP would preserve the old request.
        if (cancelAll) {
            WorkManager.getInstance(context).cancelUniqueWork(WORK_ZM_WEATHER);
        }
        if (updateTime > 0) {
            startWeatherWorkByTime(context, updateTime);
        }
    }

    public static void startWeatherWork(Context context) {
        setWeatherWork(context, false);
    }

    public static void resetWeatherWork(Context context) {
        setWeatherWork(context, true);
    }

    /**
     * 符合条件直接在这里进行自动更新天气的操作，这里只操作定位城市的更新。
     * @param context 上下文
     * @param isForce 是否强制更新
     */
    public static void doAutoUpdateWeather(Context context, boolean isForce) {
        // Only the located city is refreshed here; other saved cities are not touched.
        boolean can = canDoAutoUpdate(context, isForce);
        if (can) {
            MyCityBean cityBean = DbManager.getInstance(context).getMycityLocationed();
            if (cityBean != null && !TextUtils.isEmpty(cityBean.city_id)) {
                doUpdateWeather(context, cityBean.city_id);
                printLog(TAG, "doWork cityId="+cityBean.city_id+" name="+cityBean.city_name);
            } else {
                printLog(TAG, "doWork cityId is null, do nothing");
            }
        }
    }

    private static void doUpdateWeather(Context context, String cityId) {
        hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        printLog(TAG, "doUpdateWeather cityId="+cityId+"  had started!!!");
        // 调用自动更新
        DataManager.obtain().startRefresh(cityId, true);
    }

    /**
     * 检测权限
     * @param context
     * @param permission
     * @return
     */
    private static boolean hasPermission(Context context, String permission) {
        boolean hasPermission = true;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            hasPermission = (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);
        }
        return hasPermission;
    }

    /**
     * If it has more than one hour to last update,
     * can do auto update weather.
     *
     * @param context
     * @return
     */
    public static boolean canDoAutoUpdate(Context context, boolean isForce) {
        // Example: an update 30 minutes ago gives 1,800,000 ms, which is below 3,600,000, so the
        // result is false. A stored time of 0 skips the check. isForce skips only the time check;
        // the network check still applies.
        long lastUpdateTime = 0;
        if (!isForce) {
            lastUpdateTime = getLastUpdateTime(context);
            if (lastUpdateTime > 0 && (System.currentTimeMillis() - lastUpdateTime) < TIME_HOUR) {
                printLog(TAG, "canDoAutoUpdate less than one hour lastUpdate="+lastUpdateTime+" current:"+System.currentTimeMillis());
                return false;
            }
        } else {
            printLog(TAG, "canDoAutoUpdate  isForce");
        }
        if(!NetworkUtils.isNetworkActive(context)){
            printLog(TAG, "canDoAutoUpdate  network avaliable false");
            return false;
        }
        return true;
    }

    private static long getLastUpdateTime(Context context) {
        long result = 0;
        try {
            // A missing value makes parseLong throw NumberFormatException, leaving result at 0.
            // Any failure from DbManager is caught below and also yields 0.
            String lastTime = DbManager.getInstance(context).getSetValue("update_time");
            try {
                result = Long.parseLong(lastTime);
            } catch (NumberFormatException e1) {
            }
            // A future stored time becomes now, so the one-hour check then treats the last update
            // as just done. A missing or zero time stays 0: never updated, so the update may run.
            if (result > System.currentTimeMillis()) {
                result = System.currentTimeMillis();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Writes each message twice, through LogUtils.d under a fixed tag with the tag prefixed, and
     * through LogUtils.wtf under the given tag. Exceptions thrown by logging are caught so callers
     * are not interrupted.
     */
    public static void printLog(String tag, String message) {
        try{
            LogUtils.d("zyw", tag+" "+message);
            LogUtils.wtf(tag, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
