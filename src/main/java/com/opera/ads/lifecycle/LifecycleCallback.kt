/*
 * A two-method callback. ActionLifecycleCallback runs the same action for both onPrimary and
 * onSecondary.
 */
package com.opera.ads.lifecycle

internal interface LifecycleCallback {
    fun onPrimary()

    fun onSecondary()

    class ActionLifecycleCallback(
        val action: () -> Unit,
    ) : LifecycleCallback {
        override fun onPrimary() = action()

        override fun onSecondary() = action()
    }
}
