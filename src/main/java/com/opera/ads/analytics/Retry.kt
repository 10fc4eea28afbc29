/*
 * Retries a suspending block with exponential backoff after an initial wait, alongside thin
 * logging helpers over AdsLog. executeWithBackoff only supplies defaults to runWithBackoff, which
 * returns the first successful result. Between failed attempts it sleeps a growing, optionally
 * jittered delay.
 */
package com.opera.ads.analytics

import com.opera.ads.util.AdsLog
import com.opera.ads.util.rethrowIfCancelled
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToLong
import kotlin.random.Random
import kotlin.ranges.coerceAtLeast
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay

suspend fun <T> executeWithBackoff(
    startDelayMs: Long = 300,
    maxAttempts: Int = 2,
    initialDelayMs: Long = 5000,
    maxDelayMs: Long = 1.toDuration(DurationUnit.DAYS).inWholeMilliseconds,
    multiplier: Double = 2.0,
    jitter: Boolean = true,
    block: suspend () -> T): T {

    return runWithBackoff(
        startDelayMs,
        maxAttempts,
        initialDelayMs,
        maxDelayMs,
        multiplier,
        jitter,
        block
    )
}

suspend fun <T> runWithBackoff(
    startDelayMs: Long,
    maxAttempts: Int,
    initialDelayMs: Long,
    maxDelayMs: Long,
    multiplier: Double,
    jitter: Boolean,
    block: suspend () -> T): T {

    if (startDelayMs > 0) {
        delay(startDelayMs)
    }

    // A zero or negative maxAttempts still allows one attempt.
    val maxAttemptCount = max(maxAttempts, 1)
    var attempt = 0
    var currentDelayMs = initialDelayMs

    while (attempt < maxAttemptCount) {
        if (attempt > 0) {
            // Jitter scales only this wait, by a factor in 0.5 to 1.5, while the stored delay
            // grows by the multiplier alone. Example: 5000 ms gives a 2500 to 7500 ms wait, and
            // 10000 ms is stored for the next retry.
            val jitterFactor = if (jitter) {
                Random.nextDouble(0.5, 1.5)
            } else {
                1.0
            }

            val delayMs = backoffDelay(maxDelayMs, currentDelayMs, jitterFactor)
            // Whole seconds are logged, so delays under 1000 ms show as 0s.
            writeInfo("executeDebouncedWithBackoff", "delay: ${delayMs.toDuration(DurationUnit.MILLISECONDS).inWholeSeconds}s for attempt: $attempt")
            delay(delayMs)
            currentDelayMs = backoffDelay(maxDelayMs, currentDelayMs, multiplier)
        }

        try {
            return block()
        } catch (t: Throwable) {
            Result.failure<T>(t).rethrowIfCancelled().onFailure {
                writeError("executeDebouncedWithBackoff failed for attempt $attempt", it)
            }
        }

        ++attempt
    }

    // Reached only after every attempt threw; an IllegalStateException is raised instead of the
    // last failure.
    error("max attempts $maxAttempts reached")
}

fun logInfo(tag: String?, text: String) {
    writeInfo(tag, text)
}

fun writeInfo(tag: String?, text: String) {
    // The tag is bracketed only when non-empty, and the current thread name prefixes each line.
    AdsLog.logDebug("OAC", "@[${Thread.currentThread().name}] ${if (!tag.isNullOrEmpty()) "[$tag] $text" else text}")
}

fun logError(tag: String, t: Throwable) {
    writeError(tag, t)
}

fun writeError(tag: String, t: Throwable) {
    AdsLog.logInfo("OAC", "@[${Thread.currentThread().name}] $tag [ERROR] ${t.message}")
}

// Scales the delay by the factor, capped at maxDelayMs and never below 1 ms.
fun backoffDelay(maxDelayMs: Long, delayMs: Long, factor: Double): Long =
    min(delayMs * factor, maxDelayMs.toDouble()).roundToLong().coerceAtLeast(1)
