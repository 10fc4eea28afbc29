/*
 * Single-method callback that receives the RewardItem granted to the user.
 */
package com.opera.ads

fun interface OnUserRewardedListener {
    fun onUserRewarded(reward: RewardItem)
}
