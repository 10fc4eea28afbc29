/*
 * Runs under WorkManager when a receiver needs the persistent notification on API 31 and above,
 * and shows it through NotificationManage's showCustomNotification rather than by starting
 * ForegroundService.
 */
package com.drarino.weather.receiver;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.drarino.weather.notifi.NotificationManage;
import com.drarino.weather.utils.LogUtils;

public class ServiceWorker extends Worker {
    private static final String TAG = "ServiceWorker";
    private Context mContext;

    public ServiceWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        mContext = context;
    }

    @NonNull
    @Override
    public Result doWork() {
        LogUtils.d(TAG, "卸载后台启动服务");
        NotificationManage.getInstance().showCustomNotification(mContext);
        // Always succeeds, so no retry is scheduled.
        return Result.success();
    }
}
