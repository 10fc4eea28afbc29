/*
 * Base class giving subclasses monotonic milliseconds since boot, including deep sleep.
 */
package com.opera.ads.util;

import android.os.SystemClock;

public abstract class ElapsedClock {

    public final long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
