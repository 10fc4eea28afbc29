package com.opera.ads.analytics

import java.util.Collections

/**
 * Event keys already reported in this process, shared by all ad units.
 */
internal object ReportedKeys {
    private val keys: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

    fun keys(): MutableSet<String> = keys
}
