/*
 * Exercises the star-chart flow against Loopback horoscope data. pick sets up StarChartActivity,
 * scrolls its grid until the wanted cell is bound, clicks it, and opens
 * ConstellationDetailActivity from the intent that click started. The horoscope test fetches the
 * same sign through WeatherFetcher and waits for the detail header to show the first line of that
 * text. The lock test unlocks one sign, then picks it again to check that StarChartFetcher keeps
 * it unlocked.
 */
package com.drarino.weather.ui.constellation;

import static com.zimi.weather.stub.Loopback.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.drarino.weather.R;
import com.drarino.weather.model.constellation.Constellation;
import com.drarino.weather.ui.StandInScreens;
import com.drarino.weather.ui.constellation.data.StarChartFetcher;
import com.drarino.weather.ui.weather.data.WeatherFetcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 星座：选星座打开详情，详情显示替身服务器的运势；8 小时锁由激励广告解开 */
@RunWith(RobolectricTestRunner.class)
public class ConstellationTest extends StandInScreens {

    /** 在星座表里点第 position 个星座，打开它的详情页 */
    private static ConstellationDetailActivity pick(int position) throws Exception {
        StarChartActivity chart = Robolectric.buildActivity(StarChartActivity.class).setup().get();
        RecyclerView grid = chart.findViewById(R.id.recycler_view);
        // scrollToPosition only requests a layout, so the test waits until the holder for that
        // position is bound before clicking it.
        grid.scrollToPosition(position);
        waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        return start(ConstellationDetailActivity.class, shadowOf(chart).getNextStartedActivity());
    }

    @Test
    public void pickedSignShowsTodaysHoroscope() throws Exception {
        // Grid position 4 is expected to be Leo, as the tag assertion confirms.
        ConstellationDetailActivity detail = pick(4);
        assertEquals("Leo", StarChartFetcher.getConstellationTag());
        assertEquals(detail.getString(R.string.Leo), detail.getSupportActionBar().getTitle());
        // toBlocking().single() blocks on the RxJava observable for its one emission, giving the
        // Loopback data for Leo.
        Constellation leo = new WeatherFetcher(ApplicationProvider.getApplicationContext()).requestHoroscopeData("Leo").toBlocking().single();
        // Only the first line is compared: the first entry's text is trimmed, split on newlines,
        // and element 0 is trimmed again.
        String today = leo.getLists().get(0).getText().trim().split("\n")[0].trim();
        waitFor(() -> {
            RecyclerView list = detail.findViewById(R.id.constellation_view);
            // Every step allows null, because on early polls the list, its header or the text
            // layout may not exist yet.
            RecyclerView.ViewHolder header = list == null ? null : list.findViewHolderForAdapterPosition(0);
            ViewGroup text = header == null ? null : header.itemView.findViewById(R.id.justify_layout);
            return text != null && text.getChildCount() > 0 && ((TextView) text.getChildAt(0)).getText().toString().equals(today);
        });
    }

    @Test
    public void rewardedAdLiftsTheLockForEightHours() throws Exception {
        ConstellationDetailActivity detail = pick(0);
        View lock = detail.findViewById(R.id.item_lock_view);
        waitFor(() -> lock.getVisibility() == View.VISIBLE);
        // The click goes through the rewarded ad, and the wait below confirms that it ends with
        // the lock hidden.
        lock.performClick();
        waitFor(() -> lock.getVisibility() == View.GONE);
        assertFalse(StarChartFetcher.getIsShowLockView("Aries"));
        // 8 小时内再打开不再上锁
        ConstellationDetailActivity again = pick(0);
        // Waits for the new detail list so that the lock view's visibility is read after the page
        // has set it.
        waitFor(() -> ((RecyclerView) again.findViewById(R.id.constellation_view)) != null);
        assertEquals(View.GONE, again.findViewById(R.id.item_lock_view).getVisibility());
    }
}
