/*
 * Registers the screen and power receivers at runtime when WorkManager runs this task, records
 * that in the app_init_receiver preference, and then sets up notification live-data observation.
 * Both receivers are registered on the context the worker was given at construction.
 */
package com.drarino.weather.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.blankj.utilcode.util.SPUtils;
import com.drarino.weather.notifi.NotificationManage;
import com.drarino.weather.utils.LogUtils;

/**
 * 注册receiver的任务
 */
public class ReceiverWorker extends Worker {

    private static final String TAG = "ReceiverWorker";
    private Context mContext;

    public ReceiverWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        mContext = context;
    }


    /**
     * 注册 screen的Receiver广播，
     * Android8.0 以后静态注册receiver要求显式强制在manifest中注册receiver
     * 我们通过workManager 安排任务
     */
    private void initReceiver() {
        ScreenReceiver screenReceiver = new ScreenReceiver();
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_USER_PRESENT);
        // Each run registers new receiver instances and none are unregistered here, so a second
        // run leaves two of each listening.
        mContext.registerReceiver(screenReceiver, screenFilter);
        // The flag below makes ForegroundService skip both of its receivers, so the power one is
        // registered here too.
        IntentFilter powerFilter = new IntentFilter();
        powerFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        powerFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        mContext.registerReceiver(new PowerReceiver(), powerFilter);
        // Written only after both registrations have been made.
        SPUtils.getInstance().put("app_init_receiver", true);

    }

    @NonNull
    @Override
    public Result doWork() {
        LogUtils.d(TAG, "注册 receiver");
        //监听 screen和user_presetn
        initReceiver();
        //添加livedata 可监听状态变化
        NotificationManage.getInstance().initNotifiLiveBus(mContext);

        // Always reports success, so WorkManager never retries this task.
        return Result.success();
    }
}
