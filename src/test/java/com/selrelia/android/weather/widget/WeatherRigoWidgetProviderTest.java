/*
 * Seeds the database with one default city and its current weather, then places a 4x1 widget
 * through Robolectric's widget manager shadow. It waits until the widget thread pool has applied a
 * non-empty city name, then checks the name and temperature text. The database is closed after the
 * test so the next one starts empty.
 */
package com.selrelia.android.weather.widget;

import static com.zimi.weather.stub.Loopback.waitForSettled;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.selrelia.android.common.bean.ActualBean;
import com.selrelia.android.common.bean.CityWeatherInfoBean;
import com.selrelia.android.common.bean.MyCityBean;
import com.selrelia.android.common.provider.DbManager;
import com.selrelia.android.common.provider.DbProvider;
import com.selrelia.android.weather.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class WeatherRigoWidgetProviderTest {

    @After
    public void tearDown() {
        DbProvider.closeDatabase();
    }

    @Test
    public void updateShowsTheDefaultCityWeatherFromTheDatabase() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        DbManager db = DbManager.getInstance(context);
        MyCityBean city = new MyCityBean();
        city.city_id = "101010100";
        city.city_name = "Testville";
        // "1" marks this city as the default, which is the city the assertions expect the widget
        // to show.
        city.city_is_default = "1";
        db.createMyCity(city);
        CityWeatherInfoBean info = new CityWeatherInfoBean();
        info.mActualBean = new ActualBean();
        // actual_city_id must equal the saved city_id for the weather row to belong to that city.
        info.mActualBean.actual_city_id = "101010100";
        info.mActualBean.actual_weather_type = "1";
        info.mActualBean.actual_temp_curr = "21";
        db.createWth(new ArrayList<>(Collections.singletonList(info)));

        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        // createWidget binds a new widget id to the provider with this layout and runs its update
        // for that id.
        int widgetId = widgets.createWidget(WeatherRigoWidget4x1Provider.class, R.layout.widget_dual_city_4x1_mfvclr);

        // The update is built and applied on the widget pool: read it once the pool is idle.
        waitForSettled(() -> !text(widgets, widgetId, R.id.tv_city_name_mfvclr).isEmpty());
        assertEquals("Testville", text(widgets, widgetId, R.id.tv_city_name_mfvclr));
        // The stored "21" is shown with a degree sign appended, giving "21°".
        assertEquals("21°", text(widgets, widgetId, R.id.tv_cur_temper_mfvclr));
    }

    /**
     * Returns "" when the view is not found yet, so the wait condition can be polled safely before
     * the first update is applied.
     */
    private static String text(ShadowAppWidgetManager widgets, int widgetId, int viewId) {
        TextView view = widgets.getViewFor(widgetId).findViewById(viewId);
        return view == null ? "" : view.getText().toString();
    }
}
