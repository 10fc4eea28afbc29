/*
 * Listens for system broadcasts and two app actions to refresh the weather widgets and open the
 * clock or calendar app. Boot refreshes every widget. Time, date, timezone, power, configuration
 * and connectivity changes first call WeatherUtils.release and then refresh. Clock and calendar
 * lookups share one pattern. A package and class pair saved in preferences wins when both are set.
 * Otherwise a fixed, ordered list of known components is probed with isIntentAvailable, and the
 * first match goes to createPendingIntent. An unchecked default is the last resort.
 */
package com.selrelia.android.weather.widget;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.utils.PreferencesUtils;
import com.selrelia.android.weather.utils.WeatherUtils;
import com.selrelia.android.weather.widget.util.WeatherWidgetUtil;

public class WidgetBroadCastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String action = intent.getAction();
            LogUtils.d("WidgetBroadCastReceiver", "onReceive action:" + action);
            // Every action except LAUNCHER_SERVICE is dropped when no widget exists.
            // LAUNCHER_SERVICE passes this gate but matches no branch below, so it ends without
            // further work.
            if (!"com.selrelia.android.weather.LAUNCHER_SERVICE".equals(action) && !WeatherWidgetUtil.isAnyWidgetExist(context)) {
                return;
            }
            // Boot refreshes directly, without the WeatherUtils.release call that the time and
            // system-change branch makes first.
            if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
                // 开机时刷新widget
                WeatherWidgetUtil.updateAllWidget(context);
            } else if (Intent.ACTION_TIME_CHANGED.equals(action)
                    || Intent.ACTION_DATE_CHANGED.equals(action) // 日期变化
                    || Intent.ACTION_TIMEZONE_CHANGED.equals(action)
                    || Intent.ACTION_POWER_CONNECTED.equals(action) // 手机充电接上
                    || Intent.ACTION_POWER_DISCONNECTED.equals(action) // 手机充电拔出
                    || Intent.ACTION_CONFIGURATION_CHANGED.equals(action) // 系统配置改变
                    || ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                try {
                    // Release runs before the refresh. If it throws, the refresh is skipped and
                    // the exception is only printed.
                    WeatherUtils.release();
                    WeatherWidgetUtil.updateAllWidget(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("com.selrelia.android.weather.LAUNCHER_CLOCK".equals(action)) {
                // Both app launches get the application context and a from value of 0.
                gotoClockActivity(context.getApplicationContext(), 0);
            } else if ("com.selrelia.android.weather.LAUNCHER_CALANDAR".equals(action)) {
                gotoCalandarActivity(context.getApplicationContext(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开时钟应用
     */
    public void gotoClockActivity(Context context, int from) {
        // Both saved strings must be non-empty. If either one is missing, the saved pair is
        // ignored and the hard-coded lookup below runs instead.
        String clockPackageName = PreferencesUtils.getStringPreference(context, "clock_app_packageName");
        String clockClassName = PreferencesUtils.getStringPreference(context, "clock_app_className");

        if (!TextUtils.isEmpty(clockPackageName) && !TextUtils.isEmpty(clockClassName)) {
            try {
                WeatherWidgetUtil.createPendingIntent(context, clockPackageName, clockClassName, from);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            // The first fallback starts a fixed action with an explicit component directly,
            // bypassing isIntentAvailable, createPendingIntent and the from value. On success it
            // returns. Any exception, such as the component being absent, is swallowed and the
            // probe list runs.
            try {
                Intent intent = new Intent("com.yulong.android.alarmclock.AlarmClock");
                intent.setComponent(new ComponentName("com.yulong.android.xtime", "yulong.xtime.ui.main.XTimeActivity"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            } catch (Exception localException) {
            }
            // Order decides the result, because the first available component wins. For example, a
            // device with both the com.android.deskclock DeskClock and AlarmClock classes gets
            // DeskClock, and later entries are never checked.
            if (WeatherWidgetUtil.isIntentAvailable(context, "com.android.deskclock", "com.android.deskclock.DeskClock")) {// 默认
                WeatherWidgetUtil.createPendingIntent(context, "com.android.deskclock", "com.android.deskclock.DeskClock", from);
            } else if (WeatherWidgetUtil.isIntentAvailable(context, "com.android.deskclock", "com.android.deskclock.AlarmClock")) {// 默认
                WeatherWidgetUtil.createPendingIntent(context, "com.android.deskclock", "com.android.deskclock.AlarmClock", from);
            } else if (WeatherWidgetUtil.isIntentAvailable(context, "com.htc.android.worldclock", "com.htc.android.worldclock.WorldClockTabControl")) {// htc
                WeatherWidgetUtil.createPendingIntent(context, "com.htc.android.worldclock", "com.htc.android.worldclock.WorldClockTabControl", from);
            } else if (WeatherWidgetUtil.isIntentAvailable(context, "com.android.alarmclock", "com.android.alarmclock.AlarmClock")) {
                WeatherWidgetUtil.createPendingIntent(context, "com.android.alarmclock", "com.android.alarmclock.AlarmClock", from);
            } else if (WeatherWidgetUtil.isIntentAvailable(context, "com.sec.android.app.clockpackage", "com.sec.android.app.clockpackage.ClockPackage")) {// samsung
                WeatherWidgetUtil.createPendingIntent(context, "com.sec.android.app.clockpackage", "com.sec.android.app.clockpackage.ClockPackage", from);

            } else if (WeatherWidgetUtil.isIntentAvailable(context, "com.google.android.deskclock", "com.android.deskclock.AlarmClock")) {
                // 谷歌时钟
                WeatherWidgetUtil.createPendingIntent(context, "com.google.android.deskclock", "com.android.deskclock.AlarmClock", from);
            } else if (WeatherWidgetUtil.isIntentAvailable(context, "com.motorola.blur.alarmclock", "com.motorola.blur.alarmclock.AlarmClock")) {//摩托
                WeatherWidgetUtil.createPendingIntent(context, "com.motorola.blur.alarmclock", "com.motorola.blur.alarmclock.AlarmClock", from);
            } else if (WeatherWidgetUtil.isIntentAvailable(context, "com.lge.alarm.alarmclocknew.deskclock")) {//LG
                // This entry is probed and handed over by package name alone, through the
                // one-argument overloads of isIntentAvailable and createPendingIntent.
                WeatherWidgetUtil.createPendingIntent(context, "com.lge.alarm.alarmclocknew.deskclock", from);
            } else if (WeatherWidgetUtil.isIntentAvailable(context, "com.lenovo.deskclock", "com.lenovo.clock.Clock")) {//联想
                WeatherWidgetUtil.createPendingIntent(context, "com.lenovo.deskclock", "com.lenovo.clock.Clock", from);
            } else if (WeatherWidgetUtil.isIntentAvailable(context, "zte.com.cn.alarmclock", "zte.com.cn.alarmclock.AlarmClock")) {//中兴
                WeatherWidgetUtil.createPendingIntent(context, "zte.com.cn.alarmclock", "zte.com.cn.alarmclock.AlarmClock", from);
            } else if (WeatherWidgetUtil.isIntentAvailable(context, "com.qiku.android.xtime", "qiku.xtime.ui.main.XTimeActivity")) {
                // 奇酷闹钟
                WeatherWidgetUtil.createPendingIntent(context, "com.qiku.android.xtime", "qiku.xtime.ui.main.XTimeActivity", from);
            } else if (WeatherWidgetUtil.isIntentAvailable(context, "com.readboy.clock", "com.readboy.clock.MainActivity")) {
                // readboy
                WeatherWidgetUtil.createPendingIntent(context, "com.readboy.clock", "com.readboy.clock.MainActivity", from);
            } else if (WeatherWidgetUtil.isIntentAvailable(context, "com.android.deskclock", "com.android.deskclock.AlarmsMainActivity")) {
                // This com.android.deskclock class is reached only when both earlier classes from
                // the same package were unavailable.
                WeatherWidgetUtil.createPendingIntent(context, "com.android.deskclock", "com.android.deskclock.AlarmsMainActivity", from);
            } else if (WeatherWidgetUtil.isIntentAvailable(context, "com.android.BBKClock", "com.android.BBKClock.Timer")) {
                // 步步高
                WeatherWidgetUtil.createPendingIntent(context, "com.android.BBKClock", "com.android.BBKClock.Timer", from);
            } else if (WeatherWidgetUtil.isIntentAvailable(context, "zte.com.cn.alarmclock", "zte.com.cn.alarmclock.activity.AlarmClockActivity")) {
                //中兴
                WeatherWidgetUtil.createPendingIntent(context, "zte.com.cn.alarmclock", "zte.com.cn.alarmclock.activity.AlarmClockActivity", from);
            } else if (WeatherWidgetUtil.isIntentAvailable(context, "com.coloros.alarmclock", "com.coloros.alarmclock.AlarmClock")) {
                //ColorOS时钟
                WeatherWidgetUtil.createPendingIntent(context, "com.coloros.alarmclock", "com.coloros.alarmclock.AlarmClock", from);
            } else {
                try {
                    // The last default is not probed first. Whatever it throws is printed, and in
                    // that case no clock app opens.
                    WeatherWidgetUtil.createPendingIntent(context, "com.google.android.deskclock", "com.android.deskclock.DeskClock", from);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 打开日历应用
     */
    public static void gotoCalandarActivity(Context context, int from) {
        // Same lookup as the clock case: a saved pair is used only when both preference strings
        // are non-empty, with no direct-start step before the probe list.
        String calendarPackage = PreferencesUtils.getStringPreference(context, "calendar_app_packageName");
        String calendarClass = PreferencesUtils.getStringPreference(context, "calendar_app_className");
        if (!TextUtils.isEmpty(calendarPackage)
                && !TextUtils.isEmpty(calendarClass)) {
            try {
                WeatherWidgetUtil.createPendingIntent(context, calendarPackage, calendarClass, from);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Vendor calendars are probed first, then the stock com.android.calendar package with
            // AllInOneActivity ahead of LaunchActivity. For example, a device that has both stock
            // classes opens AllInOneActivity.
            if (WeatherWidgetUtil.isIntentAvailable(context, "com.yulong.android.calendar", "com.yulong.android.calendar.ui.base.LaunchActivity")) {// yulong
                WeatherWidgetUtil.createPendingIntent(context, "com.yulong.android.calendar", "com.yulong.android.calendar.ui.base.LaunchActivity", from);
            } else if (WeatherWidgetUtil.isIntentAvailable(context, "com.htc.calendar", "com.htc.calendar.MonthActivity")) {// htc
                WeatherWidgetUtil.createPendingIntent(context, "com.htc.calendar", "com.htc.calendar.MonthActivity", from);
            } else if (WeatherWidgetUtil.isIntentAvailable(context, "com.motorola.calendar", "com.android.calendar.AllInOneActivity")) {// 摩托
                WeatherWidgetUtil.createPendingIntent(context, "com.motorola.calendar", "com.android.calendar.AllInOneActivity", from);
            } else if (WeatherWidgetUtil.isIntentAvailable(context, "com.qiku.android.calendar", "com.qiku.android.calendar.ui.MenuAnimationActivity")) {// 奇酷
                WeatherWidgetUtil.createPendingIntent(context, "com.qiku.android.calendar", "com.qiku.android.calendar.ui.MenuAnimationActivity", from);
            } else if (WeatherWidgetUtil.isIntentAvailable(context, "com.bbk.calendar", "com.bbk.calendar.MainActivity")) {// 步步高
                WeatherWidgetUtil.createPendingIntent(context, "com.bbk.calendar", "com.bbk.calendar.MainActivity", from);
            } else if (WeatherWidgetUtil.isIntentAvailable(context, "com.android.calendar", "com.android.calendar.AllInOneActivity")) {
                WeatherWidgetUtil.createPendingIntent(context, "com.android.calendar", "com.android.calendar.AllInOneActivity", from);
            } else if (WeatherWidgetUtil.isIntentAvailable(context, "com.android.calendar", "com.android.calendar.LaunchActivity")) {
                WeatherWidgetUtil.createPendingIntent(context, "com.android.calendar", "com.android.calendar.LaunchActivity", from);
            } else {
                try {
                    // The unprobed final default is wrapped so that a failure is only printed; the
                    // calendar then stays closed.
                    WeatherWidgetUtil.createPendingIntent(context, "com.google.android.calendar", "com.android.calendar.LaunchActivity", from);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
