/*
 * Static helpers for the app's language codes, screen facts, location access, version info and
 * debug logging; nothing here keeps state beyond the log tag. Location comes three ways:
 * getLastKnownLocation reads cached fixes synchronously, while requestLocationByGms and
 * requestLocationByAndroid each ask for one fresh fix and hand it, or null, to a
 * MyLocationListener. Only getLastKnownLocation checks hasLocationPermission itself, so the two
 * request methods rely on permission having been checked first. isSupportGms tells which request
 * path can be used, and isLocationEnabled tells whether any fix can come at all.
 */
package com.drarino.weather.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.Utils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;

import java.util.Locale;

/**
 * 应用信息、语言、屏幕与定位
 */
public class AppUtil {
    private static final String TAG = "AppUtil";

    /**
     * One callback serves both request paths; it receives null whenever no fix is obtained.
     */
    public interface MyLocationListener {
        void onComplete(Location location);
    }

    /**
     * 天气接口的 lang 参数，也是天气缓存 key 的一部分：繁体中文为 "zh-hant"，其余为语言代码，如 "zh"、"en"
     */
    public static String getLanguage() {
        // zh with the Hant script, or zh in TW, HK or MO, gives "zh-hant"; zh_CN gives "zh" and
        // en_US gives "en", so the country is otherwise dropped.
        Locale locale = LanguageUtils.getAppContextLanguage();
        String country = locale.getCountry();
        if ("zh".equals(locale.getLanguage()) && ("Hant".equals(locale.getScript())
                || "TW".equals(country) || "HK".equals(country) || "MO".equals(country))) {
            return "zh-hant";
        }
        return locale.getLanguage();
    }

    /**
     * 星座接口的语言：只取语言代码
     */
    public static String getHoroscopeLanguage() {
        return LanguageUtils.getAppContextLanguage().getLanguage();
    }

    /**
     * 小平板：最短边小于 720dp（10 寸以下）
     */
    public static boolean isLittePad() {
        // Devices whose smallest width is 600dp give true and those at 800dp give false; any
        // device under 720dp counts, phones included.
        return Utils.getApp().getResources().getConfiguration().smallestScreenWidthDp < 720;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static boolean hasLocationPermission(Context context) {
        // Either fine or coarse permission is enough for true.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager service reads as disabled instead of throwing.
        return lm != null && LocationManagerCompat.isLocationEnabled(lm);
    }

    /**
     * 各定位源中最新的一次位置；没有权限或没有位置时为 null
     */
    @SuppressWarnings("MissingPermission")
    public static Location getLastKnownLocation(Context context) {
        // Without this check getLastKnownLocation would throw SecurityException.
        if (!hasLocationPermission(context)) {
            return null;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        // Only enabled providers are asked, and the newest fix by getTime wins: a network fix at
        // 1000 beats a GPS fix at 900, and on a tie the provider listed first is kept because the
        // comparison is strict.
        for (String provider : lm.getProviders(true)) {
            Location location = lm.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    public static boolean isSupportGms(Context context) {
        // Any status other than SUCCESS, such as missing or needing an update, counts as
        // unsupported.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /**
     * 通过 Google Play 服务请求一次当前位置，失败时回调 null
     */
    @SuppressWarnings("MissingPermission")
    public static void requestLocationByGms(Context context, MyLocationListener listener) {
        // Asks at balanced power accuracy with no cancellation token; the completion listener
        // fires for both success and failure, and a successful task can still carry a null
        // location.
        LocationServices.getFusedLocationProviderClient(context)
                .getCurrentLocation(Priority.PRIORITY_BALANCED_POWER_ACCURACY, null)
                .addOnCompleteListener(task -> listener.onComplete(task.isSuccessful() ? task.getResult() : null));
    }

    /**
     * 通过系统定位请求一次当前位置（优先网络定位），超时或失败时回调 null
     */
    @SuppressWarnings("MissingPermission")
    public static void requestLocationByAndroid(Context context, MyLocationListener listener) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The network provider is used when it is enabled; otherwise the request goes to GPS.
        String provider = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        // The result is delivered on the main thread through the context's main executor.
        LocationManagerCompat.getCurrentLocation(lm, provider, null,
                ContextCompat.getMainExecutor(context), listener::onComplete);
    }

    public static void requestOpenLocationService(FragmentActivity activity) {
        // No result comes back from the settings screen, so location state has to be read again
        // afterwards with isLocationEnabled.
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public static void requestOpenLocationService(Fragment fragment) {
        fragment.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public static String getVersion(Context context) {
        try {
            // The package looking up itself by its own name; the catch only satisfies the checked
            // exception.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 首次安装（从未更新过）：安装时间与最近更新时间相同
     */
    public static boolean isFirstInstall(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Any update sets lastUpdateTime later than firstInstallTime, so this is true only for
            // the installed build.
            return info.firstInstallTime == info.lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 调试用：打印当前任务栈中的 Activity
     */
    public static void printAllActivities(String tag) {
        // Logs the list's toString under this class's tag, prefixed by the caller's label.
        LogUtils.d(TAG, tag + ", activities:" + ActivityUtils.getActivityList());
    }
}
