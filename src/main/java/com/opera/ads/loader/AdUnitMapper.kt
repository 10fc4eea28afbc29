package com.opera.ads.loader

import com.opera.ads.core.AdRequestInfo
import com.opera.ads.core.AuctionMacroReplacer
import com.opera.ads.core.CreativeType
import com.opera.ads.data.AbstractBid
import com.opera.ads.data.AdData
import com.opera.ads.data.TemplateAd

internal object AdUnitMapper : AdDataMapper {

    /**
     * Gives one TemplateAd per bid that matches the requested format and has a template, in
     * seat-bid then bid order. No seat bids gives an empty list.
     */
    override fun toAdUnits(adData: AdData, requestInfo: AdRequestInfo): List<AbstractBid> {
        val adUnits = mutableListOf<AbstractBid>()
        for (seatBid in adData.seatBid) {
            val filteredBids = seatBid.bids.filter {
                // The creative type parsed here is parsed again for creativeType below, so both
                // must use the same parse.
                requestInfo.adFormat.match(CreativeType.CreativeTypes.fromString(it.bidExt.creativeType))
            }
            for (bid in filteredBids) {
                // A bid without a template is skipped with no report.
                val template = bid.bidExt.template ?: continue
                // Each bid gets its own replacer, shared by all its URL lists and its markup so
                // they fill in the same auction values.
                val macroReplacer = AuctionMacroReplacer(
                    adData.requestId,
                    seatBid.seat,
                    adData.bidId,
                    bid.impId,
                    bid.adId.orEmpty(),
                    bid.price,
                    adData.currency.orEmpty()
                )
                // A blank bundle becomes null. A missing ad ID, creative ID or currency becomes an
                // empty string.
                adUnits += TemplateAd(
                    requestInfo = requestInfo,

                    requestId = adData.requestId,
                    seat = seatBid.seat,
                    bidId = adData.bidId,
                    impId = bid.impId,
                    bundle = bid.bundle?.trim()?.ifEmpty { null },

                    expires = bid.expiration,
                    adId = bid.adId.orEmpty(),
                    creativeId = bid.creativeId.orEmpty(),
                    price = bid.price,
                    currency = adData.currency.orEmpty(),

                    creativeType = CreativeType.CreativeTypes.fromString(bid.bidExt.creativeType),

                    realWidth = bid.width,
                    realHeight = bid.height,

                    adName = bid.bidExt.adUnitName,
                    sdkLibVersion = bid.bidExt.adType,
                    omid = bid.bidExt.omid?.toModel(),
                    impressionUrls = bid.bidExt.impressionUrls?.mapToModel(macroReplacer),
                    trackingUrls = bid.bidExt.trackingUrls?.mapToModel(macroReplacer),
                    clickUrls = bid.bidExt.clickUrls?.mapToModel(macroReplacer),
                    viewabilityUrls = bid.bidExt.viewabilityUrls?.mapToModel(macroReplacer),
                    auctionData = bid.bidExt.auctionParams,
                    slotId = bid.bidExt.slotId,
                    winUrl = bid.winUrl,
                    lossUrl = bid.lossUrl,

                    macroReplacer = macroReplacer,
                    adMarkup = macroReplacer.replaceMacros(bid.adMarkup),
                    template = template,
                    rewardedData = bid.bidExt.rewardedExt,

                    bidPriority = bid.bidExt.priority
                )
            }
        }
        return adUnits
    }

}
