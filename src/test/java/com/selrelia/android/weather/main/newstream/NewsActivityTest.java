/*
 * Opens NewsActivity with Robolectric against a news feed served on the loopback address, waits
 * for the loading view to hide, then checks a headline and that tapping it starts WebViewActivity
 * with a local URL. A second test recreates the activity, as a rotation would, and checks that the
 * adapter still holds the same number of items.
 */
package com.selrelia.android.weather.main.newstream;

import static com.zimi.weather.stub.Loopback.waitFor;
import static com.zimi.weather.stub.Loopback.waitForSettled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarino.weather.ui.setting.WebViewActivity;
import com.selrelia.android.weather.R;
import com.zimi.weather.stub.Loopback;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;

/**
 * 新闻页显示本机替身服务器的新闻，点一条在应用内网页打开。
 */
@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    @BeforeClass
    public static void pointServersAtLoopback() throws Exception {
        // This is set once per class before any activity is built, so every news request in these
        // tests goes to the URL returned by Loopback.serve().
        System.setProperty("infohub.news.url", Loopback.serve());
    }

    @Test
    public void feedShowsNewsAndOpensTheTappedOne() throws Exception {
        Locale.setDefault(Locale.UK);
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        RecyclerView list = news.findViewById(R.id.recycler_news);
        waitFor(() -> news.findViewById(R.id.loading_rl).getVisibility() == View.GONE);
        // The last attached row is the one checked and then tapped.
        View row = list.getChildAt(list.getChildCount() - 1);
        String title = ((TextView) row.findViewById(R.id.item_news_title)).getText().toString();
        assertTrue(title, title.contains("London"));

        row.performClick();
        Intent web = shadowOf(news).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The url extra must point at the loopback host, showing that the tapped item's link came
        // from the local feed.
        assertTrue(web.getStringExtra("url").startsWith("http://127.0.0.1:"));
    }

    @Test
    public void rotationKeepsOnePageOfNews() throws Exception {
        Locale.setDefault(Locale.UK);
        ActivityController<NewsActivity> controller = Robolectric.buildActivity(NewsActivity.class).setup();
        waitForSettled(() -> controller.get().findViewById(R.id.loading_rl).getVisibility() == View.GONE);
        // Idling the main looper runs any posted UI work before the item count is read.
        shadowOf(Looper.getMainLooper()).idle();
        int rows = ((RecyclerView) controller.get().findViewById(R.id.recycler_news)).getAdapter().getItemCount();

        // 旋转后活动重建，ViewModel 留下；列表应仍只有一页，不是旧页再叠上新页
        controller.recreate();
        waitForSettled(() -> controller.get().findViewById(R.id.loading_rl).getVisibility() == View.GONE);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = controller.get().findViewById(R.id.recycler_news);
        assertEquals(rows, list.getAdapter().getItemCount());
    }
}
