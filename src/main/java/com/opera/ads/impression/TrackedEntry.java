package com.opera.ads.impression;

import android.os.SystemClock;

/**
 * A tracked view's rule and the time it became visible (or hidden).
 */
public final class TrackedEntry {
    public final ImpressionRule rule;
    public final long visibleSinceMs = SystemClock.uptimeMillis();

    public TrackedEntry(ImpressionRule rule) {
        this.rule = rule;
    }
}
