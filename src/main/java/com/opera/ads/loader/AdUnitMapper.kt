/*
 * Turns one auction response into the ad units a loader can render for a single request. Each seat
 * bid's bids are filtered against the requested format, and each kept bid gets its own
 * AuctionMacroReplacer that fills auction values into its tracker URLs and markup. The requested
 * format then picks between a native ad and a template ad. The object keeps no state between
 * calls, so separate responses never affect each other.
 */
package com.opera.ads.loader

import com.opera.ads.AdFormat
import com.opera.ads.core.AdRequestInfo
import com.opera.ads.core.AuctionMacroReplacer
import com.opera.ads.core.CreativeType
import com.opera.ads.core.SdkUtils
import com.opera.ads.data.AbstractBid
import com.opera.ads.data.AdData
import com.opera.ads.data.DownloadableAd
import com.opera.ads.data.NativeAdData
import com.opera.ads.data.TemplateAd

/**
 * Stateless singleton, so every call builds a fresh list from its arguments alone.
 */
internal object AdUnitMapper : AdDataMapper {

    /**
     * Gives one ad per bid that matches the requested format, in seat-bid then bid order: a
     * DownloadableAd for a native bid, a TemplateAd for any other bid that has a template. No seat
     * bids gives an empty list.
     */
    override fun toAdUnits(adData: AdData, requestInfo: AdRequestInfo): List<AbstractBid> {
        // Filled in response order and returned as is, so callers see bids in the order the
        // auction sent them.
        val adUnits = mutableListOf<AbstractBid>()
        for (seatBid in adData.seatBid) {
            val filteredBids = seatBid.bid.filter {
                // The bid's ad type goes through toString and then fromString to be compared with
                // the requested format; an unrecognised type still gets the creative-type check
                // below.
                requestInfo.adFormat.match(CreativeType.CreativeTypes.fromString(it.bidExt.adType.toString()))
            }
            for (bid in filteredBids) {
                // Built per bid from the response-level request ID, bid ID and currency plus this
                // seat and bid, so every URL and markup string of one bid is filled with the same
                // auction values.
                val macroReplacer = AuctionMacroReplacer(
                    adData.requestId,
                    seatBid.seat,
                    adData.bidId,
                    bid.impId,
                    bid.adId.orEmpty(),
                    bid.price,
                    adData.currency.orEmpty()
                )
                // The same parse as in the filter; a null type skips the bid without adding
                // anything.
                val creativeType = CreativeType.CreativeTypes.fromString(bid.bidExt.adType.toString()) ?: continue
                // A native bid's markup is its NativeAdData; one that doesn't parse is skipped.
                if (requestInfo.adFormat == AdFormat.NATIVE) {
                    // The branch follows the requested format, not the bid's own type. Visible
                    // trackers become impression URLs here, while the template path puts the same
                    // list in videoTrackingUrls.
                    adUnits += DownloadableAd(
                        requestInfo = requestInfo,
                        requestId = adData.requestId,
                        slotId = seatBid.seat,
                        bidId = adData.bidId,
                        impId = bid.impId,
                        adUnitName = null,
                        ttlSeconds = bid.expiration,
                        adId = bid.adId.orEmpty(),
                        creativeId = bid.creativeId.orEmpty(),
                        price = bid.price,
                        currency = adData.currency.orEmpty(),
                        adType = creativeType,
                        priority = null,
                        ecpm2 = null,
                        deepLink = bid.bidExt.deepLink,
                        fallbackUrl = bid.bidExt.fallbackUrl,
                        adMedia = bid.bidExt.omParams?.toModel(),
                        impressionUrls = bid.bidExt.adVisibleTrackers?.mapToModel(macroReplacer),
                        trackingUrls = bid.bidExt.adViewableTrackers?.mapToModel(macroReplacer),
                        clickUrls = bid.bidExt.clickTrackers?.mapToModel(macroReplacer),
                        adChoiceUrl = bid.bidExt.adChoiceUrl,
                        winUrl = bid.winUrl,
                        lossUrl = bid.lossUrl,
                        auctionMacros = macroReplacer,
                        adMarkup = runCatching {
                            // Macros are filled before decoding, so the JSON is parsed with
                            // auction values already in place.
                            SdkUtils.json.decodeFromString(NativeAdData.serializer(), macroReplacer.replaceMacros(bid.adMarkup))
                        }.getOrNull() ?: continue,
                    )
                    // Keeps a native bid from also being built as a template ad.
                    continue
                }
                // A non-native bid without a template config is dropped, so a response of only
                // such bids gives an empty list.
                val template = bid.bidExt.templateConfig ?: continue
                // A missing ad ID, creative ID or currency becomes an empty string.
                adUnits += TemplateAd(
                    elapsedChecker = null,
                    requestInfo = requestInfo,
                    requestId = adData.requestId,
                    slotId = seatBid.seat,
                    bidId = adData.bidId,
                    impId = bid.impId,
                    auctionParams = null,
                    ttlSeconds = bid.expiration,
                    adId = bid.adId.orEmpty(),
                    creativeId = bid.creativeId.orEmpty(),
                    price = bid.price,
                    currency = adData.currency.orEmpty(),
                    adType = creativeType,
                    adWidth = bid.width,
                    adHeight = bid.height,
                    deepLink = bid.bidExt.deepLink,
                    fallbackUrl = bid.bidExt.fallbackUrl,
                    adMedia = bid.bidExt.omParams?.toModel(),
                    loadTrackingUrls = bid.bidExt.adLoadTrackers?.mapToModel(macroReplacer),
                    trackingUrls = bid.bidExt.adViewableTrackers?.mapToModel(macroReplacer),
                    clickUrls = bid.bidExt.clickTrackers?.mapToModel(macroReplacer),
                    videoTrackingUrls = bid.bidExt.adVisibleTrackers?.mapToModel(macroReplacer),
                    winUrl = bid.winUrl,
                    lossUrl = bid.lossUrl,
                    privacyUrl = bid.bidExt.privacyUrl,
                    adChoiceUrl = bid.bidExt.adChoiceUrl,
                    auctionMacros = macroReplacer,
                    admHtml = macroReplacer.replaceMacros(bid.adMarkup),
                    templateConfig = template,
                    styleConfig = bid.bidExt.rewarded,
                    refreshInterval = bid.bidExt.refreshInterval,
                )
            }
        }
        return adUnits
    }

    /**
     * Applies the replacer to each URL in turn, keeping order and count; a null tracker list stays
     * null at the call sites.
     */
    private fun List<String>.mapToModel(replacer: AuctionMacroReplacer) = map(replacer::replaceMacros)

}
