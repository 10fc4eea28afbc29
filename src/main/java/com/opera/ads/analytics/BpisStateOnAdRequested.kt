/*
 * Captures a bundle and status when an ad is requested, stamped with time since boot; equality and
 * hashing compare only bundle and status.
 */
package com.opera.ads.analytics

import android.os.SystemClock

/**
 * Not a data class: timestamp is left out of equals() and hashCode().
 */
class BpisStateOnAdRequested(
    val bundle: String,
    @JvmField
    val status: Int,
) {
    /**
     * elapsedRealtime is monotonic and counts deep sleep, so intervals survive wall-clock changes.
     */
    val timestamp: Long = SystemClock.elapsedRealtime()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BpisStateOnAdRequested) return false

        if (bundle != other.bundle) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bundle.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }

    override fun toString(): String {
        // timestamp is left out here too.
        return "BpisStateOnAdRequested(bundle=$bundle, status=$status)"
    }
}
