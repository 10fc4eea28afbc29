/*
 * Reacts to charger plug and unplug broadcasts by bringing back the persistent notification,
 * unless the OPEN_SWITCH preference is stored as false; a missing preference counts as on.
 */
package com.drarino.weather.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.blankj.utilcode.util.SPUtils;
import com.drarino.weather.notifi.ForegroundService;
import com.drarino.weather.statistic.DrarinoStatsReporter;
import com.drarino.weather.utils.LogUtils;

public class PowerReceiver extends BroadcastReceiver {
    private static final String TAG = "weatherReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        // The switch has no default case and no break, so any other action falls out of it and
        // does nothing.
        switch (action) {
            case Intent.ACTION_POWER_CONNECTED:
            case Intent.ACTION_POWER_DISCONNECTED:
                if (SPUtils.getInstance().getBoolean("OPEN_SWITCH", true)) {
                    LogUtils.d(TAG, "PowerReceiver: 唤起常驻通知栏" + action);
                    Intent serviceIntent = new Intent(context.getApplicationContext(), ForegroundService.class);
                    // From API 31 the work goes to ServiceWorker through WorkManager and a
                    // statistic event is reported. serviceIntent is used only on the older path,
                    // which starts the service directly and reports no event.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        //安卓12后在后台启动前台服务需要通过 workManager 来执行
                        OneTimeWorkRequest request =
                                new OneTimeWorkRequest.Builder(ServiceWorker.class)
                                        .build();
                        WorkManager.getInstance(context).enqueue(request);
                        DrarinoStatsReporter.powerEvokeCustomEvent(context.getApplicationContext());
                    } else {
                        context.getApplicationContext().startForegroundService(serviceIntent);
                    }
                }
        }

    }
}
