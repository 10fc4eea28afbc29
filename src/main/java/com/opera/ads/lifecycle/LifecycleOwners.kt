/*
 * Both functions return the process lifecycle owner from ProcessLifecycleHelper. getCurrentOwner
 * simply calls getOwnerOrThrow.
 */
package com.opera.ads.lifecycle

import androidx.lifecycle.LifecycleOwner
import com.opera.ads.util.ProcessLifecycleHelper

internal fun getCurrentOwner(): LifecycleOwner = getOwnerOrThrow()

internal fun getOwnerOrThrow(): LifecycleOwner = ProcessLifecycleHelper.getProcessLifecycleOwner()
