/*
 * Decides when to show a weather or promotional notification as the user comes back to the device.
 * Screen-off sets isScreenOff and unlock clears it and starts requestData. Screen-on does the same
 * only on devices whose model contains "TB-X306", and only after its own remote-configured delay.
 * requestData waits a further remote-configured number of seconds, checks the flag again, asks
 * NotificationDataFetcher whether the forecast may be shown, fetches city data, and then shows
 * either the next promotional content or a today or other notification task. The flag lives in
 * this receiver instance, so only broadcasts delivered to the same instance affect one another.
 */
package com.drarino.weather.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.drarino.weather.notifi.NotificationManage;
import com.drarino.weather.notifi.data.NotificationDataFetcher;
import com.drarino.weather.statistic.DrarinoStatsReporter;
import com.drarino.weather.utils.ConstUtils;
import com.drarino.weather.utils.LogUtil;
import com.drarino.weather.utils.LogUtils;
import com.drarino.weather.utils.OperaNotifiShowUtil;
import com.drarino.weather.utils.RemoteConfig;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ScreenReceiver extends BroadcastReceiver {

    private static final String TAG = ScreenReceiver.class.getSimpleName();
    /**
     * Set by SCREEN_OFF and cleared by USER_PRESENT or by the TB-X306 SCREEN_ON path. Pending
     * timers read it when they fire.
     */
    private boolean isScreenOff = false;


    private void requestData(final Context context) {
        // Delay in seconds; a value of 0 makes the timer fire without waiting.
        final int delay = RemoteConfig.getInstance().getInt("notifiShowDelay");
        Observable.timer(delay, TimeUnit.SECONDS)
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // The flag is checked after the delay rather than before, so a screen that
                        // went off during the wait cancels the notification. With its default
                        // scheduler, the RxJava timer runs this callback off the main thread.
                        if (!isScreenOff) {
                            boolean canShow = NotificationDataFetcher.getInstance().shouldShow(ConstUtils.SHOWN_WEATHER_FORCAST);
                            if (canShow) {
                                LogUtils.d(TAG, "方法：call: 通知栏展示延时 = " + delay);
                                NotificationDataFetcher.fetchCityNotification(context)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Observer<NotificationDataFetcher.NotificationData>() {
                                            @Override
                                            public void onCompleted() {
                                                LogUtil.d(TAG, "onCompleted");
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                LogUtil.d(TAG, "通知onError++++" + e);
                                            }

                                            @Override
                                            public void onNext(NotificationDataFetcher.NotificationData notificationData) {
                                                OperaNotifiShowUtil.NotifiContent operaNotifiContent = OperaNotifiShowUtil.getNextNotifiContent();
                                                // Promotional content wins whenever its type is
                                                // non-empty: it is shown, reported and marked as
                                                // displayed, and the weather notification is skipped
                                                // for this unlock.
                                                if (!TextUtils.isEmpty(operaNotifiContent.type)) {
                                                    NotificationManage.getInstance().initIntoOperaNotifi(context, operaNotifiContent);
                                                    DrarinoStatsReporter.OperaTypeTimeEvent(context, operaNotifiContent.type);
                                                    OperaNotifiShowUtil.updateOperaDisplay(operaNotifiContent.name);
                                                    return;
                                                }
                                                // The same boolean goes to all three calls, so the
                                                // map that is checked, filled when empty and used by
                                                // getNotifiTask is always the one for the chosen
                                                // case.
                                                if (NotificationDataFetcher.getInstance().isShowTodayNotifi()) {
                                                    if (NotificationDataFetcher.getInstance().mapIsEmpty(true))
                                                        NotificationDataFetcher.getInstance().setNotifiMap(true);
                                                    NotificationDataFetcher.getInstance().getNotifiTask(context, notificationData, true);
                                                } else {
                                                    if (NotificationDataFetcher.getInstance().mapIsEmpty(false))
                                                        NotificationDataFetcher.getInstance().setNotifiMap(false);
                                                    NotificationDataFetcher.getInstance().getNotifiTask(context, notificationData, false);
                                                }

                                            }
                                        });
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.d(TAG, "requestData: error:" + throwable.getMessage());
                    }
                });


    }

    private void setNotificationShown(NotificationDataFetcher.NotificationData data) {

        NotificationDataFetcher.setNotificationShown(data);
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        final String action = intent.getAction();
        LogUtils.e(TAG, "----" + action);

        if (action.equals(Intent.ACTION_SCREEN_OFF)) {
            LogUtils.e(TAG, "ACTION_SCREEN_OFF");
            isScreenOff = true;
        } else if (action.equals(Intent.ACTION_USER_PRESENT)) {
            // 解锁
            LogUtils.e(TAG, "ACTION_USER_PRESENT 解锁");
            isScreenOff = false;

            requestData(context);
            DrarinoStatsReporter.getInstance().userPresenteEvent(context);

        } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
            // Only this model reacts to SCREEN_ON. On every other device SCREEN_ON is ignored and
            // notifications wait for USER_PRESENT.
            if (DeviceUtils.getModel().contains("TB-X306")) {
                isScreenOff = false;
                final int delay = RemoteConfig.getInstance().getInt("x306ShowDelay");
                Observable.timer(delay, TimeUnit.SECONDS)
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                // If SCREEN_OFF arrived during the delay, nothing is shown or
                                // reported.
                                if (isScreenOff) {
                                    return;
                                }
                                LogUtils.d(TAG, "方法：onReceive: SCREEN_ON 解锁");
                                isScreenOff = false;
                                requestData(context);
                                DrarinoStatsReporter.getInstance().screenOnShowEvent(context);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.d(TAG, "onReceive: error:" + throwable.getMessage());
                            }
                        });
                // Counted at once for every TB-X306 screen-on, while screenOnShowEvent above
                // counts only the screen-ons that outlast the delay.
                DrarinoStatsReporter.getInstance().screenOnEvent(context);
            }
        }
    }


}
