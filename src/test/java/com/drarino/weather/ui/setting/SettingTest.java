/*
 * Tests SettingActivity, opened from MainActivity's settings menu item, by checking what each
 * choice writes to SPUtils and which side effects follow. The unit test picks an entry from the
 * latest popup window and checks the stored value, the LiveDataBus message and the row label. The
 * switch test checks that ForegroundService stops and starts in step with the stored flag. The
 * language test opens LanguageActivity and checks the stored position and code and the applied
 * locale.
 */
package com.drarino.weather.ui.setting;

import static com.zimi.weather.stub.Loopback.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.SPUtils;
import com.drarino.weather.R;
import com.drarino.weather.notifi.ForegroundService;
import com.drarino.weather.ui.MainActivity;
import com.drarino.weather.ui.StandInScreens;
import com.drarino.weather.utils.ConstUtils;
import com.drarino.weather.utils.LiveDataBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/** 设置页：单位、常驻通知开关、语言 */
@RunWith(RobolectricTestRunner.class)
public class SettingTest extends StandInScreens {

    /** 从首页菜单打开设置 */
    private static SettingActivity openSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_setting);
        return start(SettingActivity.class, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void unitChoiceIsStoredAndAnnounced() throws Exception {
        SettingActivity setting = openSettings();
        setting.findViewById(R.id.temp).performClick();
        // The unit choices appear in a popup window whose content view holds one TextView per
        // option.
        ViewGroup items = (ViewGroup) shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getChildCount(); i++)
            if (((TextView) items.getChildAt(i)).getText().toString().equals("F")) items.getChildAt(i).performClick();
        assertEquals("F", SPUtils.getInstance().getString("change_temp"));
        // The bus channel carries the marker "unit" rather than the chosen value.
        assertEquals("unit", LiveDataBus.get().with(ConstUtils.APP_SETTING_UNIT).getValue());
        assertEquals("F", ((TextView) setting.findViewById(R.id.temp).findViewById(R.id.item_info)).getText().toString());
    }

    @Test
    public void notificationSwitchStopsAndStartsService() {
        Application app = ApplicationProvider.getApplicationContext();
        Switch toggle = openSettings().findViewById(R.id.switch_setting);
        // The switch starts checked, so the first click turns the notification off.
        assertTrue(toggle.isChecked());
        toggle.performClick();
        // The two reads use opposite defaults, so a missing key cannot make either assertion pass
        // by accident.
        assertFalse(SPUtils.getInstance().getBoolean("OPEN_SWITCH", true));
        // Each click is matched against the next stopped or started service recorded by the shadow
        // application.
        assertEquals(ForegroundService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        toggle.performClick();
        assertTrue(SPUtils.getInstance().getBoolean("OPEN_SWITCH", false));
        assertEquals(ForegroundService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void chosenLanguageIsStoredAndApplied() throws Exception {
        SettingActivity setting = openSettings();
        setting.findViewById(R.id.language).performClick();
        LanguageActivity language = start(LanguageActivity.class, shadowOf(setting).getNextStartedActivity());
        RecyclerView list = language.findViewById(R.id.recycler_view);
        // Row 3 is expected to be German, as the stored code "de" confirms; the wait makes sure
        // the row is bound first.
        waitFor(() -> list.findViewHolderForAdapterPosition(3) != null);
        View deutsch = list.findViewHolderForAdapterPosition(3).itemView;
        deutsch.performClick();
        assertEquals(3, SPUtils.getInstance().getInt("POSITION"));
        assertEquals("de", SPUtils.getInstance().getString("language"));
        // LanguageUtils reports the locale actually applied, not only the stored string.
        assertEquals(new Locale("de"), LanguageUtils.getAppliedLanguage());
        assertEquals(View.VISIBLE, deutsch.findViewById(R.id.selected).getVisibility());
    }
}
