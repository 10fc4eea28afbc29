/*
 * Casts the generic loaded ad to RewardedInterstitialAd, and any other object throws.
 */
package com.opera.ads.rewardedinterstitial

import com.opera.ads.internal.ad.AdLoadListener

interface RewardedInterstitialAdLoadListener : AdLoadListener {
    fun onAdLoaded(ad: RewardedInterstitialAd)

    override fun onAdLoaded(ad: Any) = onAdLoaded(ad as RewardedInterstitialAd)
}
