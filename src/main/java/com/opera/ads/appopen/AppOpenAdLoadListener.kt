/*
 * Casts the generic loaded ad to AppOpenAd for the typed onAdLoaded.
 */
package com.opera.ads.appopen

import com.opera.ads.internal.ad.AdLoadListener

interface AppOpenAdLoadListener : AdLoadListener {
    fun onAdLoaded(ad: AppOpenAd)

    override fun onAdLoaded(ad: Any) = onAdLoaded(ad as AppOpenAd)
}
