/*
 * Detects the main thread and runs or posts Runnables onto it through one shared Handler on the
 * main looper.
 */
package com.opera.ads.util

import android.os.Handler
import android.os.Looper

private val mainHandler = Handler(Looper.getMainLooper())

fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

fun postToMainThread(r: Runnable): Boolean = postDelayedToMainThread(r, 0)

fun postDelayedToMainThread(r: Runnable, delay: Long = 0): Boolean = mainHandler.postDelayed(r, delay)

fun runOnMainThread(r: Runnable) {
    // Runs inline on the main thread; otherwise queues the Runnable and returns before it runs.
    if (isMainThread()) r.run() else postToMainThread(r)
}

/**
 * Checks only when runtime assertions are enabled.
 */
fun assertMainThread() = assert(isMainThread())

fun assertOffMainThread() = assert(!isMainThread())
