/*
 * Brings back the persistent notification whenever a package is added, removed, replaced or fully
 * removed, provided the broadcast carries package data and OPEN_SWITCH is not false. On API 31 and
 * above it enqueues ServiceWorker and reports an event; older versions start ForegroundService
 * directly.
 */
package com.drarino.weather.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.blankj.utilcode.util.SPUtils;
import com.drarino.weather.notifi.ForegroundService;
import com.drarino.weather.statistic.DrarinoStatsReporter;
import com.drarino.weather.utils.LogUtils;

public class UnInstallReceiver extends BroadcastReceiver {
    private static final String TAG = "weatherReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        LogUtils.d(TAG, "UnInstallReceiver: " + action);
        // All four package actions share one path, so a replacement is handled like an install or
        // a removal. Other actions fall out of the switch.
        switch (action) {
            case Intent.ACTION_PACKAGE_ADDED:
            case Intent.ACTION_PACKAGE_REMOVED:
            case Intent.ACTION_PACKAGE_REPLACED:
            case Intent.ACTION_PACKAGE_FULLY_REMOVED:
                // getDataString gives the package URI as a string. A null or empty value skips the
                // rest, so a broadcast without data does nothing.
                String packageName = intent.getDataString();
                intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
                LogUtils.d(TAG, "UnInstallReceiver: " + packageName);
                // OPEN_SWITCH defaults to true, so the notification comes back unless the
                // preference was explicitly stored as false.
                if (!TextUtils.isEmpty(packageName) && SPUtils.getInstance().getBoolean("OPEN_SWITCH", true)) {
                    LogUtils.d(TAG, "UnInstallReceiver: 唤起常驻通知栏");
                    Intent intent2 = new Intent(context.getApplicationContext(), ForegroundService.class);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        //安卓12后在后台启动前台服务需要通过 workManager 来执行
                        OneTimeWorkRequest request =
                                new OneTimeWorkRequest.Builder(ServiceWorker.class)
                                        .build();
                        WorkManager.getInstance(context).enqueue(request);
                        DrarinoStatsReporter.uninstallEvokeCustomEvent(context.getApplicationContext());
                    } else {
                        context.getApplicationContext().startForegroundService(intent2);
                    }
                }
        }
    }
}
