/*
 * Drives the city-management screen end to end in Robolectric. openAndAdd opens the screen from
 * the main screen's menu and adds a city by clicking a search suggestion, leaving the main
 * activity, the captured request intent, the management activity and its city list in fields for
 * the tests. One test deletes a row, backs out and hands the result to the main screen to check
 * its pager. The other fills the list to eight and checks that the add is refused with a toast and
 * that no change is reported.
 */
package com.drarino.weather.ui.weather;

import static com.zimi.weather.stub.Loopback.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager2.widget.ViewPager2;

import com.drarino.weather.R;
import com.drarino.weather.ui.MainActivity;
import com.drarino.weather.ui.StandInScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 城市管理：经替身服务器搜索、添加、删除城市，首页按返回结果换城市 */
@RunWith(RobolectricTestRunner.class)
public class CityManageTest extends StandInScreens {
    private MainActivity main;
    /**
     * The intent the main screen started for a result; receiveResult is given this same intent so
     * the reply reaches the main activity.
     */
    private Intent request;
    private CityManageActivity manage;
    /**
     * The saved-city list on the management screen, whose item count each test waits on and
     * checks.
     */
    private RecyclerView list;

    /** 从首页菜单打开城市管理，在搜索框输入城市名，点第一条建议 */
    private void openAndAdd(int cities, String name) throws Exception {
        // 手指操作的手机处于触摸模式：搜索框失去焦点后焦点不会回到它身上
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_city);
        // Robolectric only records an activity started for a result, so the intent is taken here
        // and the screen is built from it through start().
        request = shadowOf(main).getNextStartedActivityForResult().intent;
        manage = start(CityManageActivity.class, request);
        list = manage.findViewById(R.id.rv_city_list);
        // The saved rows must be in place first, so the count checked after the add is the old
        // count plus one, e.g. 2 before and 3 after.
        waitFor(() -> list.getAdapter().getItemCount() == cities);
        SearchView search = manage.findViewById(R.id.search_view);
        search.setIconified(false);
        // Passing false sets the text without submitting it, so the add comes from clicking a
        // suggestion, not from the query.
        search.setQuery(name, false);
        RecyclerView suggestions = manage.findViewById(R.id.search_suggestions);
        // Suggestions arrive asynchronously, so the first row is awaited before it is clicked.
        waitFor(() -> suggestions.findViewHolderForAdapterPosition(0) != null);
        suggestions.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    @Test
    public void searchAddDeleteAndReturn() throws Exception {
        saveCities("101010100", "Beijing", "101020100", "Shanghai");
        openAndAdd(2, "Tokyo");
        // Two saved cities plus Tokyo give three rows.
        assertEquals(3, list.getAdapter().getItemCount());
        // 删除上海：点行上的删除并确认
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deletion is asynchronous; the count drops from 3 back to 2.
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // Backing out sets the result that the main screen receives below.
        manage.onBackPressed();
        Intent result = shadowOf(manage).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(manage).getResultCode());
        assertTrue(result.getBooleanExtra(CityManageActivity.EXTRA_DATA_CHANGED, false));
        // An add and a delete with no city chosen report a data change but no selected city.
        assertNull(result.getStringExtra(CityManageActivity.EXTRA_SELECTED_CITY));
        // 首页重新读取城市：北京、东京
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, result);
        ViewPager2 pager = main.findViewById(R.id.weatherViewPager);
        // Page 1 must come to show Tokyo, the added city, while the pager keeps only two pages.
        pager.setCurrentItem(1, false);
        waitFor(() -> "Tokyo".equals(main.getSupportActionBar().getTitle()));
        assertEquals(2, pager.getAdapter().getItemCount());
    }

    @Test
    public void ninthCityIsRefused() throws Exception {
        // Eight id and name pairs fill the list to the count that the refusal toast names.
        saveCities("101010100", "Beijing", "101020100", "Shanghai", "2643743", "London", "5128581", "New York",
                "1850147", "Tokyo", "2147714", "Sydney", "c7", "Seven", "c8", "Eight");
        openAndAdd(8, "Tokyo");
        // The list stays at eight rows after the attempted add.
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals(manage.getString(R.string.city_over_max, 8), ShadowToast.getTextOfLatestToast());
        manage.onBackPressed();
        // The default of true means a missing extra would also fail the assertion; only an
        // explicit false passes.
        assertFalse(shadowOf(manage).getResultIntent().getBooleanExtra(CityManageActivity.EXTRA_DATA_CHANGED, true));
    }
}
