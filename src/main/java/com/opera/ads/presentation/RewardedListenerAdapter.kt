/*
 * The flag makes only the first reward reach rewardListener. Later ones are dropped for this
 * adapter's life.
 */
package com.opera.ads.presentation

import com.opera.ads.OnUserRewardedListener
import com.opera.ads.RewardItem
import com.opera.ads.internal.fullscreenad.AdInteractionListener

/**
 * As ListenerAdapter, and grants the reward at most once.
 */
internal class RewardedListenerAdapter(
    listener: AdInteractionListener,
    private val rewardListener: OnUserRewardedListener,
) : ListenerAdapter(listener), OnUserRewardedListener {
    /**
     * This is never reset, so a new adapter is needed for each show.
     */
    private var rewarded = false

    override fun onUserRewarded(reward: RewardItem) {
        if (!rewarded) {
            rewarded = true
            rewardListener.onUserRewarded(reward)
        }
    }
}
