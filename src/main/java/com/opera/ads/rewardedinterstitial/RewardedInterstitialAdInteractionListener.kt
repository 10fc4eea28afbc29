/*
 * One listener for the show events and the reward of this format.
 */
package com.opera.ads.rewardedinterstitial

import com.opera.ads.OnUserRewardedListener
import com.opera.ads.internal.fullscreenad.AdInteractionListener

interface RewardedInterstitialAdInteractionListener : AdInteractionListener, OnUserRewardedListener
