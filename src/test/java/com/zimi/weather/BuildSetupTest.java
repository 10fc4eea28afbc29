package com.zimi.weather;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuildSetupTest {
    @Test
    public void manifestAndResourcesLoad() {
        Application app = ApplicationProvider.getApplicationContext();
        assertEquals("com.zimi.weather", app.getPackageName());
        assertEquals("Weather", app.getString(R.string.app_name));
    }
}
