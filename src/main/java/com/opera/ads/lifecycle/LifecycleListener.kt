/*
 * Lambda-friendly callback that receives a true or false visibility change.
 */
package com.opera.ads.lifecycle

internal fun interface LifecycleListener {
    fun onVisibilityChanged(visible: Boolean)
}
