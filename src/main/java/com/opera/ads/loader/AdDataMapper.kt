package com.opera.ads.loader

import com.opera.ads.core.AdRequestInfo
import com.opera.ads.data.AbstractBid
import com.opera.ads.data.AdData

/**
 * Turns an ad response into the bids usable for the request.
 */
internal interface AdDataMapper {
    fun toAdUnits(adData: AdData, requestInfo: AdRequestInfo): List<AbstractBid>
}
