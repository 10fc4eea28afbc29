/*
 * Casts the generic loaded ad to RewardedAd, and any other type throws.
 */
package com.opera.ads.rewarded

import com.opera.ads.internal.ad.AdLoadListener

interface RewardedAdLoadListener : AdLoadListener {
    fun onAdLoaded(ad: RewardedAd)

    override fun onAdLoaded(ad: Any) = onAdLoaded(ad as RewardedAd)
}
