/*
 * A fun interface, so callers can pass a lambda. The timeout's unit is up to them.
 */
package com.opera.ads.util

fun interface ElapsedChecker {
    fun hasElapsed(timeout: Long): Boolean
}
