/*
 * Creates SplashActivity, clicks one button of the privacy dialog and waits for the splash to
 * finish. Both buttons finish with RESULT_OK; the result intent carries the outcome. Agreeing sets
 * WeatherApplication.hadShowTips and stores "1" under hasShowTips and app_intial in the settings
 * database. Refusing adds exitApp=true and writes nothing. tearDown waits for background work
 * before closing the database and clears the static flag.
 */
package com.selrelia.android.weather.ui;

import static com.zimi.weather.stub.Loopback.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.selrelia.android.common.provider.DbManager;
import com.selrelia.android.common.provider.DbProvider;
import com.selrelia.android.weather.R;
import com.selrelia.android.weather.WeatherApplication;
import com.zimi.weather.stub.Loopback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * 启动页先问隐私同意：同意则记下并走完开屏流程，拒绝则要求退出。
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @After
    public void tearDown() throws Exception {
        // Settling must come before closeDatabase; if the order were reversed, a task still
        // running could reopen the database after it was closed.
        Loopback.settle();
        DbProvider.closeDatabase();
        // 下一个测试如同新进程：数据库是空的，标识也未置
        WeatherApplication.hadShowTips = false;
    }

    /**
     * Takes the id of a view inside the dialog's custom layout, either R.id.layout_ok or
     * R.id.layout_cancel, and returns the finished splash so its result can be read.
     */
    private static Activity consent(int button) throws InterruptedException {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The buttons are views in the dialog window rather than standard dialog buttons, so they
        // are found through getWindow().
        dialog.getWindow().findViewById(button).performClick();
        // The splash may finish only after queued work, so this polls while advancing the main
        // looper instead of asserting at once.
        waitFor(splash::isFinishing);
        assertFalse(dialog.isShowing());
        assertEquals(Activity.RESULT_OK, shadowOf(splash).getResultCode());
        return splash;
    }

    @Test
    public void agreeingIsSavedAndTheSplashFinishes() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // Checks the flag starts false, so the later assertTrue proves the click set it.
        assertFalse(WeatherApplication.hadShowTips);

        Intent result = shadowOf(consent(R.id.layout_ok)).getResultIntent();

        assertTrue(WeatherApplication.hadShowTips);
        assertEquals("1", DbManager.getInstance(app).getSetValue("hasShowTips"));
        assertEquals("1", DbManager.getInstance(app).getSetValue("app_intial"));
        assertEquals("splash", result.getStringExtra("from"));
        // The agree path must not carry exitApp, or the caller would close the app anyway.
        assertFalse(result.hasExtra("exitApp"));
    }

    @Test
    public void refusingAsksToExitAndSavesNothing() throws Exception {
        Intent result = shadowOf(consent(R.id.layout_cancel)).getResultIntent();

        assertTrue(result.getBooleanExtra("exitApp", false));
        assertFalse(WeatherApplication.hadShowTips);
        // A null value means no hasShowTips row was written at all.
        assertNull(DbManager.getInstance(ApplicationProvider.getApplicationContext()).getSetValue("hasShowTips"));
    }
}
