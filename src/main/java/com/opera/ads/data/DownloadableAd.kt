/*
 * Models a bid that keeps its native markup and merges that markup into the base bid data. Before
 * the values reach AbstractBid, the click, tracking and impression URL lists each become the
 * markup's own list followed by the passed-in list, with a null passed-in list counting as empty.
 * Two lazy properties describe the main image and the icon as CachedImage targets in runtimeDir.
 */
package com.opera.ads.data

import android.webkit.URLUtil
import com.opera.ads.cache.CachedImage
import com.opera.ads.core.AdRequestInfo
import com.opera.ads.core.AuctionMacroReplacer
import com.opera.ads.core.CreativeType
import com.opera.ads.measurement.AdMedia
import com.opera.ads.util.ElapsedChecker

/**
 * Represents the collection of fields required
 * to process response with the downloadable ad.
 *
 * @property adMarkup [NativeAdData] instance.
 */
internal class DownloadableAd(
    elapsedChecker: ElapsedChecker? = null,
    requestInfo: AdRequestInfo,
    requestId: String,
    slotId: String?,
    bidId: String,
    impId: String,
    adUnitName: String?,
    ttlSeconds: Int,
    adId: String = "",
    creativeId: String = "",
    price: Double? = null,
    currency: String = "",
    adType: CreativeType,
    priority: Int?,
    ecpm2: Int?,
    deepLink: String,
    fallbackUrl: String,
    adMedia: AdMedia? = null,
    impressionUrls: List<String>?,
    trackingUrls: List<String>?,
    clickUrls: List<String>?,
    adChoiceUrl: String? = null,
    winUrl: String? = null,
    lossUrl: String? = null,
    auctionMacros: AuctionMacroReplacer,
    val adMarkup: NativeAdData,
) : AbstractBid(
    elapsedChecker,
    ttlSeconds,
    requestInfo,
    requestId,
    slotId,
    bidId,
    impId,
    adUnitName,
    adId,
    creativeId,
    price,
    currency,
    adType,
    priority,
    ecpm2,
    deepLink,
    fallbackUrl,
    adMedia,
    clickUrls = adMarkup.clickUrls() + clickUrls.orEmpty(),
    trackingUrls = adMarkup.trackingUrls() + trackingUrls.orEmpty(),
    impressionUrls = adMarkup.impressionUrls() + impressionUrls.orEmpty(),
    adChoiceUrl,
    creativeId,
    lossUrl,
    winUrl,
    auctionMacros
) {

    /**
     * Computed once, on first access, and null when the markup has no imageUrl. The file name is
     * guessed from the URL, so a URL ending in /pic.png gives pic.png, and download.main is used
     * if the guess returns null.
     */
    val mainDownload: CachedImage? by lazy {
        adMarkup.imageUrl?.let { url ->
            CachedImage(
                fileName = URLUtil.guessFileName(url, null, null) ?: "download.main",
                url = url,
                dir = runtimeDir
            )
        }
    }

    /**
     * Works like mainDownload but reads iconUrl() and falls back to download.ico.
     */
    val icoDownload: CachedImage? by lazy {
        adMarkup.iconUrl()?.let { url ->
            CachedImage(
                fileName = URLUtil.guessFileName(url, null, null) ?: "download.ico",
                url = url,
                dir = runtimeDir
            )
        }
    }
}
