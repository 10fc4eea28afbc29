/*
 * Drives the receivers and worker directly, then polls Loopback helpers until the expected
 * notification shows up. The BeforeClass hook starts the Loopback servers with extra remote-config
 * fields, and the After hook resets them. The two unlock tests call ScreenReceiver.onReceive with
 * a user-present intent and wait for id 2. The power test first runs ReceiverWorker and then sends
 * a real broadcast. Notifications are inspected through the intents saved in their PendingIntents
 * and through their expanded RemoteViews.
 */
package com.drarino.weather.receiver;

import static com.zimi.weather.stub.Loopback.cityShown;
import static com.zimi.weather.stub.Loopback.posted;
import static com.zimi.weather.stub.Loopback.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.testing.TestListenableWorkerBuilder;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.drarino.weather.R;
import com.drarino.weather.notifi.CloseNotifiService;
import com.drarino.weather.notifi.MyFirebaseMessagingService;
import com.drarino.weather.utils.ConstUtils;
import com.zimi.weather.stub.Loopback;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 解锁后（延时与间隔在远程配置里设为 0，全天都算“今日”时段）显示首个城市（北京）的下一条今日通知（id 2），其“关闭”按钮关掉它；
 * 接上或拔下电源重新显示常驻通知（id 1）。替身服务器把无坐标的城市查询定位到北京。
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @BeforeClass
    public static void pointServersAtLoopback() throws Exception {
        // The fragment begins with a comma, so it only makes sense as further fields inside a JSON
        // object; zero delay and interval plus a 00:00 to 23:59 window keep the today notification
        // from being held back.
        Loopback.start(",\"notifiShowDelay\":0,\"tomorrowShowInterval\":0,\"todayNotifiStartTime\":\"00:00\",\"todayNotifiEndTime\":\"23:59\"");
    }

    @After
    public void reset() {
        Loopback.reset();
    }

    @Test
    public void unlockShowsNextTodayNotificationThatCloseCancels() throws Exception {
        new ScreenReceiver().onReceive(app, new Intent(Intent.ACTION_USER_PRESENT));
        // The notification can appear after onReceive returns, so the test polls for id 2 instead
        // of asserting at once.
        waitFor(() -> posted(app, 2) != null);
        Notification n = posted(app, 2);
        assertEquals("com.zimi.weather.warn", n.getChannelId());
        Intent[] stack = shadowOf(n.contentIntent).getSavedIntents();
        // Index 1 of the saved intent stack is the activity that receives the city name.
        assertEquals("Beijing", stack[1].getStringExtra("cityName"));

        // bigContentView is inflated into a throwaway FrameLayout so the close button exists as a
        // real view whose click fires its PendingIntent.
        n.bigContentView.apply(app, new FrameLayout(app)).findViewById(R.id.close).performClick();
        // The click only records a service start; the test must run CloseNotifiService with that
        // intent itself before id 2 is cancelled.
        Intent close = shadowOf(app).getNextStartedService();
        assertEquals(CloseNotifiService.class.getName(), close.getComponent().getClassName());
        Robolectric.buildService(CloseNotifiService.class, close).create().startCommand(0, 1);
        assertNull(posted(app, 2));
    }

    @Test
    public void pushedNewsLeavesTheTodayNotificationItsOwnTap() throws Exception {
        new ScreenReceiver().onReceive(app, new Intent(Intent.ACTION_USER_PRESENT));
        waitFor(() -> posted(app, 2) != null);
        // The KEY_EVENT extra is captured before the news push, so the final assertion can detect
        // whether posting id 3 changed the tap intent of id 2.
        String event = shadowOf(posted(app, 2).contentIntent).getSavedIntent().getStringExtra(ConstUtils.KEY_EVENT);

        // 推送的新闻（id 3）与今日通知同时留在通知栏
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("gcm.notification.title", "Weekend storm").putExtra("webview_data", "https://example.org/news");
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        assertNotNull(posted(app, 3));
        assertEquals(event, shadowOf(posted(app, 2).contentIntent).getSavedIntent().getStringExtra(ConstUtils.KEY_EVENT));
    }

    @Test
    public void powerChangeRevivesTheWeatherNotification() throws Exception {
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
        // 注册接收器的任务（同时让常驻通知跟随天气事件）
        TestListenableWorkerBuilder.from(app, ReceiverWorker.class).build().doWork();
        waitFor(() -> "Beijing".equals(cityShown(app)));
        // Clearing all notifications makes the next wait prove that the power broadcast itself
        // re-posted the ongoing notification, not the earlier worker run.
        app.getSystemService(NotificationManager.class).cancelAll();

        // A real broadcast is sent rather than calling onReceive, so it must reach the receivers
        // the worker registered.
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        waitFor(() -> "Beijing".equals(cityShown(app)));
    }
}
