/*
 * Holds an optional user ID and custom data; the Builder collects them, and build() drops any
 * value whose encodedLength exceeds its limit.
 */
package com.opera.ads

import com.opera.ads.util.encodedLength
import kotlin.jvm.JvmField

class RewardSsvOptions(
    @JvmField val userId: String?,
    @JvmField val customData: String?,
) {
    companion object Limits {
        private const val MAX_USER_ID_LENGTH = 100
        private const val MAX_CUSTOM_DATA_LENGTH = 1024
    }

    class Builder {
        private var userId: String? = null
        private var customData: String? = null

        fun userId(config: String) = apply { userId = config }

        fun customData(config: String) = apply { customData = config }

        /**
         * An oversized value becomes null rather than being truncated, e.g. a userId with
         * encodedLength 101 becomes null while 100 is kept.
         */
        fun build(): RewardSsvOptions = RewardSsvOptions(
            userId?.takeIf { it.encodedLength <= MAX_USER_ID_LENGTH },
            customData?.takeIf { it.encodedLength <= MAX_CUSTOM_DATA_LENGTH }
        )
    }
}
