/*
 * Startup wiring for the app process. The application context is stored for static access, and the
 * install referrer is requested asynchronously. Remote config and ads are then initialized,
 * keep-alive background work is scheduled when a stored switch allows it, and an application event
 * is reported. The referrer callback later calls initAfterChannel, which passes the channel to the
 * ads info and can trigger a second remote config check. When the build flag enables it,
 * start-time profiling brackets onCreate.
 */
package com.drarino.weather;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.BackoffPolicy;
import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.drarino.weather.ads.AdsSDK;
import com.drarino.weather.ads.AdsSDKInfo;
import com.drarino.weather.notifi.ForegroundService;
import com.drarino.weather.notifi.KeepLiveWork;
import com.drarino.weather.notifi.RxTimer;
import com.drarino.weather.receiver.ReceiverWorker;
import com.drarino.weather.statistic.InstallReferrer;
import com.drarino.weather.statistic.DrarinoStatsReporter;
import com.drarino.weather.utils.LogUtils;
import com.drarino.weather.utils.RemoteConfig;
import com.drarino.weather.utils.SettingsUtil;
import com.drarino.weather.utils.StartTimeProfiler;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.concurrent.TimeUnit;

public class MyApplication extends Application implements Configuration.Provider {
    private static final String TAG_KEEP_WORK = "tag_keep_work";
    /**
     * Application context set at the start of onCreate; getContext returns null if called before
     * that point.
     */
    private static Context mContext;


    public static Context getContext() {
        return mContext;
    }



    /**
     * Supplies WorkManager with a configuration built entirely from defaults.
     */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder()
                .build();
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/drarino/weather/MyApplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        // Assigned before super.onCreate and every later startup step, so all code reached from
        // here on can use getContext.
        mContext = getApplicationContext();
        super.onCreate();
        Boolean startTimeProfilerEnable = BuildConfig.START_PROFILE_ENABLED;
        if (startTimeProfilerEnable) {
            StartTimeProfiler.start();
            StartTimeProfiler.begin(StartTimeProfiler.Type.WHOLE_PROCESS);
            StartTimeProfiler.begin(StartTimeProfiler.Type.SYSTEM_APP_CTOR_TO_ON_CREATE);
            StartTimeProfiler.begin(StartTimeProfiler.Type.APPLICATION_ON_CREATE);
        }

        // The listener may fire after onCreate has returned. initAfterChannel uses its syncResult
        // to decide whether remote config is checked again.
        new InstallReferrer().request(this, new InstallReferrer.InstallReferrerListener() {
            @Override
            public void onSucceed(InstallReferrer.InstallReferrerInfo info, boolean syncResult) {
                initAfterChannel(info.channel, syncResult);
            }

            @Override
            public void onFailed(String errorMsg, boolean syncResult) {
                // Failures are ignored; the app proceeds as usual.
            }
        });

        // Initialize remote config module before setting channel.
        RemoteConfig.getInstance().init(this, BuildConfig.VERSION_CODE, true);
        RemoteConfig.getPushInstance().init(this, BuildConfig.VERSION_CODE, true);
        // Runs after the remote config init above, so getString reads from an initialized
        // instance.
        SettingsUtil.setWeatherKey(RemoteConfig.getInstance().getString("weatherKey"));
        AdsSDK.init(this, new AdsSDK.AdsInitListener() {
            @Override
            public void onFail(String errorMsg) {
                LogUtils.e("BaseApplication","init ads onFail, errorMsg:"+errorMsg);
            }

            @Override
            public void onSuccess() {
                LogUtils.d("BaseApplication","init ads onSuccess");
            }
        });

        // OPEN_SWITCH defaults to true, so keep-alive scheduling runs on a fresh install until the
        // preference is stored as false.
        if (SPUtils.getInstance().getBoolean("OPEN_SWITCH", true)) {
            Intent intent = new Intent(this, ForegroundService.class);
            // On Android 12 and later, a timer is started and the weather notification refreshed
            // immediately before keep-alive work is scheduled. Earlier versions only schedule the
            // work.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                RxTimer.get().timer(getApplicationContext());
                RxTimer.get().fetchWeatherAndUpdateNotification(getApplicationContext(), true);
                startKeepWork();
            } else {
                startKeepWork();
            }

        }

        DrarinoStatsReporter drarinoStatsReporter = DrarinoStatsReporter.getInstance();
        drarinoStatsReporter.applicationEvent(this);

        // Ends only the APPLICATION_ON_CREATE span. The other three spans begun at the top of
        // onCreate stay open here.
        if (startTimeProfilerEnable) {
            StartTimeProfiler.end(StartTimeProfiler.Type.APPLICATION_ON_CREATE);
        }
    }


    /**
     * Cancels any request carrying the same tag first, so repeated calls leave only the newest
     * keep-alive request pending. That request starts after 3 seconds. On retry, linear backoff
     * waits 5 seconds times the attempt count, for example 10 seconds on the second attempt.
     */
    public void startKeepWork() {

        WorkManager.getInstance(this).cancelAllWorkByTag(TAG_KEEP_WORK);
        LogUtils.d("service", "keep-> dowork startKeepWork");
        OneTimeWorkRequest workRequest =
                new OneTimeWorkRequest.Builder(KeepLiveWork.class)
                        .setBackoffCriteria(BackoffPolicy.LINEAR, 5, TimeUnit.SECONDS)
                        .addTag(TAG_KEEP_WORK)
                        .setInitialDelay(3, TimeUnit.SECONDS).build();
        WorkManager.getInstance(this).enqueue(workRequest);

        // The receiver request has no tag, so the cancel above leaves earlier ones alone and each
        // call enqueues another.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            OneTimeWorkRequest receiverWorkRequest =
                    new OneTimeWorkRequest.Builder(ReceiverWorker.class).build();
            WorkManager.getInstance(this).enqueue(receiverWorkRequest);
        }
    }

    final void initAfterChannel(String channel, boolean syncResult) {
        Log.d("drarino_assets", "initAfterChannel, AppVersionName = " + AppUtils.getAppVersionName()
                + "-" + channel + ",syncResult:" + syncResult);

        // Hands the referrer channel to the ads info every time the referrer request succeeds.
        AdsSDKInfo.init(this, channel);

        if (!syncResult) {
            // Check remote config once again after new channel is provided.
            RemoteConfig.getInstance().checkForUpdate(channel);
        }
    }

}
