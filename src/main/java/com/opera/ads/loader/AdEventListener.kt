package com.opera.ads.loader

import com.opera.ads.AdError

/**
 * Load and interaction events of one ad, as the loaders report them.
 */
internal interface AdEventListener {
    fun onAdLoaded()

    fun onAdFailedToLoad(error: AdError)

    fun onAdClicked()

    fun onAdImpression()
}
