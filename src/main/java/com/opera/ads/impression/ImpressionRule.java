package com.opera.ads.impression;

import android.view.View;

// This is a functional interface whose functional method is onImpression(View).
/**
 * The interface for an ImpressionRule to define properties for the ImpressionTracker.
 */
public interface ImpressionRule {
    // The abstract method
    void onImpression(View impressedView);

    // Default methods
    default int getMinVisiblePercent() {
        // Zero means no minimum. With getDelayMs at zero the tracker starts monitoring without a
        // delay.
        return 0;
    }

    default int getDelayMs() {
        return 0;
    }

    default int getMinDurationMs() {
        return 0;
    }

    default Integer getPriority() {
        return 1;
    }

    default void onViewDetached(View detachedView) {
    }
}
