/*
 * Casts the loaded ad to BannerAd; also hears banner clicks and impressions.
 */
package com.opera.ads.banner

import com.opera.ads.internal.ad.AdLoadListener

interface BannerAdListener : AdLoadListener {
    fun onAdLoaded(ad: BannerAd)

    override fun onAdLoaded(ad: Any) = onAdLoaded(ad as BannerAd)

    fun onAdClicked()

    fun onAdImpression()
}
