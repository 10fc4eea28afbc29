/*
 * Handles the close button of a resident notification: started with an event name extra, it
 * reports which notification was closed, cancels notification id 2 and stops itself. It returns
 * null from onBind, so it runs only through start intents.
 */
package com.drarino.weather.notifi;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.drarino.weather.statistic.DrarinoStatsReporter;
import com.drarino.weather.utils.ConstUtils;

/**
 * 常驻通知栏关闭按钮
 */
public class CloseNotifiService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String event = intent.getStringExtra(ConstUtils.KEY_EVENT);

        // A missing or empty event skips everything, leaving the notification shown and the
        // service running; a non-empty name that matches no case still cancels and stops, only
        // without a stats report.
        if (!TextUtils.isEmpty(event)) {
            switch (event) {
                case "ultravioletIndex":     //点击了紫外线插件
                    DrarinoStatsReporter.getInstance().notifiUvIndexCloseEvent(this);
                    break;
                case "forecast":    //点击了预测插件
                    DrarinoStatsReporter.getInstance().notifiForecastCloseEvent(this);
                    break;
                case "warn":    //点击了天气预警插件
                    DrarinoStatsReporter.getInstance().notifiWarnCloseEvent(this);
                    break;
                case "tomorrowUltra":    //点击了明天插件
                    DrarinoStatsReporter.getInstance().notifiTomUltraCloseEvent(this);
                    break;
                case "todayUltra":    //点击了今天插件
                    DrarinoStatsReporter.getInstance().notifiTodayUltraCloseEvent(this);
                    break;
                case "clothIndex":    //点击了穿衣指数插件
                    DrarinoStatsReporter.getInstance().notifiClothIndexCloseEvent(this);
                    break;
                case "clothWarn":    //点击了降温或者升温插件
                    DrarinoStatsReporter.getInstance().notifiClothWarnCloseEvent(this);
                    break;
                case "sportIndex":    //点击了运动指数插件
                    DrarinoStatsReporter.getInstance().notifiSportIndexCloseEvent(this);
                    break;
            }


            // Cancels id 2, a separate id from the id 1 foreground notification posted by
            // ForegroundService, so closing this one leaves the resident notification in place.
            NotificationManage.getInstance().cancalNotification(this,2);
            stopSelf();

        }

        return super.onStartCommand(intent, flags, startId);
    }
}
