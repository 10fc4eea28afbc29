/*
 * One listener for both show events and the reward.
 */
package com.opera.ads.rewarded

import com.opera.ads.OnUserRewardedListener
import com.opera.ads.internal.fullscreenad.AdInteractionListener

/**
 * It adds no members of its own.
 */
interface RewardedAdInteractionListener : AdInteractionListener, OnUserRewardedListener
