/*
 * Installs a process-wide default uncaught-exception handler that logs the throwable and its
 * cause, waits half a second, then ends the process; any handler set before is replaced, not
 * called.
 */
package com.selrelia.android.common.analytics;

import android.content.Context;

import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.utils.SystemUtils;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final Context mContext;

    private CrashHandler(Context context) {
        mContext = context;
    }

    @Override
    public void uncaughtException(Thread t, Throwable ex) {

        LogUtils.wtf("CrashHandler", ex);
        try {
            LogUtils.d("CrashHandler", "error : ", ex);

            //记录下crash的原因，日后哪里崩溃查哪里。
            String message = "app crash error : " + SystemUtils.getExceptionCause(ex);
            LogUtils.d("CrashHandler", message);
            // The pause delays exit by 500 ms after logging.
            Thread.sleep(500);
        } catch (Exception e) {
            LogUtils.d("CrashHandler", "error : ", ex);
        }
        // The process exits with status 0 whatever the error.
        System.exit(0);
    }

    public static void initCrashHandler(Context context) {
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(context));
    }
}
