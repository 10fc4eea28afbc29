/*
 * Keeps a foreground service running for the home-screen weather widgets and turns screen-on
 * events into a widget refresh broadcast. onCreate first promotes the service to the foreground on
 * API 26 and later. The notification shows cached weather for the notify city, or a plain app
 * notification when none is cached. It then registers the screen-state receiver once and reports
 * an analytics resume. onDestroy unregisters that receiver and reports the matching pause.
 * isRegReceiver and the nulled receiver field together make registration and unregistration
 * one-shot per service instance.
 */
package com.selrelia.android.weather.widget;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.selrelia.android.common.bean.CityWeatherInfoBean;
import com.selrelia.android.common.bean.MyCityBean;
import com.selrelia.android.common.provider.DbManager;
import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.utils.SystemUtils;
import com.selrelia.android.weather.R;
import com.selrelia.android.weather.analytics.DataAnalyticsUtils;
import com.selrelia.android.weather.notify.NotifityUtils;
import com.selrelia.android.weather.utils.WeatherUtils;
import com.selrelia.android.weather.widget.util.WeatherWidgetUtil;

/**
 * 桌面widget服务
 *
 */
public class WeatherWidgetService extends Service {

    /**
     * Set by registerUpdateReceiver so the receiver is registered at most once per instance;
     * nothing resets it, so after unregistering, a later register call still returns early.
     */
    private boolean isRegReceiver = false;

    /**
     * 屏幕状态广播接收器
     */
    BroadcastReceiver mTimeReceiver = new BroadcastReceiver() {
        // Screen-on always passes the first check, even with no widget present. Any other action
        // returns at once when a widget exists. Without a widget it is only logged, because the
        // inner branch acts on SCREEN_ON alone. Both try blocks log failures instead of throwing
        // out of onReceive.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            try {
                if (!Intent.ACTION_SCREEN_ON.equals(action) && WeatherWidgetUtil.isAnyWidgetExist(context.getApplicationContext())) {
                    return;
                }
                LogUtils.wtf("zyw", "WeatherWidgetService action= " + action);
                if (Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_TIME_TICK.equals(action) || Intent.ACTION_USER_PRESENT.equals(action)) {
                    try {
                        if (Intent.ACTION_SCREEN_ON.equals(action)) {//亮屏时广播刷新widget
                            // The refresh intent carries only the APPWIDGET_UPDATE action and a
                            // boolean "updateWidget" extra, with no component or package set.
                            Intent intent1 = new Intent();
                            intent1.putExtra("updateWidget", true);
                            intent1.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                            context.sendBroadcast(intent1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                LogUtils.wtf("zyw", "WeatherWidgetService mTimeReceiver e.getMessage= " + SystemUtils.getExceptionCause(e));
            }
        }
    };

    /**
     * 是否第一次创建
     */
    boolean firstCreate = false;

    private void registerUpdateReceiver() {
        if (isRegReceiver) {
            return;
        }
        LogUtils.wtf("zyw", "WeatherWidgetService mTimeReceiver registered ");
        isRegReceiver = true;
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(mTimeReceiver, intentFilter);
    }

    /**
     * Both the field and the flag are checked, and the field is nulled after a successful
     * unregister, so a repeat call is a no-op. An exception from unregisterReceiver is printed,
     * not rethrown.
     */
    private void unregisterUpdateReceiver() {
        try {
            if (mTimeReceiver != null && isRegReceiver) {
                unregisterReceiver(mTimeReceiver);
                mTimeReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d("zyw", "Service onCreater");
        // Runs before anything else in onCreate, because on API 26 and later a service started as
        // foreground must call startForeground shortly after it starts.
        startForeground();
        registerUpdateReceiver();
        firstCreate = true;
        try {
            // Pairs with DataAnalyticsUtils.onPause in onDestroy. Error is caught as well as
            // Exception, so a linkage error from the analytics code cannot stop service creation.
            DataAnalyticsUtils.onResume(this);
        } catch (Exception | Error e) {
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.i("WeatherWidgetService", "onStartCommand");
        try {
            // With no widget on the home screen, a null intent returns START_STICKY directly and a
            // non-null one returns the base result. In both cases firstCreate stays set.
            if (!WeatherWidgetUtil.isAnyWidgetExist(this.getApplicationContext())) {
                if (intent != null)
                    return super.onStartCommand(intent, flags, startId);
                else
                    return START_STICKY;
            }
        } catch (Exception e) {
            WeatherWidgetService.printLog("zyw", "WeatherWidgetService onStartCommand e.getMessage= " + SystemUtils.getExceptionCause(e));
        }
        // Reached when a widget exists or when the existence check threw; only then is firstCreate
        // cleared.
        firstCreate = false;
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d("zyw", "service -- onDestroy -- registerReceiver");
        // The receiver and analytics teardown sit in separate try blocks, so a failure in one does
        // not skip the other.
        try {
            unregisterUpdateReceiver();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            DataAnalyticsUtils.onPause(this);
        } catch (Exception | Error e) {
        }
    }


    /**
     * Returns without going foreground below API 26. Reads the notify city and its cached weather
     * from DbManager; a null infoBean selects the generic notification. The whole body is inside
     * one try, so any failure leaves the service running in the background.
     */
    private void startForeground() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        try {
            MyCityBean myCity = DbManager.getInstance(this).getNotifyCity(this);
            CityWeatherInfoBean infoBean = DbManager.getInstance(this).getCityWthInfo(myCity);
            String channelId = "ZM_REMIND";
            // NotifityUtils may return a different id than "ZM_REMIND"; the channel lookup and the
            // fallback builder both use the returned value.
            channelId = NotifityUtils.getNotificationChannel(this, channelId);
            String channelName = getString(R.string.weather_reminder_weather_zombie_title);
            NotificationManager notificationManager = (NotificationManager) this.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
            // The channel is created only when absent, with its sound cleared. The helper then
            // creates the app's other channels in the same pass.
            if (notificationChannel == null) {
                notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setSound(null, null);
                notificationManager.createNotificationChannel(notificationChannel);
                NotifityUtils.createNotificationChannels(getApplicationContext());
            }
            Notification notification;
            // The weather path delegates building to NotifityUtils.setNotify. If that returns
            // null, the check below skips startForeground.
            if (infoBean != null) {
                notification = NotifityUtils.setNotify(this, infoBean, false, "1", null,"");
            } else {
                Intent mainActivity = new Intent(WeatherUtils.getLauncherAction());
                mainActivity.putExtra("isFromNotifiction", true);
                // Uses request code 123 with FLAG_UPDATE_CURRENT, so a later getActivity call with
                // an equal intent and code replaces this one's extras. The "isFromNotifiction"
                // extra marks launches that came from this notification.
                PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 123, mainActivity,
                        PendingIntent.FLAG_UPDATE_CURRENT);

                int smallIcon = R.drawable.ic_status_logo;
                // Ends with the launcher icon when useColorStatusBarIcon returns true, otherwise
                // the status logo that was set as the initial value.
                if (!NotifityUtils.useColorStatusBarIcon(getApplicationContext())) {
                    smallIcon = R.drawable.ic_status_logo;
                } else {
                    smallIcon = R.drawable.ic_launcher;
                }
                notification = new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(smallIcon)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentIntent(pendingIntent)
                        .setOngoing(true)
                        .setAutoCancel(false)
                        .setContentText(getString(R.string.app_name))
                        .build();
            }
            if (notification != null) {
                // 6 is the notification id; posting another notification with the same id replaces
                // this foreground notification.
                startForeground(6, notification);
            }
        } catch (Exception e) {
            e.printStackTrace();
            printLog( "WeatherWidgetService", e.getMessage());
        }
    }

    /**
     * Writes each message twice: at wtf level under the given tag, and at debug level under "zyw"
     * with the original tag prefixed.
     */
    public static void printLog(String tag, String msg) {
        LogUtils.wtf(tag, msg);
        LogUtils.d("zyw", tag + " " + msg);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused; the service is only ever started.
        return null;
    }
}
