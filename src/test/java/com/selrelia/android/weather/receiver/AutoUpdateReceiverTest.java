/*
 * Drives AutoUpdateReceiver and ZMWorkManger against WorkManager's test implementation and checks
 * the unique work named work_zm_weather: which worker it runs and its repeat interval, which comes
 * from the update_period setting. setUp initialises WorkManager first and stores the app_intial
 * setting before any test schedules work.
 */
package com.selrelia.android.weather.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.selrelia.android.common.bean.SetBean;
import com.selrelia.android.common.provider.DbManager;
import com.selrelia.android.common.provider.DbProvider;
import com.selrelia.android.weather.utils.WeatherUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AutoUpdateReceiverTest {
    private Context context;
    private DbManager db;

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        WorkManagerTestInitHelper.initializeTestWorkManager(context);
        db = DbManager.getInstance(context);
        SetBean entered = new SetBean();
        entered.setType("app_intial");
        entered.setValue("1");
        db.createSetting(entered);
    }

    @After
    public void tearDown() {
        DbProvider.closeDatabase();
    }

    /** The one unfinished run of the unique work. */
    private WorkInfo scheduledWork() throws Exception {
        WorkInfo active = null;
        for (WorkInfo info : WorkManager.getInstance(context).getWorkInfosForUniqueWork("work_zm_weather").get()) {
            if (!info.getState().isFinished()) {
                // More than one unfinished run fails the test here; when no run is unfinished, the
                // method returns null.
                assertNull(active);
                active = info;
            }
        }
        return active;
    }

    @Test
    public void updateWorkActionSchedulesTheWorkerWithTheSavedPeriod() throws Exception {
        db.updateSetValue("update_period", "3");

        // Calls onReceive directly with the action from WeatherUtils.getSetAutoWorkAction(),
        // without sending a broadcast.
        new AutoUpdateReceiver().onReceive(context, new Intent(WeatherUtils.getSetAutoWorkAction()));

        WorkInfo work = scheduledWork();
        assertTrue(work.getTags().contains(AutoUpdateWorker.class.getName()));
        // A period of 3 is read as hours: 3 h is 10,800,000 ms.
        assertEquals(TimeUnit.HOURS.toMillis(3), work.getPeriodicityInfo().getRepeatIntervalMillis());
    }

    @Test
    public void resetReplacesTheWorkWhenThePeriodChanged() throws Exception {
        ZMWorkManger.startWeatherWork(context);
        db.updateSetValue("update_period", "6");
        ZMWorkManger.startWeatherWork(context);
        // The second start does not replace the existing work, so the interval stays at 1 h
        // (3,600,000 ms) from the first start even though the period is now 6.
        assertEquals(TimeUnit.HOURS.toMillis(1), scheduledWork().getPeriodicityInfo().getRepeatIntervalMillis());

        ZMWorkManger.resetWeatherWork(context);

        // resetWeatherWork swaps in work built from the current period: 6 h, or 21,600,000 ms.
        assertEquals(TimeUnit.HOURS.toMillis(6), scheduledWork().getPeriodicityInfo().getRepeatIntervalMillis());
    }
}
