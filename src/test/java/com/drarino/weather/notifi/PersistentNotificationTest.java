/*
 * Robolectric tests of the ongoing notification with id 1, run against the Loopback server, which
 * is started once for the class and reset after each test. They check four things: app start
 * enqueues keep-alive work, the foreground service posts the first city's weather, the keep-alive
 * worker reposts it after all notifications are cancelled, and turning OPEN_SWITCH off keeps it
 * from being posted. waitFor polls until the asynchronous weather fetch shows the expected city.
 */
package com.drarino.weather.notifi;

import static com.zimi.weather.stub.Loopback.cityShown;
import static com.zimi.weather.stub.Loopback.posted;
import static com.zimi.weather.stub.Loopback.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.TestListenableWorkerBuilder;

import com.blankj.utilcode.util.SPUtils;
import com.drarino.weather.receiver.ReceiverWorker;
import com.selrelia.android.weather.ui.MainWeatherActivity;
import com.zimi.weather.stub.Loopback;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 常驻通知栏（id 1）：应用启动排入保活任务；前台服务、保活任务显示首个城市（替身服务器把无坐标的查询定位到北京）的实况天气；
 * 开关关闭时保活任务不再显示。
 */
@RunWith(RobolectricTestRunner.class)
public class PersistentNotificationTest {
    /**
     * Robolectric creates the application before each test, so its start-up work has already run
     * when a test body begins.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    @BeforeClass
    public static void pointServersAtLoopback() throws Exception {
        Loopback.start("");
    }

    @After
    public void reset() {
        Loopback.reset();
    }

    @Test
    public void appStartQueuesKeepAliveWork() throws Exception {
        // Exactly one enqueued item must carry the keep-alive tag, while the ReceiverWorker tag
        // needs only at least one.
        assertEquals(1, enqueued("tag_keep_work"));
        assertTrue(enqueued(ReceiverWorker.class.getName()) > 0);
    }

    private long enqueued(String tag) throws Exception {
        // get blocks on the WorkManager future, and only items still in the ENQUEUED state are
        // counted.
        return WorkManager.getInstance(app).getWorkInfosByTag(tag).get().stream()
                .filter(w -> w.getState() == WorkInfo.State.ENQUEUED).count();
    }

    @Test
    public void foregroundServiceShowsFirstCityNowWeather() throws Exception {
        // startCommand(0, 1) delivers a start with flags 0 and start id 1, the same path the
        // system uses to start the service.
        ForegroundService service = Robolectric.buildService(ForegroundService.class).create().startCommand(0, 1).get();
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        waitFor(() -> "Beijing".equals(cityShown(app)));
        assertEquals("com.zimi.weather", posted(app, 1).getChannelId());
        // The saved intents form the back stack that the content intent launches; the last one is
        // the screen that opens.
        Intent[] stack = shadowOf(posted(app, 1).contentIntent).getSavedIntents();
        assertEquals(MainWeatherActivity.class.getName(), stack[stack.length - 1].getComponent().getClassName());
    }

    @Test
    public void keepAliveWorkRepostsWeatherAndRetries() throws Exception {
        TestListenableWorkerBuilder.from(app, ReceiverWorker.class).build().doWork();
        waitFor(() -> "Beijing".equals(cityShown(app)));
        // Cancelling everything first means that the city seen after the next step can only come
        // from KeepLiveWork.
        app.getSystemService(NotificationManager.class).cancelAll();

        ListenableWorker.Result result = TestListenableWorkerBuilder.from(app, KeepLiveWork.class).build().startWork().get();
        // Even after reposting, the worker returns retry, which asks WorkManager to run it again
        // later.
        assertEquals(ListenableWorker.Result.retry(), result);
        assertEquals("Beijing", cityShown(app));
    }

    @Test
    public void switchOffKeepsTheNotificationAway() throws Exception {
        SPUtils.getInstance().put("OPEN_SWITCH", false);
        ListenableWorker.Result result = TestListenableWorkerBuilder.from(app, KeepLiveWork.class).build().startWork().get();
        assertEquals(ListenableWorker.Result.retry(), result);
        // With the switch off, nothing with id 1 is posted, yet the worker still returns retry.
        assertNull(posted(app, 1));
    }
}
