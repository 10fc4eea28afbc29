/*
 * Seeds three cities with weather, with Beijing as default, opens CityManagerEx and drives its
 * list through the row swipe menu, the add button, a row tap and a drag in edit mode. setUp idles
 * the main looper once so the list rows exist before any test reads them. The menu helper clicks a
 * button in a row's right-hand menu and idles again, so the database and the list are updated
 * before the next assertion.
 */
package com.selrelia.android.weather.ui;

import static com.zimi.weather.stub.Loopback.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.selrelia.android.common.bean.ActualBean;
import com.selrelia.android.common.bean.CityWeatherInfoBean;
import com.selrelia.android.common.bean.MyCityBean;
import com.selrelia.android.common.provider.DbManager;
import com.selrelia.android.common.provider.DbProvider;
import com.selrelia.android.weather.R;
import com.zimi.weather.stub.Loopback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 城市管理：列出已存城市及气温，侧滑菜单设默认城市、删除，拖动排序，"+" 打开添加城市，点城市回首页。
 */
@RunWith(RobolectricTestRunner.class)
public class CityManagerExTest {
    private DbManager db;
    private CityManagerEx manager;
    private ListView list;

    @Before
    public void setUp() {
        Application app = ApplicationProvider.getApplicationContext();
        db = DbManager.getInstance(app);
        String[][] cities = {{"101010100", "Beijing", "1"}, {"2643743", "London", "0"}, {"1850147", "Tokyo", "0"}};
        for (String[] c : cities) {
            MyCityBean city = new MyCityBean();
            city.city_id = c[0];
            city.city_name = c[1];
            city.city_is_default = c[2];
            city.city_hasLocated = "0";
            db.createMyCity(city);
            CityWeatherInfoBean info = new CityWeatherInfoBean();
            info.mActualBean = new ActualBean();
            info.mActualBean.actual_city_id = c[0];
            // High and low are built from the default flag: Beijing gets 21 and 11, the others 20
            // and 10, which the row 1 check matches.
            info.mActualBean.actual_highTemp = "2" + c[2];
            info.mActualBean.actual_lowTemp = "1" + c[2];
            db.createWth(new ArrayList<>(Collections.singletonList(info)));
        }
        manager = Robolectric.buildActivity(CityManagerEx.class).setup().get();
        list = manager.findViewById(R.id.cm_sadlistview);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() throws Exception {
        Loopback.settle();
        DbProvider.closeDatabase();
    }

    private TextView text(int row, int id) {
        return list.getChildAt(row).findViewById(id);
    }

    /** 侧滑菜单的按钮：ItemLayout 的第二个子视图是右侧菜单 */
    private void menu(int row, int button) {
        ((ViewGroup) ((ViewGroup) list.getChildAt(row)).getChildAt(1)).getChildAt(button).performClick();
        // Idling runs the work posted by the click before the test looks at the database or the
        // list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsCitiesSetsDefaultDeletesAddsAndOpensOne() {
        assertEquals(3, list.getChildCount());
        assertEquals("Beijing", text(0, R.id.cm_city_name).getText().toString());
        assertEquals("Home city", text(0, R.id.cm_city_tag).getText().toString());
        assertTrue(text(1, R.id.cm_city_du).getText().toString().matches("20°.+10°"));

        // On a non-default row, button 1 sets that city as default and button 0 deletes it, as
        // used on Tokyo's row below.
        menu(1, 1);
        assertEquals("2643743", db.getDefaultCity().city_id);
        assertEquals("Home city", text(1, R.id.cm_city_tag).getText().toString());
        menu(2, 0);
        assertEquals(2, db.getMycityNum());
        assertEquals(2, list.getChildCount());

        manager.findViewById(R.id.city_add_layout).performClick();
        Intent add = shadowOf(manager).getNextStartedActivity();
        assertEquals(CityAdd.class.getName(), add.getComponent().getClassName());
        assertEquals(1, add.getIntExtra("from", -1));

        // Tapping row 1 finishes the manager with that row's position as the index result.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTrue(manager.isFinishing());
        assertEquals(1, shadowOf(manager).getResultIntent().getIntExtra("index", -1));
    }

    /** 取消默认城市后第一行成为默认城市：数据库、"常驻城市"标签与返回首页的 setDefault 一致 */
    @Test
    public void cancellingTheHomeCityMakesTheFirstRowHomeAgain() {
        // The first call makes London the default, so the second call reaches the default row's
        // menu.
        menu(1, 1);
        menu(1, 1); // 默认城市的菜单为 删除、取消默认
        assertEquals("101010100", db.getDefaultCity().city_id);
        assertEquals("Home city", text(0, R.id.cm_city_tag).getText().toString());

        list.performItemClick(list.getChildAt(0), 0, 0);
        // After cancelling, tapping row 0 reports setDefault as true to the home screen.
        assertTrue(shadowOf(manager).getResultIntent().getBooleanExtra("setDefault", false));
    }

    @Test
    public void draggingInEditModeReordersTheSavedCities() throws Exception {
        // Edit mode shows the drag handles; idling lets them appear before their positions are
        // measured.
        manager.findViewById(R.id.cm_editor_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View handle = list.getChildAt(2).findViewById(R.id.cm_city_action_icon);
        int[] at = new int[2], origin = new int[2];
        handle.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        // Window positions become list coordinates: the handle's position minus the list's
        // position, plus half the handle's size, gives the handle's centre.
        float x = at[0] - origin[0] + handle.getWidth() / 2f, y = at[1] - origin[1] + handle.getHeight() / 2f;
        // row1 is the vertical centre of row 1, so dragging Tokyo's handle there should give the
        // order Beijing, Tokyo, London once confirmed.
        float row1 = list.getChildAt(1).getTop() + list.getChildAt(1).getHeight() / 2f;
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_MOVE, x, row1);
        touch(MotionEvent.ACTION_UP, x, row1);
        manager.findViewById(R.id.cm_confirm_text).performClick();

        // The new order is not saved at once, so the test waits for it.
        waitFor(() -> "Tokyo".equals(db.getMycitys().get(1).city_name));
        assertEquals("London", db.getMycitys().get(2).city_name);
    }

    private void touch(int action, float x, float y) {
        // Down time, event time and meta state are all 0; only the action and position vary.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }
}
