package com.opera.ads.util

import kotlinx.coroutines.CancellationException

/**
 * A cancelled coroutine's failure is thrown on, so cancellation is never kept as a result.
 */
fun <T> Result<T>.rethrowIfCancelled(): Result<T> =
    onFailure { if (it is CancellationException) throw it }
