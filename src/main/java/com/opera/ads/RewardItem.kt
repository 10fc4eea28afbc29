/*
 * Reward type and amount; create maps null type to empty, null amount to 1.
 */
package com.opera.ads

import kotlin.jvm.JvmField

class RewardItem(
    @JvmField val type: String,
    @JvmField val amount: Int
) {
    companion object Factory {
        fun create(type: String?, amount: Int?): RewardItem {
            return RewardItem(type ?: "", amount ?: 1)
        }
    }
}
