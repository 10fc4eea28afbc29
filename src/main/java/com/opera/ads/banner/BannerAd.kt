/*
 * Holds an immutable record of one banner load: which view, its placement and size, the refresh
 * count, and when the record was created.
 */
package com.opera.ads.banner

import com.opera.ads.AdSize

class BannerAd private constructor(
    @JvmField val adViewId: Int,
    @JvmField val placementId: String,
    @JvmField val adSize: AdSize,
    @JvmField val refreshCount: Int,
    @JvmField val timestamp: Long
) {
    companion object {
        /**
         * The view's identity hash becomes the id, and the `!!` calls throw if the view has no
         * placement id or ad size yet.
         */
        fun create(bannerAdView: BannerAdView, refreshCount: Int) =
            BannerAd(System.identityHashCode(bannerAdView),
                bannerAdView.getPlacementId()!!, bannerAdView.getAdSize()!!, refreshCount,
                System.currentTimeMillis())
    }
}
