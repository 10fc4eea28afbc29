package com.opera.ads.internal.ad

import com.opera.ads.AdError

/**
 * Load result of an ad. Each format's listener takes its own ad type in onAdLoaded.
 */
interface AdLoadListener {
    fun onAdLoaded(ad: Any)

    fun onAdFailedToLoad(error: AdError)
}
