/*
 * Maps the generic onAdLoaded to the typed one with a cast. Any other object throws.
 */
package com.opera.ads.nativead

import com.opera.ads.internal.ad.AdLoadListener

interface NativeAdListener : AdLoadListener {
    fun onAdLoaded(ad: NativeAd)

    override fun onAdLoaded(ad: Any) = onAdLoaded(ad as NativeAd)

    fun onAdClicked()

    fun onAdImpression()
}
