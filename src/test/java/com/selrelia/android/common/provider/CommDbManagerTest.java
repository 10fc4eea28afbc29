/*
 * Writes a value through the CommDbManager singleton, releases the singleton, then gets a new
 * instance and reads the value back, showing that a stored value outlives the instance that wrote
 * it.
 */
package com.selrelia.android.common.provider;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.selrelia.android.utils.provider.CommDbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommDbManagerTest {

    @Test
    public void storesAndReturnsAValue() {
        CommDbManager comm = CommDbManager.getInstance(ApplicationProvider.getApplicationContext());
        comm.updateValues("user_id", "42");
        CommDbManager.release();
        comm = CommDbManager.getInstance(ApplicationProvider.getApplicationContext());
        assertEquals("42", comm.getValues("user_id"));
    }
}
