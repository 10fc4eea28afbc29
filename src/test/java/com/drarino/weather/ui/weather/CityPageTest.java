package com.drarino.weather.ui.weather;

import static com.zimi.weather.stub.Loopback.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.drarino.weather.R;
import com.drarino.weather.model.heweather.WarningBean;
import com.drarino.weather.ui.MainActivity;
import com.drarino.weather.ui.StandInScreens;
import com.drarino.weather.ui.weather.data.WeatherFetcher;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** 首页城市页的卡片打开各详情页，详情页显示替身服务器给的天气 */
@RunWith(RobolectricTestRunner.class)
public class CityPageTest extends StandInScreens {

    /** 首页第二页放该城市（第一页是定位城市，替身定位在北京），点类型为 type 的卡片，返回它发出的 intent */
    private static Intent tapCard(String cityId, String cityName, int type) throws Exception {
        // Beijing is saved first and the given city second, so the city under test lands on page
        // 1.
        saveCities("101010100", "Beijing", cityId, cityName);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager2 pager = main.findViewById(R.id.weatherViewPager);
        // The pager must have its two pages before page 1 can be selected.
        waitFor(() -> pager.getAdapter().getItemCount() == 2);
        pager.setCurrentItem(1, false);
        // FragmentStateAdapter tags each page fragment "f" followed by its item id, so this finds
        // the fragment for page 1, which exists only once that page is attached.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("f" + pager.getAdapter().getItemId(1)) != null);
        RecyclerView cards = main.getSupportFragmentManager().findFragmentByTag("f" + pager.getAdapter().getItemId(1))
                .requireView().findViewById(R.id.recycler_view);
        // A one-element array lets the lambda record the position; -1 means no card of that type
        // has been found yet.
        int[] at = {-1};
        waitFor(() -> {
            // Each matching position overwrites the previous one, so if several cards share a
            // type, the last one is tapped.
            for (int i = 0; i < cards.getAdapter().getItemCount(); i++)
                if (cards.getAdapter().getItemViewType(i) == type) at[0] = i;
            return at[0] >= 0;
        });
        // Scrolling first gives the card a bound view holder; a position off screen has none to
        // click.
        cards.scrollToPosition(at[0]);
        waitFor(() -> cards.findViewHolderForAdapterPosition(at[0]) != null);
        cards.findViewHolderForAdapterPosition(at[0]).itemView.performClick();
        // Robolectric records started activities without launching them, so the intent is returned
        // for the test to start.
        return shadowOf(main).getNextStartedActivity();
    }

    /** 替身的预警随当天天气而定：找一个今天有（或没有）预警的城市，返回 {id, 名称, 预警条数} */
    private static String[] cityWhereWarned(boolean warned) {
        // Beijing is left out of the candidates, so the chosen city never repeats the one tapCard
        // saves first.
        String[][] cities = {{"101020100", "Shanghai"}, {"2643743", "London"}, {"5128581", "New York"},
                {"1850147", "Tokyo"}, {"2147714", "Sydney"}};
        for (String[] c : cities) {
            List<WarningBean.Warning> warnings = new WeatherFetcher(ApplicationProvider.getApplicationContext())
                    .requestFetchWeatherData(c[0], c[1]).toBlocking().single().getWaring();
            // With warned true a city passes when its list is not empty, and with false when it is
            // empty; the count is stored as a string, e.g. "2", to fit the same array.
            if (warnings.isEmpty() != warned) return new String[]{c[0], c[1], "" + warnings.size()};
        }
        // If no candidate matches the case, the test stops here with an assertion error.
        throw new AssertionError("no stand-in city is " + (warned ? "" : "un") + "warned that day");
    }

    @Test
    public void hourCardShows72Hours() throws Exception {
        Intent intent = tapCard("101020100", "Shanghai", 1);
        // The tapped card's intent carries the city id and name for the detail screen.
        assertEquals("101020100", intent.getStringExtra("cityId"));
        assertEquals("Shanghai", intent.getStringExtra("cityName"));
        RecyclerView list = start(HourlyDetailsActivity.class, intent).findViewById(R.id.rv_list);
        // 72 rows match the hourly forecast length that the fetcher test also expects.
        waitFor(() -> list.getAdapter().getItemCount() == 72);
    }

    @Test
    public void dailyCardShows15Days() throws Exception {
        Intent intent = tapCard("2643743", "London", 2);
        // With a default of 0, the extra must be present and equal to -1 for this to pass.
        assertEquals(-1, intent.getIntExtra("jump_position", 0));
        DailyDetailsActivity days = start(DailyDetailsActivity.class, intent);
        TabLayout tabs = days.findViewById(R.id.tablayout);
        waitFor(() -> tabs.getTabCount() == 15);
        // The title shows London, the city name given in the tapped card's intent.
        assertEquals("London", days.getSupportActionBar().getTitle());
    }

    @Test
    public void tomorrowCardOpensTomorrow() throws Exception {
        String[] city = cityWhereWarned(false);
        Intent intent = tapCard(city[0], city[1], 8);
        // Position 1 is the page the detail screen must open on.
        assertEquals(1, intent.getIntExtra("jump_position", 0));
        ViewPager2 pager = start(DailyDetailsActivity.class, intent).findViewById(R.id.view_pager);
        // The adapter is checked first, since the current item means nothing before the pager is
        // filled.
        waitFor(() -> pager.getAdapter() != null && pager.getCurrentItem() == 1);
    }

    @Test
    public void lifeCardShowsIndicesPerDay() throws Exception {
        LifeIndexActivity life = start(LifeIndexActivity.class, tapCard("1850147", "Tokyo", 9));
        TabLayout tabs = life.findViewById(R.id.tablayout);
        // Three tabs and four items in the grid match the three days of four indices each that the
        // fetcher test expects.
        waitFor(() -> tabs.getTabCount() == 3);
        waitFor(() -> {
            RecyclerView grid = life.findViewById(R.id.lifeView);
            return grid != null && grid.getAdapter() != null && grid.getAdapter().getItemCount() == 4;
        });
    }

    @Test
    public void warningCardListsWarnings() throws Exception {
        String[] city = cityWhereWarned(true);
        RecyclerView list = start(WarnActivity.class, tapCard(city[0], city[1], 7)).findViewById(R.id.warn_list);
        // The row count must equal the warning count fetched for the same city in cityWhereWarned.
        assertEquals(Integer.parseInt(city[2]), list.getAdapter().getItemCount());
    }
}
