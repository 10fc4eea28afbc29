/*
 * Shared main and IO scopes; with SupervisorJob, one failed child does not cancel its siblings.
 */
package com.opera.ads.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal object CoroutineScopes {
    val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    var ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
