/*
 * Runs a foreground service that shows the weather as notification id 1. On creation, unless the
 * app_init_receiver preference is set, it starts the RxTimer refresh, fetches fresh weather,
 * registers power and screen receivers, and listens on LiveDataBus for NotifiEvent to rebuild the
 * notification. The latest NowHourlyBean from those events is kept in bean and read by
 * initNotification each time the notification is built. onStartCommand posts the notification and
 * promotes the service to foreground.
 */
package com.drarino.weather.notifi;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleService;

import com.blankj.utilcode.util.SPUtils;
import com.drarino.weather.event.NotifiEvent;
import com.drarino.weather.model.heweather.NowHourlyBean;
import com.drarino.weather.receiver.PowerReceiver;
import com.drarino.weather.receiver.ScreenReceiver;
import com.drarino.weather.statistic.EventParams;
import com.drarino.weather.statistic.DrarinoStatsReporter;
import com.drarino.weather.utils.AppUtil;
import com.drarino.weather.utils.ConstUtils;
import com.drarino.weather.utils.LiveDataBus;
import com.drarino.weather.utils.LogUtil;

public class ForegroundService extends LifecycleService {
    private static final String TAG = "service";
    /**
     * Starts null, so any notification built before the first reason 2 event passes null to
     * RemoteViewManager.
     */
    private NowHourlyBean bean;
    private PowerReceiver mPowerReceiver;
    private ScreenReceiver mScreenReceiver;

    /**
     * Public static flag set to true on each onStartCommand.
     */
    public static boolean serviceIsLive = false;
    /**
     * The app_init_receiver preference, default false, gates both the setup in onCreate and the
     * unregistration in onDestroy, so the two calls must see the same value.
     */
    private boolean isRegistReceiver() {
        return SPUtils.getInstance().getBoolean("app_init_receiver", false);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Delegating to LifecycleService keeps its lifecycle events dispatched on bind; its result
        // there is null.
        return super.onBind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.d(TAG, "方法：onCreate: ");
        if (!isRegistReceiver()) {
            RxTimer.get().timer(this.getApplicationContext());
            RxTimer.get().fetchWeatherAndUpdateNotification(this.getApplicationContext(), true);   //通知栏首次初始化需要网络获取一下最新数据

            // Observing with the service as LifecycleOwner removes the observer automatically when
            // the service is destroyed. Reason 1 triggers a new fetch, reason 2 only replaces bean
            // and attaches the event's city name, and any other reason simply reposts with the
            // current bean.
            LiveDataBus.get()
                    .with(ConstUtils.KEY_EVENT, NotifiEvent.class)
                    .observe(this, notifiEvent -> {
                        //收到监听后就去刷新通知栏
                        if (notifiEvent.reason == 1) {     //需要刷新最新数据
                            LogUtil.e("NotificationManage", "ForegroundService 设置更改通知栏 ");
                            RxTimer.get().fetchWeatherAndUpdateNotification(this.getApplicationContext(), false);
                        } else if (notifiEvent.reason == 2) {     //不需要刷新数据和坐标
                            if (notifiEvent.getNowHourlyBean() != null) {
                                LogUtil.d(TAG, "方法：onChanged: " + notifiEvent.getNowHourlyBean());
                                bean = notifiEvent.getNowHourlyBean();
                                bean.setCityName(notifiEvent.getCityName());
                            }
                        }

                        // Posting with id 1, the same id passed to startForeground, replaces the
                        // foreground notification in place instead of adding a second one.
                        NotificationManager mNotificationManager =
                                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        mNotificationManager.notify(1, initNotification());

                    });


            mPowerReceiver = new PowerReceiver();
            IntentFilter mFilter = new IntentFilter();
            mFilter.addAction(Intent.ACTION_POWER_CONNECTED);
            mFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
            registerReceiver(mPowerReceiver, mFilter);

            mScreenReceiver = new ScreenReceiver();
            IntentFilter screenFilter = new IntentFilter();
            screenFilter.addAction("android.intent.action.SCREEN_ON");
            screenFilter.addAction("android.intent.action.SCREEN_OFF");
            screenFilter.addAction("android.intent.action.USER_PRESENT");
            registerReceiver(mScreenReceiver, screenFilter);    //解锁事件只能动态注册
        }

        // Both conditions must hold: the preference flag, default true, is cleared after the first
        // report so the event is sent at most once while preferences persist, and
        // AppUtil.isFirstInstall must also return true.
        if (SPUtils.getInstance().getBoolean("serviceFirstOpen", true) && AppUtil.isFirstInstall(this)) {    //首次安装统计
            DrarinoStatsReporter.getInstance().serviceFirstOpenEvent(this);
            SPUtils.getInstance().put("serviceFirstOpen", false);
        }


    }

    /**
     * Builds the notification from the current bean, with a tap intent tagged notifi_entry and the
     * fixed string and id 1 passed to NotificationManage.
     */
    private Notification initNotification() {
        //兼容android12
        Notification notification;
        // From Android 12 two custom views are built, one with the flag true and one with false;
        // older versions get only the false variant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            notification = NotificationManage.getInstance().initCustomNotification(this,
                    RemoteViewManager.getInstance().getCustomRemoteViews(this, bean, true),
                    RemoteViewManager.getInstance().getCustomRemoteViews(this, bean, false),
                    PendingIntentManager.getInstance().getCustomPendingIntent(this, EventParams.TYPE.notifi_entry.toString()),
                    "com.zimi.weather", 1);
        } else {
            notification = NotificationManage.getInstance().initCustomNotification(this,
                    RemoteViewManager.getInstance().getCustomRemoteViews(this, bean, false),
                    PendingIntentManager.getInstance().getCustomPendingIntent(this, EventParams.TYPE.notifi_entry.toString()),
                    "com.zimi.weather", 1);
        }
        return notification;
    }

    @Override
    public void onDestroy() {
        // Removing the foreground notification before super.onDestroy clears notification id 1 as
        // the service ends.
        stopForeground(true);
        super.onDestroy();
        if (!isRegistReceiver()) {
            unregisterReceiver(mPowerReceiver);
            unregisterReceiver(mScreenReceiver);
        }

    }

    /**
     * 此Service如果进程被意外杀死,会给一个NULL的intent
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        LogUtil.d(TAG, "onStartCommand");

        serviceIsLive = true;
        //定义常驻通知栏样式
        Notification notification = initNotification();

        // Android 14 requires a foreground service type at startForeground; data sync has to match
        // the type declared for this service in the manifest, or the call throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startForeground(1, notification,ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else {
            startForeground(1, notification);

        }

        DrarinoStatsReporter.getInstance().startServiceEvent(this);

        // With OPEN_SWITCH on (default true) the method returns START_STICKY, so the system
        // restarts the service after its process is killed; otherwise the result comes from
        // LifecycleService.
        if (SPUtils.getInstance().getBoolean("OPEN_SWITCH", true)) {
            super.onStartCommand(intent, flags, startId);
            return START_STICKY;
        }


        return super.onStartCommand(intent, flags, startId);
    }


}
