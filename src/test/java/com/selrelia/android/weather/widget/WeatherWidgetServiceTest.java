/*
 * Saves a located city with current weather and creates WeatherWidgetService, then checks the
 * notification it made for the foreground. It inflates the notification's content view to read the
 * city and description, and checks that the tap intent is immutable and opens the launcher action.
 * It then checks that an immutable settings PendingIntent exists and that clicking the settings
 * view starts it.
 */
package com.selrelia.android.weather.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.selrelia.android.common.bean.ActualBean;
import com.selrelia.android.common.bean.CityWeatherInfoBean;
import com.selrelia.android.common.bean.MyCityBean;
import com.selrelia.android.common.provider.DbManager;
import com.selrelia.android.common.provider.DbProvider;
import com.selrelia.android.weather.R;
import com.selrelia.android.weather.utils.WeatherUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 桌面组件服务以定位城市的天气通知（NotifityUtils.setNotify）转入前台，点通知打开天气，点设置打开设置。
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherWidgetServiceTest {

    @After
    public void tearDown() {
        DbProvider.closeDatabase();
    }

    @Test
    public void runsInTheForegroundWithTheLocatedCityWeather() {
        Application app = ApplicationProvider.getApplicationContext();
        MyCityBean city = new MyCityBean();
        city.city_id = "2643743";
        city.city_name = "London";
        // The city is saved only as the located city, with no default flag, so the notification
        // must find it through city_hasLocated.
        city.city_hasLocated = "1";
        DbManager.getInstance(app).createMyCity(city);
        CityWeatherInfoBean info = new CityWeatherInfoBean();
        info.mActualBean = new ActualBean();
        info.mActualBean.actual_city_id = "2643743";
        info.mActualBean.actual_weather_type = "1";
        info.mActualBean.actual_temp_curr = "21";
        DbManager.getInstance(app).createWth(new ArrayList<>(Collections.singletonList(info)));

        // Only create() is called, so the foreground notification is set up while the service is
        // created.
        WeatherWidgetService service = Robolectric.buildService(WeatherWidgetService.class).create().get();

        Notification notification = shadowOf(service).getLastForegroundNotification();
        // Applying the RemoteViews with a null parent inflates a standalone view whose text can be
        // read.
        View content = notification.contentView.apply(app, null);
        assertEquals("London", ((TextView) content.findViewById(R.id.notification_weather_city)).getText().toString());
        // Only the start is checked: the description begins with the stored temperature "21" and
        // may continue with more text.
        assertTrue(((TextView) content.findViewById(R.id.notification_weather_desc)).getText().toString().startsWith("21"));
        // targetSdk 34 要求声明可变性，否则创建即抛异常、setNotify 返回 null
        assertTrue(shadowOf(notification.contentIntent).isImmutable());
        assertEquals(WeatherUtils.getLauncherAction(), shadowOf(notification.contentIntent).getSavedIntent().getAction());
        Intent settings = new Intent(WeatherUtils.getTargetAction(".SettingActivity"));
        // FLAG_NO_CREATE only looks up an existing PendingIntent with request code 0 and this
        // action, so a non-null result means the service already created it.
        assertNotNull(PendingIntent.getActivity(app, 0, settings, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE));
        content.findViewById(R.id.weather_notification_setting).performClick();
        // The click fires that PendingIntent, and the started intent must carry the settings
        // action.
        assertEquals(settings.getAction(), shadowOf(app).getNextStartedActivity().getAction());
    }
}
