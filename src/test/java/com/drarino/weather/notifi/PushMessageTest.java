/*
 * Checks the push-message service by handing it a Firebase messaging-event intent through a
 * Robolectric service controller, then reading back the notification posted under id 3. The push
 * helper builds the intent with a fixed title and body, adds at most one data extra, runs create
 * then startCommand, and returns whatever is posted under that id. Each test then checks the
 * channel, the title, or the intent saved inside the content PendingIntent. The After hook resets
 * the shared Loopback helper after every test.
 */
package com.drarino.weather.notifi;

import static com.zimi.weather.stub.Loopback.posted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.drarino.weather.ui.IntentDispatcherActivity;
import com.drarino.weather.ui.setting.WebViewActivity;
import com.zimi.weather.stub.Loopback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 推送消息（带通知部分）按 data / webview_data 变成通知 id 3，点开分别是 IntentDispatcherActivity、WebViewActivity */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @After
    public void reset() {
        Loopback.reset();
    }

    private Notification push(String key, String value) {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("gcm.notification.title", "Weekend storm").putExtra("gcm.notification.body", "Read more");
        // A null key sends only the title and body extras, which is the case the last test expects
        // to post nothing.
        if (key != null) message.putExtra(key, value);
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        // The tests treat a null result here as no notification under id 3.
        return posted(app, 3);
    }

    @Test
    public void pushWithDataOpensTheDispatcher() {
        Notification n = push("data", "https://example.org/promo");
        assertEquals("com.zimi.weather.msg_channel", n.getChannelId());
        assertEquals("Weekend storm", n.extras.getString(Notification.EXTRA_TITLE));
        // getSavedIntent unwraps the single intent the content PendingIntent would launch on a
        // tap.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(IntentDispatcherActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("https://example.org/promo", tap.getStringExtra("data"));
    }

    @Test
    public void secondPushOpensItsOwnLink() {
        push("data", "https://example.org/first");
        // Both pushes post under the same id 3, so this checks that the tap intent carries the
        // second link and not the first.
        Intent tap = shadowOf(push("data", "https://example.org/second").contentIntent).getSavedIntent();
        assertEquals("https://example.org/second", tap.getStringExtra("data"));
    }

    @Test
    public void pushWithWebviewDataOpensTheWebPage() {
        // For webview_data the PendingIntent holds several intents, and index 1 is the web page
        // asserted below.
        Intent[] stack = shadowOf(push("webview_data", "https://example.org/news").contentIntent).getSavedIntents();
        Intent page = stack[1];
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.org/news", page.getStringExtra("url"));
        assertEquals("FIRBASE_PUSH_NEWS", page.getStringExtra("key"));
    }

    @Test
    public void pushWithoutEitherKeyPostsNothing() {
        assertNull(push(null, null));
    }
}
