/*
 * Launches MainWeatherActivity with push extras and checks where each extra sends the user. A
 * "data" URL is passed on to IntentDispatcherActivity and the launcher finishes. A "webview_data"
 * URL opens MainActivity with a WebViewActivity started after it. A "closeNotifi" id cancels that
 * posted notification. Each test reads the started intents from the launcher's Robolectric shadow
 * and resets shared singletons afterwards.
 */
package com.selrelia.android.weather.ui;

import static com.zimi.weather.stub.Loopback.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.drarino.weather.ui.IntentDispatcherActivity;
import com.drarino.weather.ui.MainActivity;
import com.drarino.weather.ui.setting.WebViewActivity;
import com.zimi.weather.stub.Loopback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** 启动页：推送附带的 data / webview_data / closeNotifi（冷启动见 MainLaunchTest） */
@RunWith(RobolectricTestRunner.class)
public class LauncherAdAndPushTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @After
    public void reset() {
        // Runs after every test, so SPUtils values and the notification manager are not carried
        // into the next test's Application.
        Loopback.reset();
    }

    private Activity launch(Intent extras) {
        // Starting from the package's launch intent gives the activity the action and categories
        // of a home-screen tap; putExtras then adds the push extras to that intent.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).putExtras(extras);
        // setup() takes the activity through create, start and resume, so any redirect made in
        // those callbacks has already been queued.
        return Robolectric.buildActivity(MainWeatherActivity.class, intent).setup().get();
    }

    /** 启动页启动的界面，后启动的在前 */
    private List<Intent> started(Activity launcher, int count) throws InterruptedException {
        List<Intent> all = new ArrayList<>();
        // The launcher may start its next screens after a delay, so this polls while
        // Loopback.waitFor advances the main looper. Intents drained on earlier polls stay in all,
        // and more than count may be returned.
        waitFor(() -> {
            // Drains every intent queued on the shadow since the last poll; getNextStartedActivity
            // returns null once the queue is empty.
            for (Intent i; (i = shadowOf(launcher).getNextStartedActivity()) != null; ) all.add(i);
            return all.size() >= count;
        });
        return all;
    }

    @Test
    public void pushDataGoesToTheDispatcher() throws Exception {
        Activity launcher = launch(new Intent().putExtra("data", "https://example.org/promo"));
        Intent next = started(launcher, 1).get(0);
        assertEquals(IntentDispatcherActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://example.org/promo", next.getStringExtra("data"));
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void pushWebviewDataOpensThePageOverHome() throws Exception {
        List<Intent> next = started(launch(new Intent().putExtra("webview_data", "https://example.org/news")), 2);
        // Index 1 is home and index 0 is the web page, so the page was started after MainActivity
        // and sits over it.
        assertEquals(MainActivity.class.getName(), next.get(1).getComponent().getClassName());
        assertEquals(WebViewActivity.class.getName(), next.get(0).getComponent().getClassName());
        assertEquals("https://example.org/news", next.get(0).getStringExtra("url"));
        assertEquals("FIRBASE_PUSH_NEWS", next.get(0).getStringExtra("key"));
    }

    @Test
    public void notificationTapClosesThatNotification() {
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // A real notification is posted under id 2 on the channel the app uses, so cancelling it
        // can be observed.
        nm.notify(2, new Notification.Builder(app, "com.zimi.weather.warn").setSmallIcon(android.R.drawable.sym_def_app_icon).build());
        launch(new Intent().putExtra("closeNotifi", 2));
        // A null lookup means the notification with id 2 was cancelled while the launcher was
        // created.
        assertNull(shadowOf(nm).getNotification(2));
    }
}
