/*
 * Tests IntentDispatcherActivity by building the PendingIntent a promotional notification would
 * carry, launching the dispatcher with its saved intent, and reading the next activity the
 * dispatcher starts. tap asserts that the dispatcher is finishing right after setup and returns
 * the started intent, or null when none was started. Installing a package through the shadow
 * PackageManager decides whether the named app is present.
 */
package com.drarino.weather.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import androidx.test.core.app.ApplicationProvider;

import com.drarino.weather.notifi.PendingIntentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 推广通知的点击：交给指定包名的应用打开链接，没装时交给任意浏览器 */
@RunWith(RobolectricTestRunner.class)
public class IntentDispatcherTest {

    /** 点通知后由分发页发出的 intent */
    private static Intent tap(String pkg, String url) {
        Context app = ApplicationProvider.getApplicationContext();
        // getSavedIntent unwraps the intent a notification tap would deliver to the dispatcher.
        Intent pushed = shadowOf(PendingIntentManager.getInstance().getOperaIntent(app, pkg, url, "news")).getSavedIntent();
        IntentDispatcherActivity dispatcher = Robolectric.buildActivity(IntentDispatcherActivity.class, pushed).setup().get();
        assertTrue(dispatcher.isFinishing());
        return shadowOf(dispatcher).getNextStartedActivity();
    }

    @Test
    public void opensLinkInNamedAppOrAnyBrowser() {
        PackageInfo browser = new PackageInfo();
        browser.packageName = "com.example.browser";
        // Only this package is installed, so the second tap below names one that is absent.
        shadowOf(ApplicationProvider.getApplicationContext().getPackageManager()).installPackage(browser);

        Intent view = tap("com.example.browser", "https://promo.example/a");
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://promo.example/a", view.getDataString());
        assertEquals("com.example.browser", view.getPackage());

        Intent other = tap("com.example.absent", "https://promo.example/b");
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        // With the named app absent, the view intent carries no package and any app that handles
        // it may open the link.
        assertNull(other.getPackage());
    }

    @Test
    public void finishesWithoutCrashWhenNoBrowserCanOpenLink() {
        // 设备上没有任何能打开链接的应用或浏览器
        shadowOf((Application) ApplicationProvider.getApplicationContext()).checkActivities(true);

        assertNull(tap("com.example.absent", "https://promo.example/c"));
    }
}
