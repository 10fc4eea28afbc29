/*
 * Static helpers for the weather app's settings, startup gating and launching companion apps. Test
 * settings live in the private "weather_test" and "test_switch" preferences: setDefault clears
 * them, while setSubversionString and getCoutyIdWithOldId write to or read from "weather_test".
 * Startup state lives in the database set-values "app_intial" and "version_pre", which isRequetNet
 * and isNeedShowSplash read. Several checks compare the top running task with fixed package lists
 * to decide whether a clock display or clock sound may show. The goto methods try a stored target
 * app first, then a fixed chain of candidates, stopping at the first call that does not throw.
 */
package com.selrelia.android.weather.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.selrelia.android.common.analytics.ChannelUtil;
import com.selrelia.android.common.provider.DbManager;
import com.selrelia.android.common.provider.IDbManager;
import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.utils.PreferencesUtils;
import com.selrelia.android.utils.StringUtils;
import com.selrelia.android.utils.SystemUtils;
import com.selrelia.android.weather.widget.util.WeatherWidgetUtil;

import java.util.Calendar;
import java.util.List;

/**
 * All members are static, and bWidgetCanExit is the only mutable static state, changed through
 * setWidgetCanExit.
 */
public class CommonUtils {

    /**
     * 恢复默认值
     */
    public static boolean setDefault(Context context) {

        // Without a context nothing is removed and the result is false; otherwise the result is
        // true, since neither write reports back here.
        if (context == null) {
            return false;
        }

        // Only these three keys are removed; any other keys in "weather_test", such as the
        // old-city-id mappings read by getCoutyIdWithOldId, stay in place.
        SharedPreferences preferences = context.getSharedPreferences("weather_test", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("address");
        editor.remove("channel");
        editor.remove("subversion");
        // apply() queues the write to disk asynchronously, while the "test_switch" removal below
        // uses commit(), which writes synchronously on the calling thread before returning.
        editor.apply();

        SharedPreferences preferences_test = context.getSharedPreferences("test_switch", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor_tag = preferences_test.edit();
        editor_tag.remove("test_switch");
        editor_tag.commit();

        return true;
    }

    /**
     * 判断当前的subversion字符是否合法，合法为最多3位的数字。
     *
     * @param str
     * @return
     */
    public static boolean isSubversionLegal(String str) {

        // Input that StringUtils.stringIsNull rejects returns false before any length or digit
        // check.
        if (StringUtils.stringIsNull(str)) {
            return false;
        }

        // Accepts up to three characters, each in '0'..'9': "7", "07" and "123" pass, while
        // "1234", "1a" and "-1" fail.
        if (str.length() > 3 || str.length() < 0) {
            return false;
        } else {
            char[] sourceCharArray = str.toCharArray();
            for (int i = 0; i < str.length(); i++) {
                if (sourceCharArray[i] > '9' || sourceCharArray[i] < '0') {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * 修改 subversion
     *
     * @param context
     * @param value
     * @return
     */
    public static boolean setSubversionString(Context context, String value) {

        // The value is stored as given, without the isSubversionLegal check, under the same
        // "subversion" key that setDefault removes.
        if (context == null || StringUtils.stringIsNull(value)) {
            return false;
        }

        SharedPreferences preferences = context.getSharedPreferences("weather_test", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("subversion", value);
        editor.apply();

        return true;
    }

    /**
     * 程序初始化阶段，渠道01001、02003、01008的包在初始化完成前不允许请求网络
     */
    public static boolean isRequetNet(Context context) {
        // Only these three channels are gated. For them the result is true only when the set-value
        // "app_intial" equals "1"; a missing or different value gives false, and a database
        // exception gives true. Every other channel gets true.
        String requetChannel = ChannelUtil.getChannel(context);
        if (StringUtils.stringIsEqual(requetChannel, "01001")
                || StringUtils.stringIsEqual(requetChannel, "02003")
                || StringUtils.stringIsEqual(requetChannel, "01008")) {
            try {
                IDbManager db = DbManager.getInstance(context);
                String firstInitial = db.getSetValue("app_intial");
                LogUtils.d("SystemUtils", "isRequetNet firstInitial:" + firstInitial);
                if (StringUtils.stringIsEqual(firstInitial, "1")) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                // A failed read lets the request through rather than blocking network access.
                return true;
            }
        }
        return true;
    }

    /**
     * 是否需要终端请求数据
     *
     * @return
     */
    public static boolean isNeedSendReq() {
        // Uses the default time zone. The result is false for the whole of minute 07:00 and minute
        // 19:00: 07:00:45 gives false, while 06:59:59 and 07:01:00 give true.
        long starttime = System.currentTimeMillis();

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(starttime);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int min = cal.get(Calendar.MINUTE);

        LogUtils.d("SystemUtils", "isNeedSendReq hour:" + hour + " min:" + min);
        if (hour == 7 && min == 0) {
            return false;
        }

        if (hour == 19 && min == 0) {
            return false;
        }
        return true;
    }

    /**
     * 限制全屏的应用
     */
    private static final String[] mPackage = new String[]{
            "com.yulong.android.videoplayer", // 酷派自带视频播放器
            "com.baidu.baidumaps",
            "com.autonavi.minimap", "com.android.gallery3d", // 图库
            "com.android.camera"
    };

    /**
     * Returns false during a call or when the top task's component string contains an mPackage
     * entry; otherwise true, including when the task lookup throws.
     */
    public static boolean isClockFullScreen(Context context) {
        if (SystemUtils.isCalling(context)) {
            return false;
        }

        boolean isShow = true;

        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            List<ActivityManager.RunningTaskInfo> runningActivities = activityManager.getRunningTasks(1);

            if (runningActivities != null) {
                // ComponentName.toString() has the form ComponentInfo{package/class}, so
                // contains() matches a listed package prefix and also any longer name that
                // includes it.
                String runningActivity = runningActivities.get(0).topActivity.toString();
                if (!TextUtils.isEmpty(runningActivity)) {
                    for (int i = 0; i < mPackage.length; i++) {
                        if (runningActivity.contains(mPackage[i])) {
                            return false;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isShow;
    }

    private static final String[] mMutePackage = new String[]{
            "com.yulong.android.videoplayer", // 酷派自带视频播放器
            "com.coolpad.music"
    };

    /**
     * Same top-task test as isClockFullScreen but against mMutePackage: false while calling or
     * when a listed player is on top, true otherwise or on any exception.
     */
    public static boolean isPlayClock(Context context) {
        if (SystemUtils.isCalling(context)) {
            return false;
        }

        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> info = activityManager.getRunningTasks(1);
            //得到用户操作的那个顶层Activity
            if (info != null) {
                String runningActivity = info.get(0).topActivity.toString();
                if (!TextUtils.isEmpty(runningActivity)) {
                    for (int i = 0; i < mMutePackage.length; i++) {
                        if (runningActivity.contains(mMutePackage[i])) {
                            return false;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Process-wide flag that starts true and is written through setWidgetCanExit.
     */
    private static boolean bWidgetCanExit = true;

    public static void setWidgetCanExit(boolean can) {
        bWidgetCanExit = can;
    }

    /**
     * Returns the fully qualified class name of the top activity in the most recent task, or ""
     * when the context, activity manager, task list, task or its component is missing.
     */
    public static String getTaskTopActivityClassName(Context context) {
        String str = "";

        if (context == null) {
            return str;
        }

        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(1);
            if (taskList != null && taskList.size() > 0) {
                // get top task
                ActivityManager.RunningTaskInfo taskInfo = taskList.get(0);
                if (taskInfo != null) {
                    // get top activity
                    ComponentName componentinfo = taskInfo.topActivity;
                    if (componentinfo != null) {
                        // get class name of component name
                        str = componentinfo.getClassName();
                    }
                }
            }
        }

        return str;
    }

    /**
     * Kills the process named "com.selrelia.android.weather:widget" if it is running.
     * getWidgetProcessId returns -1 when no such process is found, so the pid > 0 check skips the
     * kill; exceptions are printed and swallowed.
     */
    public static void killWidgetProcess(Context context) {
        try {
            int pid = getWidgetProcessId(context);
            if (pid > 0) {
                android.os.Process.killProcess(pid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans running app processes for an exact name match and returns the first pid found; returns
     * -1 when the list is null, no name matches or the lookup throws.
     */
    private static int getWidgetProcessId(Context context) {
        int pid = -1;

        try {
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses = mActivityManager.getRunningAppProcesses();
            if (appProcesses != null) {
                for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                    if ("com.selrelia.android.weather:widget".equals(appProcess.processName)) {
                        pid = appProcess.pid;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pid;
    }

    /**
     * 判断是否需要显示启动页
     *
     * @param context
     * @return boolean
     */
    public static boolean isNeedShowSplash(Context context) {
        // The version name is cut to its major and minor numbers, e.g. "7.10.2" -> "7.10". Returns
        // true and stores this value in "version_pre" on first run (empty or "0") or when it is
        // greater than the stored value, major first, then minor; otherwise false, also on any
        // exception.
        if (context == null) {
            return false;
        }
        try {
            IDbManager db = DbManager.getInstance(context);
            String versionPre = db.getSetValue("version_pre");
            LogUtils.d("SystemUtils", "isNeedShowSplash versionPre:" + versionPre);


            String currentVersion = "";
            // 当前版本
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            currentVersion = info.versionName;
            if (!StringUtils.stringIsNull(currentVersion)) {
                String[] parts = currentVersion.split("\\.");
                // A version with a single part gets a minor of "0", so "7" becomes "7.0".
                currentVersion = parts[0] + "." + (parts.length > 1 ? parts[1] : "0");
            }

            if (!TextUtils.isEmpty(currentVersion)) {
                LogUtils.d("SystemUtils", "isNeedShowSplash currentVersion:" + info.versionName);
                if (TextUtils.isEmpty(versionPre) || "0".equals(versionPre)) {
                    db.updateSetValue("version_pre", currentVersion);
                    return true;
                }

                try {
                    // Values stored without the dot are digits, e.g. "73" or "731" for 7.3: the first
                    // digit is the major and the second the minor.
                    if (versionPre != null && !versionPre.contains(".")) {
                        versionPre = versionPre.charAt(0) + "." + (versionPre.length() > 1 ? versionPre.charAt(1) : '0');    //只取前2位
                    }
                    // A stored value with a dot but no second part, or with non-numeric parts,
                    // makes the parsing below throw; the inner catch then falls through to return
                    // false without updating "version_pre".
                    String[] pre = versionPre.split("\\.");
                    String[] cur = currentVersion.split("\\.");
                    // Multiplying the major by 1000 and adding the minor compares minors
                    // numerically: "7.10" gives 7010 and "7.3" gives 7003, so 7.10 counts as
                    // newer; this holds while the minor stays below 1000.
                    int intPre = Integer.parseInt(pre[0]) * 1000 + Integer.parseInt(pre[1]);
                    int intCur = Integer.parseInt(cur[0]) * 1000 + Integer.parseInt(cur[1]);
                    // 版本变化了，需要显示启动页
                    if (intCur > intPre) {
                        db.updateSetValue("version_pre", currentVersion);
                        return true;
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /****
     * 根据旧城市id取得保存的对应id
     * @param oldCityId
     * @return
     */
    public static String getCoutyIdWithOldId(Context context, String oldCityId) {
        // Reads "weather_test" using the old city id itself as the key; the result is "" when no
        // mapping is stored or the context is null.
        if (context == null) {
            return "";
        }
        SharedPreferences pre = context.getSharedPreferences("weather_test", Context.MODE_PRIVATE);
        return pre.getString(oldCityId, "");
    }


    /**
     * Picks a clock target through WeatherWidgetUtil.createPendingIntent. A package and class
     * stored in preferences take priority: if both are non-empty, that single target is used, and
     * the method returns even when the call throws. Otherwise the candidates below are tried in
     * order, moving on only when a try throws, so the earliest candidate whose call completes
     * wins.
     */
    public static void gotoClockActivity(Context context, int requestCode) {

        // first get clock package and class name from preference.
        String pkg = PreferencesUtils.getStringPreference(context, "clock_app_packageName");
        String cls = PreferencesUtils.getStringPreference(context, "clock_app_className");
        if (!TextUtils.isEmpty(pkg) && !TextUtils.isEmpty(cls)) {
            try {
                WeatherWidgetUtil.createPendingIntent(context,pkg,cls,requestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        try {
            // Unlike the other candidates, this one starts the activity directly instead of going
            // through createPendingIntent. FLAG_ACTIVITY_NEW_TASK is needed when the context is
            // not an Activity, and a missing component makes startActivity throw, which moves on
            // to the next candidate.
            Intent intent = new Intent("com.yulong.android.alarmclock.AlarmClock");
            intent.setComponent(new ComponentName("com.yulong.android.xtime",
                    "yulong.xtime.ui.main.XTimeActivity"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        } catch (Exception e) {
        }
        try {
            WeatherWidgetUtil.createPendingIntent(context, "com.android.deskclock", "com.android.deskclock.DeskClock", requestCode);
            return;
        } catch (Exception e) {
        }
        try {
            WeatherWidgetUtil.createPendingIntent(context, "com.android.deskclock", "com.android.deskclock.AlarmClock", requestCode);
            return;
        } catch (Exception e) {
        }
        try {
            WeatherWidgetUtil.createPendingIntent(context, "com.htc.android.worldclock", "com.htc.android.worldclock.WorldClockTabControl", requestCode);
            return;
        } catch (Exception e) {
        }

        try {
            WeatherWidgetUtil.createPendingIntent(context, "com.android.alarmclock", "com.android.alarmclock.AlarmClock", requestCode);
            return;
        } catch (Exception e) {
        }

        try {
            WeatherWidgetUtil.createPendingIntent(context, "com.sec.android.app.clockpackage", "com.sec.android.app.clockpackage.ClockPackage", requestCode);
            return;
        } catch (Exception e) {
        }
        try {
            WeatherWidgetUtil.createPendingIntent(context, "com.google.android.deskclock", "com.android.deskclock.AlarmClock", requestCode);
            return;
        } catch (Exception e) {
        }

        try {
            WeatherWidgetUtil.createPendingIntent(context, "com.motorola.blur.alarmclock", "com.motorola.blur.alarmclock.AlarmClock", requestCode);
            return;
        } catch (Exception e) {
        }

        /**
         * 通用闹钟
         */
        try {
            // This call and the next use the createPendingIntent overload that takes one string
            // and the request code instead of a package and class pair.
            WeatherWidgetUtil.createPendingIntent(context, "android.intent.action.SET_ALARM", requestCode);
            return;
        } catch (Exception e) {
        }

        try {
            WeatherWidgetUtil.createPendingIntent(context, "com.lge.alarm.alarmclocknew.deskclock", requestCode);
            return;
        } catch (Exception e) {
        }

        try {
            WeatherWidgetUtil.createPendingIntent(context, "com.lenovo.deskclock", "com.lenovo.clock.Clock", requestCode);
            return;
        } catch (Exception e) {
        }

        try {
            WeatherWidgetUtil.createPendingIntent(context, "zte.com.cn.alarmclock", "zte.com.cn.alarmclock.AlarmClock", requestCode);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            WeatherWidgetUtil.createPendingIntent(context, "com.qiku.android.xtime", "qiku.xtime.ui.main.XTimeActivity", requestCode);
            return;
        } catch (Exception e) {
        }

        try {
            // 小霸王闹钟
            WeatherWidgetUtil.createPendingIntent(context, "com.readboy.clock", "com.readboy.clock.MainActivity", requestCode);
            return;
        } catch (Exception e) {
        }

        try {
            WeatherWidgetUtil.createPendingIntent(context, "com.android.deskclock", "com.android.deskclock.AlarmsMainActivity", requestCode);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If this last candidate also throws, the exception is printed and no target is set.
        try {
            WeatherWidgetUtil.createPendingIntent(context, "com.google.android.deskclock",
                    "com.android.deskclock.DeskClock", requestCode);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same scheme as gotoClockActivity for a calendar app: the stored package and class come
     * first, then the fixed candidates in order, falling through only when a try throws.
     */
    public static void gotoCalandarActivity(Context context, int requestCode) {

        // first get calendar package and class name from preference.
        String pkg = PreferencesUtils.getStringPreference(context, "calendar_app_packageName");
        String cls = PreferencesUtils.getStringPreference(context, "calendar_app_className");
        if (!TextUtils.isEmpty(pkg) && !TextUtils.isEmpty(cls)) {
            try {
                WeatherWidgetUtil.createPendingIntent(context,pkg,cls,requestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        try {
            WeatherWidgetUtil.createPendingIntent(context, "com.yulong.android.calendar",
                    "com.yulong.android.calendar.ui.base.LaunchActivity", requestCode);
            return;
        } catch (Exception e) {
        }

        try {
            WeatherWidgetUtil.createPendingIntent(context, "com.android.calendar", "com.android.calendar.LaunchActivity", requestCode);
            return;
        } catch (Exception e) {
        }
        try {
            WeatherWidgetUtil.createPendingIntent(context, "com.google.android.calendar", "com.android.calendar.LaunchActivity", requestCode);
            return;
        } catch (Exception e) {
        }
        try {
            // HTC
            WeatherWidgetUtil.createPendingIntent(context, "com.htc.calendar",
                    "com.htc.calendar.MonthActivity", requestCode);
            return;
        } catch (Exception e) {
        }

        // Motorola
        try {
            WeatherWidgetUtil.createPendingIntent(context, "com.motorola.calendar",
                    "com.android.calendar.AllInOneActivity", requestCode);
            return;
        } catch (Exception e) {
        }

        // QiKu
        try {
            // Final candidate; if it throws too, the exception is printed and nothing is set.
            WeatherWidgetUtil.createPendingIntent(context, "com.qiku.android.calendar",
                    "com.qiku.android.calendar.ui.MenuAnimationActivity", requestCode);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
