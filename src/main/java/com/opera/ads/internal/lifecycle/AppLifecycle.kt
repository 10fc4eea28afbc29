package com.opera.ads.internal.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.opera.ads.lifecycle.ActivityLifecycleTracker
import com.opera.ads.lifecycle.LifecycleCallback
import com.opera.ads.lifecycle.getCurrentOwner
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Whether the app is in the foreground, from the visibility of its activities. Callbacks hear
 * onPrimary when the app comes to the front and onSecondary when it leaves it.
 */
internal object AppLifecycle {
    private var tracker: ActivityLifecycleTracker? = null
    private val callbacks = CopyOnWriteArrayList<LifecycleCallback>()

    @Volatile
    var isOnFront = false
        private set

    fun register(context: Context) {
        if (tracker == null) {
            val application = context.applicationContext as? Application ?: return
            tracker = ActivityLifecycleTracker(application) { visible ->
                if (visible != isOnFront) {
                    isOnFront = visible
                    callbacks.forEach { if (visible) it.onPrimary() else it.onSecondary() }
                }
            }
        }
        updateContext(context)
    }

    /**
     * An activity already running when the tracker was registered is tracked from its own state.
     */
    fun updateContext(context: Context) {
        var c: Context? = context
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        (c as? Activity)?.let { tracker?.trackActivity(it) }
    }

    fun trackView(view: View) = updateContext(view.context)

    fun addCallback(callback: LifecycleCallback) {
        callbacks.addIfAbsent(callback)
    }

    fun remove(callback: LifecycleCallback) {
        callbacks.remove(callback)
    }

    fun isForeground(): Boolean = isOnFront

    fun getProcessLifecycleOwner(context: Context): LifecycleOwner {
        updateContext(context)
        return getCurrentOwner()
    }
}
