package com.opera.ads.lifecycle

/**
 * Base class for a lifecycle-tracker.
 */
internal abstract class LifecycleTracker(
    lifecycleListener: LifecycleListener,
) {
    /**
     * Cleared to null by release, so callers must null-check before each use.
     */
    var lifecycleListener: LifecycleListener? = lifecycleListener
        private set

    /**
     * Release the tracker.
     */
    open fun release() {
        this.lifecycleListener = null
    }
}
