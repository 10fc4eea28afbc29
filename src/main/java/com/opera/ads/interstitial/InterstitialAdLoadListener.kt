/*
 * Casts the generic loaded ad to InterstitialAd for the typed onAdLoaded.
 */
package com.opera.ads.interstitial

import com.opera.ads.internal.ad.AdLoadListener

interface InterstitialAdLoadListener : AdLoadListener {
    fun onAdLoaded(ad: InterstitialAd)

    override fun onAdLoaded(ad: Any) = onAdLoaded(ad as InterstitialAd)
}
