/*
 * A scheduled thread pool that logs the failures of the tasks it runs. ScheduledThreadPoolExecutor
 * wraps even execute() tasks in a Future that captures their exceptions, so afterExecute usually
 * receives no Throwable. printException therefore pulls the failure out of the finished Future and
 * logs its cause.
 */
package com.selrelia.android.weather.widget.util;

import android.util.Log;

import com.selrelia.android.utils.LogUtils;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class WidgetExecutor extends ScheduledThreadPoolExecutor {

    private static final String TAG = "WidgetExecutor";

    public WidgetExecutor(int corePoolSize) {
        super(corePoolSize);
        Log.i(TAG,"--------CustomedExecutor initialized------corePoolSize is： " + corePoolSize);

    }
    
    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        printException(r, t);
    }

    @Override
    protected void beforeExecute(Thread t, Runnable r) {
        super.beforeExecute(t, r);
        if (t != null) {
            long id = t.getId();
        }

        if (r != null) {
            long hashCode = r.hashCode();
        }
    }

    private void printException(Runnable runnable, Throwable t) {
        if (t == null && runnable instanceof Future<?>) {
            try {
                Future<?> future = (Future<?>) runnable;
                if (future.isDone()) {
                    // The isDone check avoids blocking on a periodic task that is still scheduled.
                    // get rethrows the task's failure wrapped in ExecutionException, whose cause
                    // is then logged.
                    future.get();
                }
            } catch (ExecutionException ee) {
                t = ee.getCause();
            } catch (InterruptedException | CancellationException ce) {
                // reset interrupt flag
                Thread.currentThread().interrupt();
            }
        }
        if (t != null) {
            LogUtils.d(TAG, " uncaughtException ",t);
        }
    }
}
