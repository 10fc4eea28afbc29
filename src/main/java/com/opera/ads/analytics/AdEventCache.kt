/*
 * Holds a shared map of BPIS states keyed by string, pruned by age whenever the app lifecycle
 * reports an action.
 */
package com.opera.ads.analytics

import android.os.SystemClock
import com.opera.ads.core.CoroutineScopes
import com.opera.ads.core.SdkConfig
import com.opera.ads.core.SdkUtils
import com.opera.ads.internal.lifecycle.AppLifecycle
import com.opera.ads.lifecycle.LifecycleCallback.ActionLifecycleCallback
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

internal object AdEventCache {
    val json = SdkUtils.json

    // Entries older than the configured timeout are dropped on each lifecycle action
    val cache: ConcurrentHashMap<String, BpisStateOnAdRequested> by lazy {
        // The pruning callback is registered only when the map is first accessed, through a
        // coroutine launched on the main scope.
        ConcurrentHashMap<String, BpisStateOnAdRequested>().apply {
            CoroutineScopes.mainScope.launch {
                AppLifecycle.addCallback(ActionLifecycleCallback {
                    // Example: at 100000 ms uptime with a 30000 ms throttle, entries stamped at or
                    // before 70000 are removed.
                    val expiredTime = SystemClock.elapsedRealtime() - SdkConfig.config.oacBpisThrottleMillis
                    values.removeAll {
                        it.timestamp <= expiredTime
                    }
                })
            }
        }
    }
}
