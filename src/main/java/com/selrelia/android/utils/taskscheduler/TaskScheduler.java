/*
 * Runs work either on a shared cached thread pool or on the main thread.
 */
package com.selrelia.android.utils.taskscheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程池与主线程执行
 */
public class TaskScheduler {

    /**
     * A cached pool starts a new thread for each concurrent task and reuses idle threads; nothing
     * here shuts it down.
     */
    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();

    public static void execute(Runnable task) {
        sExecutor.execute(task);
    }

    public static void runOnUIThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // On the main thread the task runs synchronously before this method returns; on any
            // other thread it is posted and runs later.
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
