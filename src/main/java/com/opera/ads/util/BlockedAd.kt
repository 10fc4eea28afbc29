/*
 * Records a blocked creative id and its timestamp, serialized under the keys crid and ts, checked
 * on construction and ordered by time, then by id.
 */
package com.opera.ads.util

import android.text.TextUtils
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.opera.ads.internal.util.BlockedAd")
class BlockedAd(
    @SerialName("crid") val creativeId: String,
    @SerialName("ts") val timestamp: Long,
) {
    /**
     * Throws IllegalStateException for an empty id, an id with leading or trailing whitespace, or
     * a timestamp of zero or less.
     */
    init {
        check(creativeId.isNotEmpty())
        check(TextUtils.getTrimmedLength(creativeId) == creativeId.length)
        check(timestamp > 0)
    }

    companion object {
        /**
         * When timestamps tie, the id decides, so (5, "b") sorts after (5, "a"); only entries that
         * are equal compare as 0.
         */
        private fun compareByTimestamp(e1: BlockedAd, e2: BlockedAd): Int {
            val r = e1.timestamp.compareTo(e2.timestamp)
            if (r == 0) {
                return e1.creativeId.compareTo(e2.creativeId)
            }
            return r
        }

        val comparator = Comparator { e1: BlockedAd, e2: BlockedAd ->
            compareByTimestamp(e1, e2)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BlockedAd) return false
        if (creativeId != other.creativeId) return false
        if (timestamp != other.timestamp) return false

        return true
    }

    override fun hashCode(): Int {
        var result = creativeId.hashCode()
        result = 31 * result + timestamp.hashCode()
        return result
    }

    override fun toString(): String {
        return "BlockedAd(creativeId=$creativeId, timestamp=$timestamp)"
    }
}
