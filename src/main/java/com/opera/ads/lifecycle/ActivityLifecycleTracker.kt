/*
 * Tracks which activities are visible and tells the listener whether at least one of them is.
 * Registering application callbacks in init records each activity from creation onward, and
 * release unregisters them. trackActivity adds an activity created before registration. It reads
 * the activity's current state from its Lifecycle, or otherwise from private Activity fields
 * through reflection.
 */
package com.opera.ads.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.util.WeakHashMap

/**
 * Tracker for the current application activity lifecycle.
 */
internal class ActivityLifecycleTracker(
    private val application: Application,
    lifecycleListener: LifecycleListener,
) : LifecycleTracker(lifecycleListener) {
    /**
     * A weak map, so an activity that is no longer referenced can drop out without an
     * onActivityDestroyed call.
     */
    private val visibilityByActivity = WeakHashMap<Activity, Boolean>()
    /**
     * Goes up each time an activity not currently in the map is added. It is never decreased.
     */
    var activityCount = 0
        private set

    private val lifecycleCallbacks =
        object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(
                activity: Activity,
                savedInstanceState: Bundle?,
            ) = setActivityVisible(activity, visible = false)

            override fun onActivityDestroyed(activity: Activity) {
                visibilityByActivity.remove(activity)
                return
            }

            // A paused activity still counts as visible. It only counts as hidden once it is
            // stopped.
            override fun onActivityPaused(activity: Activity) = setActivityVisible(activity, true)

            override fun onActivityResumed(activity: Activity) = setActivityVisible(activity, true)

            override fun onActivitySaveInstanceState(
                activity: Activity,
                outState: Bundle,
            ) {
                return
            }

            override fun onActivityStarted(activity: Activity) = setActivityVisible(activity, true)

            override fun onActivityStopped(activity: Activity) = setActivityVisible(activity, false)
        }

    init {
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    override fun release() {
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        super.release()
    }

    fun trackActivity(activity: Activity) {
        // Skips activities that are already tracked, so this cannot double count an activity that
        // the callbacks have already recorded.
        if (visibilityByActivity.containsKey(activity)) return

        if (activity.isDestroyed) return

        val isVisible =
            if (activity is LifecycleOwner) {
                activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
            } else {
                // Fall back to the platform's private activity state fields
                when {
                    // If mResumed is true, the activity counts as visible. If not, mStopped being
                    // false also counts as visible. When both reads fail and return null, the
                    // activity counts as hidden.
                    readBooleanField(activity, "mResumed") == true -> true
                    readBooleanField(activity, "mStopped") == false -> true
                    else -> false
                }
            }
        setActivityVisible(activity, isVisible)
    }

    /**
     * Returns null when the field is missing, cannot be accessed, or is not a boolean, because
     * runCatching turns any exception into null.
     */
    private fun readBooleanField(
        activity: Activity,
        fieldName: String,
    ): Boolean? =
        runCatching {
            val field = Activity::class.java.getDeclaredField(fieldName).apply { isAccessible = true }
            field.getBoolean(activity)
        }.getOrNull()

    private fun setActivityVisible(
        activity: Activity,
        visible: Boolean,
    ) {
        if (!visibilityByActivity.containsKey(activity)) {
            activityCount++
        }
        visibilityByActivity[activity] = visible
        // The listener receives the combined state after every change. For example, with A visible
        // and B stopped it receives true, and once A stops it receives false.
        lifecycleListener?.onVisibilityChanged(visibilityByActivity.values.contains(true))
    }
}
