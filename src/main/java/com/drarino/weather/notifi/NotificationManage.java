/*
 * Builds and posts the app's Android notifications: a custom weather notification driven by an
 * event bus, one-off alerts (weather warnings, forecasts, life indexes, horoscopes, games, news,
 * operations content) and server push messages. Each initXxxNotifi method except initNotifiLiveBus
 * takes RemoteViews from RemoteViewManager and a tap PendingIntent from PendingIntentManager and
 * passes them to the private initNotification. That method builds the notification, registers its
 * channel and posts it. On Android 12 (S) and later these methods supply separate collapsed and
 * expanded views, while earlier versions get one view for both sizes. The custom path works
 * differently: initNotifiLiveBus listens on LiveDataBus and stores the latest hourly data in a
 * static field, then showCustomNotification builds the notification through initCustomNotification
 * and posts it itself.
 */
package com.drarino.weather.notifi;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.AppUtils;
import com.drarino.weather.R;
import com.drarino.weather.event.NotifiEvent;
import com.drarino.weather.model.heweather.NowHourlyBean;
import com.drarino.weather.model.heweather.WarningBean;
import com.drarino.weather.notifi.data.NotificationDataFetcher;
import com.drarino.weather.notifi.data.RemoteViewsDataFetcher;
import com.drarino.weather.statistic.EventParams;
import com.drarino.weather.statistic.DrarinoStatsReporter;
import com.drarino.weather.ui.IntentDispatcherActivity;
import com.drarino.weather.ui.constellation.data.StarChartFetcher;
import com.drarino.weather.utils.ConstUtils;
import com.drarino.weather.utils.LiveDataBus;
import com.drarino.weather.utils.LogUtil;
import com.drarino.weather.utils.OperaNotifiShowUtil;

import java.util.Map;
import java.util.Random;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Notification IDs used here are 1 for the custom notification, 2 for every alert on the
 * "com.zimi.weather.warn" channel, 3 for push messages and 4 for operations content. Posting again
 * with an ID replaces what that ID shows, so a new alert replaces the previous ID 2 alert.
 */
public class NotificationManage {

    /**
     * Created lazily by getInstance and null until its first call.
     */
    private static NotificationManage sInstance;

    private static final String TAG = "NotificationManage";


    /**
     * Latest hourly data from a reason-2 NotifiEvent, with the event's city name written into it.
     * showCustomNotification renders whatever is stored here, which stays null until the first
     * such event. It is static, so every instance shares it.
     */
    private static NowHourlyBean bean;

    /**
     * Cached system NotificationManager, filled by getNManager on first use with a non-null
     * context. It stays null while every call passes a null context, and in that case
     * initNotification builds but does not post.
     */
    public NotificationManager mNManager;

    /**
     * @param smallView 小的远程view
     * @param intent    PendingIntent
     * @param channelId 通知栏channelId
     * @param notifyId  通知栏notifyId
     */
    private void initNotification(Context context, RemoteViews smallView, PendingIntent intent, String channelId, int notifyId) {
        // Passes the one view as both the collapsed and the expanded content, which is how the
        // pre-Android 12 branches of the init methods show a single layout in both sizes.
        initNotification(context, smallView, smallView, intent, channelId, notifyId);
    }

    @SuppressLint("NewApi")
    public Notification initCustomNotification(Context context, RemoteViews smallView, PendingIntent intent, String channelId, int notifyId) {
        // The single view goes into the notificatiView slot with null for smallView. On Android 12
        // and later it becomes only the expanded view, while earlier versions use it as the
        // content view.
        return initCustomNotification(context, null, smallView, intent, channelId, notifyId);
    }

    /**
     * @param smallView      小的远程view
     * @param notificatiView 长远程View
     * @param intent         PendingIntent
     * @param channelId      通知栏channelId
     * @param notifyId       通知栏notifyId
     */
    @SuppressLint("NewApi")
    private void initNotification(Context context, RemoteViews smallView, RemoteViews notificatiView, PendingIntent intent, String channelId, int notifyId) {

        // A missing channel ID or a negative notification ID drops the request silently: no
        // channel is created and nothing is posted.
        if (TextUtils.isEmpty(channelId) || notifyId < 0) {
            return;
        }
        mNManager = getNManager(context);

        // setContent and setCustomBigContentView both receive the expanded view and
        // setCustomContentView the collapsed one. Through the single-view overload, all three get
        // the same object.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setContent(notificatiView);
        builder.setCustomContentView(smallView);
        builder.setCustomBigContentView(notificatiView);
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setAutoCancel(true);
        // Maximum priority applies where channels are not used; on channel-based versions the
        // IMPORTANCE_HIGH channel created below plays that role. Auto-cancel removes the
        // notification when tapped.
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setContentIntent(intent);
        builder.setGroup("bigNotification");
        RemoteViews rv = builder.createContentView();
        rv.setViewVisibility(R.id.notification_background, View.GONE);
        Notification notification = builder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // The manager check comes after building, so without a manager the work above is done but
        // no channel is created and nothing is shown.
        if (mNManager == null) {
            return;
        }

        // The channel is named after the app and registered on every call before notify, so it
        // exists before the first post on it.
        NotificationChannel notificationChannel = new NotificationChannel(channelId, AppUtils.getAppName(), NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.setShowBadge(false);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        mNManager.createNotificationChannel(notificationChannel);
        // Reusing ID 2 across the alert methods makes each new alert replace the one shown before.
        mNManager.notify(notifyId, builder.build());
    }

    /**
     * @param smallView      小的远程view
     * @param notificatiView 长远程View
     * @param intent         PendingIntent
     * @param channelId      通知栏channelId
     * @param notifyId       通知栏notifyId
     */
    @SuppressLint("NewApi")
    public Notification initCustomNotification(Context context, RemoteViews smallView, RemoteViews notificatiView, PendingIntent intent, String channelId, int notifyId) {

        // Returns null instead of a notification for a missing channel ID or a negative ID, so
        // callers that post the result must pass valid values.
        if (TextUtils.isEmpty(channelId) || notifyId < 0) {
            return null;
        }
        mNManager = getNManager(context);

        // Uses the platform Notification.Builder constructor that takes a channel ID, available
        // from API 26.
        Notification.Builder builder = new Notification.Builder(context, channelId);
        // Android 12 and later get separate collapsed (smallView) and expanded (notificatiView)
        // layouts, while earlier versions show notificatiView as the only custom view. Through the
        // single-view overload, smallView is null and the passed view is the one shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.setCustomContentView(smallView);
            builder.setCustomBigContentView(notificatiView);
        } else {
            builder.setCustomContentView(notificatiView);
        }
        builder.setSmallIcon(R.drawable.ic_notification);
        // Not auto-cancelled, so tapping opens the intent but the notification stays until it is
        // replaced or cancelled.
        builder.setAutoCancel(false);
        builder.setContentIntent(intent);
        builder.setGroup("customNotification");
        // Nothing is posted here; the caller posts the returned notification, by which time the
        // channel below has been registered.
        Notification notification = builder.build();


        // Low importance, unlike the high-importance channels used for alerts and push messages.
        NotificationChannel notificationChannel = new NotificationChannel(channelId, AppUtils.getAppName(), NotificationManager.IMPORTANCE_LOW);
        notificationChannel.setShowBadge(false);
        NotificationManager nm = mNManager;
        if (nm != null) {
            nm.createNotificationChannel(notificationChannel);
        }
        return notification;
    }

    /**
     * Synchronized so concurrent first calls cannot create two instances; every later call returns
     * the same object.
     */
    public static synchronized NotificationManage getInstance() {
        if (sInstance == null) {
            sInstance = new NotificationManage();
        }
        return sInstance;
    }

    /**
     * Looks the service up once and caches it. With a null context it returns whatever is cached,
     * possibly null.
     */
    private NotificationManager getNManager(Context context) {
        if (mNManager == null && context != null) {
            mNManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mNManager;
    }


    /**
     * Does nothing when no manager can be obtained.
     */
    public void cancalNotification(Context context, int notifyId) {
        if (getNManager(context) != null) {
            getNManager(context).cancel(notifyId);
        }
    }

    /**
     * 初始化穿衣指数通知栏
     */
    public void initClothIndexNotifi(Context context, NotificationDataFetcher.NotificationData data, String indexType) {
        // Set before the intent is built, so the intent made from data.citybean sees jump position
        // 1. The change stays on the caller's object.
        data.citybean.mJumpPosition = 1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The call with the extra trailing true supplies the collapsed view and the call
            // without it the expanded view; both pass indexType and the false flag.
            initNotification(context, RemoteViewManager.getInstance().getLifeIndexRemoteViews(context, data, indexType, "clothIndex", false, true),
                    RemoteViewManager.getInstance().getLifeIndexRemoteViews(context, data, indexType, "clothIndex", false),
                    PendingIntentManager.getInstance().getLifeIndexIntent(context, "clothIndex", data.citybean), "com.zimi.weather.warn", 2);
        } else {
            // Before Android 12 only the expanded-style view is built, and it is shown in both
            // sizes.
            initNotification(context, RemoteViewManager.getInstance().getLifeIndexRemoteViews(context, data, indexType, "clothIndex", false),
                    PendingIntentManager.getInstance().getLifeIndexIntent(context, "clothIndex", data.citybean), "com.zimi.weather.warn", 2);
        }
    }

    /**
     * 初始化预报通知栏
     */
    public void initForecastNotifi(Context context, NotificationDataFetcher.NotificationData data) {
        // Same jump-position setting as the cloth index, applied before the daily intent is
        // created from data.citybean.
        data.citybean.mJumpPosition = 1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Reads the second daily entry; the forecast task shows only when there is one.
            initNotification(context, RemoteViewManager.getInstance().getForecastRemoteViews(context, data.dailys.get(1), true),
                    RemoteViewManager.getInstance().getForecastRemoteViews(context, data.dailys.get(1)),
                    PendingIntentManager.getInstance().getDailyIntent(context, "forecast", data.citybean), "com.zimi.weather.warn", 2);
        } else {
            // Only the expanded forecast view is built here and used for both sizes.
            initNotification(context, RemoteViewManager.getInstance().getForecastRemoteViews(context, data.dailys.get(1)),
                    PendingIntentManager.getInstance().getDailyIntent(context, "forecast", data.citybean), "com.zimi.weather.warn", 2);
        }
    }

    /**
     * 初始化游戏通知栏
     */
    public void initGameNotifi(Context context, String url, String notifyType, String event, @DrawableRes int bigIcon, @DrawableRes int smallIcon) {
        // On Android 12 and later the collapsed view is built with bigIcon and the expanded one
        // with smallIcon; earlier versions show only the smallIcon variant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            initNotification(context, RemoteViewManager.getInstance().getGameRemoteViews(context, true, bigIcon),
                    RemoteViewManager.getInstance().getGameRemoteViews(context, false, smallIcon),
                    PendingIntentManager.getInstance().getGameIntent(context, url, notifyType, event), "com.zimi.weather.warn", 2);
        } else {
            initNotification(context, RemoteViewManager.getInstance().getGameRemoteViews(context, false, smallIcon),
                    PendingIntentManager.getInstance().getGameIntent(context, url, notifyType, event), "com.zimi.weather.warn", 2);
        }
    }

    /**
     * 初始化插屏通知栏
     */
    public void initIntoOperaNotifi(Context context, OperaNotifiShowUtil.NotifiContent content) {
        // Posted on its own channel with ID 4, so it neither replaces nor is replaced by the ID 2
        // alerts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            initNotification(context, RemoteViewManager.getInstance().getOperaRemoteViews(context, content, true),
                    RemoteViewManager.getInstance().getOperaRemoteViews(context, content),
                    PendingIntentManager.getInstance().getOperaIntent(context, content.pkg, content.data, content.type), "com.zimi.weather.opera", 4);
        } else {
            initNotification(context, RemoteViewManager.getInstance().getOperaRemoteViews(context, content),
                    PendingIntentManager.getInstance().getOperaIntent(context, content.pkg, content.data, content.type), "com.zimi.weather.opera", 4);

        }
    }

    /**
     * 初始化新闻通知栏
     */
    public void initNewsNotifi(Context context, String url, String notifyType, String event) {
        // The boolean selects the view: true for the collapsed view on Android 12 and later, false
        // for the expanded one and for older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            initNotification(context, RemoteViewManager.getInstance().getNewsRemoteViews(context, true),
                    RemoteViewManager.getInstance().getNewsRemoteViews(context, false),
                    PendingIntentManager.getInstance().getNewsIntent(context, url, notifyType, event), "com.zimi.weather.warn", 2);
        } else {
            initNotification(context, RemoteViewManager.getInstance().getNewsRemoteViews(context, false),
                    PendingIntentManager.getInstance().getNewsIntent(context, url, notifyType, event), "com.zimi.weather.warn", 2);
        }
    }


    /**
     * Each call adds one more bus observer that is never removed, so calling this twice makes
     * every event redraw the notification twice.
     */
    public void initNotifiLiveBus(Context context) {

        // Subscribing with subscribeOn the main thread runs this registration there, which
        // LiveData's observeForever requires. The subscriber never receives an item, so the empty
        // action below never runs.
        Observable.unsafeCreate(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                LogUtil.d(TAG, "showNotification ");

                // observeForever keeps the observer active without a lifecycle owner, and it holds
                // the captured context for as long as it stays registered.
                LiveDataBus.get().with(ConstUtils.KEY_EVENT, NotifiEvent.class).observeForever(new Observer<NotifiEvent>() {
                            @Override
                            public void onChanged(NotifiEvent event) {
                                // Reason 1 asks RxTimer to fetch fresh weather using the
                                // application context, reason 2 stores the event's hourly data,
                                // and any other value only redraws. Every case, including reason 2
                                // with no data, reaches showCustomNotification below.
                                switch (event.reason) {
                                    case 1:
                                        LogUtil.e(TAG, "设置更改通知栏 ");
                                        RxTimer.get().fetchWeatherAndUpdateNotification(context.getApplicationContext(), false);
                                        break;
                                    case 2:
                                        if (event.getNowHourlyBean() != null) {
                                            LogUtil.d(TAG, "方法：onChanged: " + event.getNowHourlyBean());
                                            // Keeps the event's own object and writes the city
                                            // name into it, so the bean held by the event changes
                                            // too.
                                            bean = event.getNowHourlyBean();
                                            bean.setCityName(event.getCityName());

                                        }
                                        break;
                                }
                                LogUtil.d(TAG, "展示通知栏 ");
                                // Redraws from the stored bean, which may still be null or may
                                // hold data from an earlier event.
                                showCustomNotification(context);
                            }
                        });
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                    }
                });

    }


    /**
     * Works like the cloth index but with the "sportIndex" key and the true flag, and it does not
     * set the jump position.
     */
    public void initSportIndexNotifi(Context context, NotificationDataFetcher.NotificationData data, String indexType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            initNotification(context, RemoteViewManager.getInstance().getLifeIndexRemoteViews(context, data, indexType, "sportIndex", true, true),
                    RemoteViewManager.getInstance().getLifeIndexRemoteViews(context, data, indexType, "sportIndex", true),
                    PendingIntentManager.getInstance().getLifeIndexIntent(context, "sportIndex", data.citybean), "com.zimi.weather.warn", 2);
        } else {
            initNotification(context, RemoteViewManager.getInstance().getLifeIndexRemoteViews(context, data, indexType, "sportIndex", true),
                    PendingIntentManager.getInstance().getLifeIndexIntent(context, "sportIndex", data.citybean), "com.zimi.weather.warn", 2);
        }
    }

    public void initTodayHoroscopeNotifi(Context context, int constellationId) {
        // The statistics event (true for today) is reported before posting, so it is recorded even
        // if the manager is unavailable and nothing is shown.
        DrarinoStatsReporter.notifiHoroscopeTimeEvent(context, true, StarChartFetcher.isIncludeConstellation());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The second boolean picks the collapsed (true) or expanded (false) view; older
            // versions use the two-argument form.
            initNotification(context, RemoteViewManager.getInstance().getHoroscopeRemoteViews(context, true, true),
                    RemoteViewManager.getInstance().getHoroscopeRemoteViews(context, true, false),
                    PendingIntentManager.getInstance().getHoroscopeIntent(context, "today_horosocpe", constellationId), "com.zimi.weather.warn", 2);
        } else {
            initNotification(context, RemoteViewManager.getInstance().getHoroscopeRemoteViews(context, true),
                    PendingIntentManager.getInstance().getHoroscopeIntent(context, "today_horosocpe", constellationId), "com.zimi.weather.warn", 2);
        }
    }

    /**
     * Unlike initTomorrowUltraNotifi, this method leaves data.citybean.mJumpPosition as the caller
     * set it.
     */
    public void initTodayUltraNotifi(Context context, NotificationDataFetcher.NotificationData data) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            initNotification(context, RemoteViewManager.getInstance().getUltraWeatherRemoteViews(context, data, true, true),
                    RemoteViewManager.getInstance().getUltraWeatherRemoteViews(context, data, true),
                    PendingIntentManager.getInstance().getDailyIntent(context, "todayUltra", data.citybean), "com.zimi.weather.warn", 2);
        } else {
            initNotification(context, RemoteViewManager.getInstance().getUltraWeatherRemoteViews(context, data, true),
                    PendingIntentManager.getInstance().getDailyIntent(context, "todayUltra", data.citybean), "com.zimi.weather.warn", 2);
        }
    }

    public void initTomorrowClothingNotifi(Context context, NotificationDataFetcher.NotificationData data) {
        // Jump position is set before the "clothWarn" daily intent is built from data.citybean.
        data.citybean.mJumpPosition = 1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            initNotification(context, RemoteViewManager.getInstance().getClothingWarnRemoteViews(context, data, true),
                    RemoteViewManager.getInstance().getClothingWarnRemoteViews(context, data),
                    PendingIntentManager.getInstance().getDailyIntent(context, "clothWarn", data.citybean), "com.zimi.weather.warn", 2);
        } else {
            initNotification(context, RemoteViewManager.getInstance().getClothingWarnRemoteViews(context, data),
                    PendingIntentManager.getInstance().getDailyIntent(context, "clothWarn", data.citybean), "com.zimi.weather.warn", 2);
        }
    }

    public void initTomorrowHoroscopeNotifi(Context context, int constellationId) {
        // Mirrors the today variant, with false as the day flag for both the statistics event and
        // the views.
        DrarinoStatsReporter.notifiHoroscopeTimeEvent(context, false, StarChartFetcher.isIncludeConstellation());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            initNotification(context, RemoteViewManager.getInstance().getHoroscopeRemoteViews(context, false, true),
                    RemoteViewManager.getInstance().getHoroscopeRemoteViews(context, false, false),
                    PendingIntentManager.getInstance().getHoroscopeIntent(context, "tomorrow_horosocpe", constellationId), "com.zimi.weather.warn", 2);
        } else {
            initNotification(context, RemoteViewManager.getInstance().getHoroscopeRemoteViews(context, false),
                    PendingIntentManager.getInstance().getHoroscopeIntent(context, "tomorrow_horosocpe", constellationId), "com.zimi.weather.warn", 2);
        }
    }

    public void initTomorrowUltraNotifi(Context context, NotificationDataFetcher.NotificationData data) {
        data.citybean.mJumpPosition = 1;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            initNotification(context, RemoteViewManager.getInstance().getUltraWeatherRemoteViews(context, data, false, true),
                    RemoteViewManager.getInstance().getUltraWeatherRemoteViews(context, data, false),
                    PendingIntentManager.getInstance().getDailyIntent(context, "tomorrowUltra", data.citybean), "com.zimi.weather.warn", 2);
        } else {
            initNotification(context, RemoteViewManager.getInstance().getUltraWeatherRemoteViews(context, data, false),
                    PendingIntentManager.getInstance().getDailyIntent(context, "tomorrowUltra", data.citybean), "com.zimi.weather.warn", 2);
        }
    }

    public void initUltravioletIndexNotifi(Context context, NotificationDataFetcher.NotificationData data, String ultraravioletIndex) {
        // Picks one list position at random, from 0 to size-1. With an empty list the bound falls
        // back to 1, because nextInt needs a positive bound, and the result is 0. For example,
        // size 3 gives 0, 1 or 2. The same index goes to both views, so the collapsed and expanded
        // views show the same entry.
        int showWhich = new Random().nextInt(RemoteViewsDataFetcher.getInstance().getListSize() > 0 ? RemoteViewsDataFetcher.getInstance().getListSize() : 1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            initNotification(context, RemoteViewManager.getInstance().getUvIndexRemoteViews(context, data, "ultravioletIndex", true, showWhich),
                    RemoteViewManager.getInstance().getUvIndexRemoteViews(context, data, "ultravioletIndex", false, showWhich),
                    PendingIntentManager.getInstance().getLifeIndexIntent(context, "ultravioletIndex", data.citybean), "com.zimi.weather.warn", 2);
        } else {
            initNotification(context, RemoteViewManager.getInstance().getUvIndexRemoteViews(context, data, "ultravioletIndex", false, showWhich),
                    PendingIntentManager.getInstance().getLifeIndexIntent(context, "ultravioletIndex", data.citybean), "com.zimi.weather.warn", 2);
        }
    }

    public void initWarnNotifi(Context context, WarningBean.Warning warning) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            initNotification(context, RemoteViewManager.getInstance().getWarnRemoteViews(context, warning, true),
                    RemoteViewManager.getInstance().getWarnRemoteViews(context, warning),
                    PendingIntentManager.getInstance().getWarnNotifyIntent(context, "warn"), "com.zimi.weather.warn", 2);
        } else {
            initNotification(context, RemoteViewManager.getInstance().getWarnRemoteViews(context, warning),
                    PendingIntentManager.getInstance().getWarnNotifyIntent(context, "warn"), "com.zimi.weather.warn", 2);
        }
    }

    /**
     * Posts each push on the fixed channel "com.zimi.weather.msg_channel" with ID 3, so a newer
     * push replaces the previous one. data must be non-null because its keys are read directly.
     */
    public void notifyPushMessage(Context context, String title, String text, String channelId, Map<String, String> data) {
        PendingIntent pendingIntent = null;
        // Called only to fill the cached mNManager; the posting below does its own lookup.
        getNManager(context);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.zimi.weather.msg_channel");
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setAutoCancel(true);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setGroup("pushMessage");

        // A non-empty "data" value takes precedence, and every map entry is copied as an extra
        // onto an intent for IntentDispatcherActivity. Otherwise a non-empty "webview_data" value
        // opens the news intent; with neither, the content intent stays null.
        if (!TextUtils.isEmpty(data.get("data"))) {
            Intent intentPush = new Intent(context, IntentDispatcherActivity.class);
            // Together these flags clear any existing task for the activity and start it in a new
            // one.
            intentPush.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            data.forEach((key, value) -> {
                intentPush.putExtra(key, value);
            });
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Every push uses request code 0 with the same target activity, so all pushes
                // share one PendingIntent; FLAG_UPDATE_CURRENT puts this push's extras into it.
                pendingIntent = PendingIntent.getActivity(context, 0, intentPush, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                // Before Android 12 a PendingIntent needs no explicit mutability flag.
                pendingIntent = PendingIntent.getActivity(context, 0, intentPush, PendingIntent.FLAG_UPDATE_CURRENT);
            }
        } else if (!TextUtils.isEmpty(data.get("webview_data"))) {
            pendingIntent = PendingIntentManager.getInstance().getNewsIntent(context, data.get("webview_data"), "FIRBASE_PUSH_NEWS", null);
        }

        builder.setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Unlike the alert channel in initNotification, this channel shows a badge.
        NotificationChannel channel = new NotificationChannel("com.zimi.weather.msg_channel", AppUtils.getAppName(), NotificationManager.IMPORTANCE_HIGH);
        channel.setShowBadge(true);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        notificationManager.createNotificationChannel(channel);
        notificationManager.notify(3, builder.build());
    }


    /**
     * Posts the custom notification with ID 1 on channel "com.zimi.weather". Both views come from
     * the static bean, with true for the collapsed view and false for the expanded one.
     * initCustomNotification registers the channel before notify runs here, and since it is
     * reached through getInstance, the singleton's mNManager is the one it fills.
     */
    public void showCustomNotification(Context context) {

        LogUtil.e(TAG, "showNotification ");

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        manager.notify(1,
                getInstance().initCustomNotification(context, RemoteViewManager.getInstance().getCustomRemoteViews(context, bean, true),
                        RemoteViewManager.getInstance().getCustomRemoteViews(context, bean, false),
                        PendingIntentManager.getInstance().getCustomPendingIntent(context, EventParams.TYPE.notifi_entry.toString()), "com.zimi.weather", 1));


    }

}
