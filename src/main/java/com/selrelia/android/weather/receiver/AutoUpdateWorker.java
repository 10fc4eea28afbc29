package com.selrelia.android.weather.receiver;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * 主要用于通过 WorkManager 执行天气数据的更新
 */
public class AutoUpdateWorker extends Worker {

    private static final String TAG = "AutoWeatherWork";

    /**
     * @param context   The application {@link Context}
     * @param workerParams Parameters to setup the internal state of this worker
     */
    public AutoUpdateWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Any exception becomes a failure, so WorkManager does not retry this run; normal completion
     * reports success.
     */
    @NonNull
    @Override
    public Result doWork() {
        try {
            ZMWorkManger.doAutoUpdateWeather(getApplicationContext(), false); // 这里使用的是application的context
            return Result.success();
        } catch (Exception ie) {
            return Result.failure();
        }
    }
}
