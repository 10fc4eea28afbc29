/*
 * Shared test helpers. They start the local weather server and can write a remote-config JSON file
 * that points to it. They poll a condition while advancing the paused main looper, and wait until
 * the app's task and widget thread pools are idle and stay idle. They also reset singletons that
 * outlive an Application, and read posted notifications.
 */
package com.zimi.weather.stub;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.drarino.weather.R;
import com.drarino.weather.notifi.NotificationManage;
import com.selrelia.android.utils.taskscheduler.TaskScheduler;
import com.selrelia.android.weather.widget.util.WidgetThreadManager;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/** 测试共用：本机替身服务器（随测试的 JVM 结束，每个测试类一个 JVM）与指向它的远程配置，等待异步结果，读取通知 */
public final class Loopback {

    /** 启动替身服务器（已启动则沿用），返回其地址 */
    public static String serve() throws Exception {
        // Port 0 lets WeatherStubServer.start pick a free port, and that port is placed into the
        // returned base URL.
        return "http://127.0.0.1:" + WeatherStubServer.start(0) + "/";
    }

    /** 另让远程配置指向替身；extra 为追加的 JSON 成员，如 ",\"notifiShowDelay\":0" */
    public static String start(String extra) throws Exception {
        String base = serve();
        // The file is removed when the JVM exits, so each call leaves a temporary config behind
        // for the rest of the run.
        File config = File.createTempFile("remote_config", ".json");
        config.deleteOnExit();
        // For example, start(",\"notifiShowDelay\":0") writes the three API URLs set to base, the
        // weatherKey, and then ,"notifiShowDelay":0, so extra must begin with a comma to keep the
        // JSON valid.
        Files.writeString(config.toPath(), "{\"weatherApi\":\"" + base + "\",\"weatherCfApi\":\"" + base + "\",\"horoscopeCfApi\":\""
                + base + "\",\"weatherKey\":\"" + WeatherStubServer.KEY + "\"" + extra + "}");
        System.setProperty("firebase.remoteconfig.file", config.getPath());
        return base;
    }

    /** 主线程与后台线程交替推进（主线程的钟每轮走 100 毫秒），直到条件成立；慢机器上最多等 60 秒 */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // nanoTime is used for the deadline because it is not affected by wall-clock changes.
        long end = System.nanoTime() + Duration.ofSeconds(60).toNanos();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.nanoTime() < end);
            // The real sleep lets background threads run. idleFor then moves the paused
            // main-looper clock 100 ms and runs messages that have become due, so delayed posts
            // also fire.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * 等应用的后台线程池（TaskScheduler、桌面组件的线程池）做完手上的事。测试结束时要关数据库，
     * 还在跑的任务会用这个测试的 Application 重新打开它，下一个测试就落到这个测试的数据库上。
     */
    public static void settle() throws Exception {
        // With a condition that is always true, this returns as soon as both pools are idle and
        // finish no task between two checks.
        waitForSettled(() -> true);
    }

    /**
     * 如 waitFor，但只在这两个线程池闲着时看条件，看完仍闲着、其间没做完任务才算数：桌面组件在组件线程池里重绘，
     * 先清空再填，重绘当中读到或点到的组件可能是空的。条件成立后只要不推进主线程，就可以接着读、点组件。
     */
    public static void waitForSettled(BooleanSupplier condition) throws Exception {
        // Both executors are read by reflection from static fields, so the same pool objects are
        // watched across every poll.
        ThreadPoolExecutor[] pools = {pool(TaskScheduler.class, "sExecutor"), pool(WidgetThreadManager.class, "mScheduledExecutor")};
        waitFor(() -> {
            long done = idle(pools);
            // Suppose the first idle call returns 7 completed tasks and the condition holds. If
            // the second call also returns 7, nothing ran in between. A result of 8 or -1 makes
            // this poll fail and retry. Because && stops early, the condition is read only while
            // the pools are idle.
            return done >= 0 && condition.getAsBoolean() && idle(pools) == done;
        });
    }

    /** 线程池都闲着时返回它们做完的任务总数，否则 -1 */
    private static long idle(ThreadPoolExecutor[] pools) {
        long done = 0;
        for (ThreadPoolExecutor p : pools) {
            // Any running task or queued task counts as busy; for the scheduled executor, a
            // delayed task still in its queue also counts.
            if (p.getActiveCount() > 0 || !p.getQueue().isEmpty()) {
                return -1;
            }
            // Completed counts are summed, so a task finishing in either pool changes the total.
            done += p.getCompletedTaskCount();
        }
        return done;
    }

    private static ThreadPoolExecutor pool(Class<?> owner, String field) throws Exception {
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        // The fields are static, so get(null) reads them without an instance; a field of any other
        // type fails the cast.
        return (ThreadPoolExecutor) f.get(null);
    }

    /** Robolectric 每个测试换一个 Application，blankj 的 SPUtils 与 NotificationManage 却还握着上一个的：清掉，如同新装 */
    public static void reset() {
        SPUtils.getInstance().clear();
        NotificationManage.getInstance().mNManager = null;
    }

    public static Notification posted(Context context, int id) {
        // Returns null when no notification with this id is posted.
        return shadowOf(context.getSystemService(NotificationManager.class)).getNotification(id);
    }

    /** 常驻通知（id 1）展开视图里的城市名 */
    public static String cityShown(Context context) {
        Notification n = posted(context, 1);
        // The expanded view is inflated into a new FrameLayout, and null is returned when
        // notification 1 is absent.
        return n == null ? null : ((TextView) n.bigContentView.apply(context, new FrameLayout(context))
                .findViewById(R.id.tv_card_city_name)).getText().toString();
    }
}
