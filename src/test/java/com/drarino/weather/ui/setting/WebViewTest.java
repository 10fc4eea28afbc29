/*
 * Tests WebViewActivity through two entry points: the settings EULA row and the PendingIntent
 * built for pushed news. Each path checks the URL the shadow WebView last loaded; the EULA path
 * also checks the action bar title. For news, the test takes the registered WeatherJsInterface and
 * calls its methods as page script would. trackRequest sends its request to the Loopback server,
 * and the reply comes back as evaluated JavaScript whose single-quoted argument is Base64-encoded
 * JSON.
 */
package com.drarino.weather.ui.setting;

import static com.zimi.weather.stub.Loopback.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.util.Base64;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.blankj.utilcode.util.SPUtils;
import com.drarino.weather.R;
import com.drarino.weather.notifi.PendingIntentManager;
import com.drarino.weather.ui.StandInScreens;
import com.zimi.weather.stub.Loopback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;

/** 网页界面：extra 里的 url/key 决定加载的页面和标题；新闻页带 JS 接口 */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest extends StandInScreens {

    @Test
    public void privacyRowOpensPrivacyPage() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.eula).performClick();
        Intent intent = shadowOf(setting).getNextStartedActivity();
        assertEquals("PRIVACY", intent.getStringExtra("key"));
        WebViewActivity web = start(WebViewActivity.class, intent);
        // ShadowWebView records the last requested URL, so the url extra is compared without
        // loading any page.
        assertEquals(intent.getStringExtra("url"), shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(web.getString(R.string.setting_eula), web.getSupportActionBar().getTitle());
    }

    @Test
    public void pushNewsPageAnswersItsScript() throws Exception {
        String base = Loopback.serve();
        PendingIntent tap = PendingIntentManager.getInstance().getNewsIntent(ApplicationProvider.getApplicationContext(),
                base + "news/1", WebViewActivity.KEY_PUSH_NEWS, null);
        // 通知的返回栈：首页、网页、启动页
        WebViewActivity web = start(WebViewActivity.class, shadowOf(tap).getSavedIntents()[1]);
        ShadowWebView page = shadowOf((WebView) web.findViewById(R.id.web_view));
        assertEquals(base + "news/1", page.getLastLoadedUrl());

        WeatherJsInterface js = (WeatherJsInterface) page.getJavascriptInterface("WeatherJsInterface");
        // The value is stored after the interface was created but before getUserInfo, so its
        // presence shows the value is read at call time.
        SPUtils.getInstance().put("ad_gaid", "gaid-42");
        assertTrue(js.getUserInfo().contains("\"device\":\"gaid-42\""));
        js.trackRequest(base + "v1/evts", "{\"data\":[{\"target\":{\"id\":\"n1\"}}]}");
        // The reply arrives after the HTTP call completes, so the test polls for the evaluated
        // script.
        waitFor(() -> page.getLastEvaluatedJavascript() != null);
        String script = page.getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("javascript:readyForPullUp('"));
        // split("'")[1] takes the text between the first pair of single quotes, the Base64
        // payload, which is decoded as UTF-8.
        String reply = new String(Base64.decode(script.split("'")[1], Base64.DEFAULT), StandardCharsets.UTF_8);
        // The request carried one event, so the reply is checked for a count of 1.
        assertTrue(reply, reply.contains("\"count\":1"));
    }
}
