/*
 * WorkManager task that keeps the weather notification present: when the OPEN_SWITCH preference is
 * on and it runs in the main process, it shows the notification directly on Android 12 and later,
 * or starts ForegroundService on older versions.
 */
package com.drarino.weather.notifi;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.SPUtils;
import com.drarino.weather.statistic.DrarinoStatsReporter;
import com.drarino.weather.utils.LogUtils;

public class KeepLiveWork extends Worker {

    private Context mContext;
    private final static String TAG = "KeepLiveWork";

    public KeepLiveWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        mContext = context;
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        LogUtils.d(TAG, "进程是否存在：" + ProcessUtils.isMainProcess());
        //判断进程开关是否打开，进程在不在
        if (!SPUtils.getInstance().getBoolean("OPEN_SWITCH", true)) {
            return ListenableWorker.Result.retry();
        } else if (!ProcessUtils.isMainProcess()) {
            return ListenableWorker.Result.retry();
        }

        Intent service = new Intent(mContext, ForegroundService.class);
        // From Android 12, starting a foreground service from the background is restricted, so the
        // custom notification is posted directly and an evoke event is reported instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            NotificationManage.getInstance().showCustomNotification(mContext);


            DrarinoStatsReporter.evokeCustomEvent(mContext);

        } else {
            mContext.startForegroundService(service);
        }
        // Every path returns retry, so WorkManager runs the worker again after its backoff delay.
        return ListenableWorker.Result.retry();
    }
}
