/*
 * The start time is captured at construction, so hasElapsed(1000) becomes true once one second has
 * passed since then.
 */
package com.opera.ads.util;

public final class TimeoutChecker extends ElapsedClock implements ElapsedChecker {

    public final long startTime = this.elapsedRealtime();

    @Override
    public boolean hasElapsed(long timeout) {
        long elapsed = this.elapsedRealtime();
        long startTime = this.startTime;
        return elapsed - startTime >= timeout;
    }
}
