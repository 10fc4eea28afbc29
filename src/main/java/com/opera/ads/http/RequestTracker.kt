package com.opera.ads.http

import com.opera.ads.analytics.AdRequestBuilder
import com.opera.ads.core.AdRequestInfo
import com.opera.ads.data.AdData
import com.opera.ads.loader.AdDataMapper

/**
 * Reports an ad request (AD_REQUEST) with its status, duration and the bids usable for the request.
 */
internal class RequestTracker(private val mapper: AdDataMapper, private val requestInfo: AdRequestInfo) {
    private val builder = AdRequestBuilder(requestInfo)

    fun track(code: Int, data: Result<AdData>) {
        val units = data.mapCatching { mapper.toAdUnits(it, requestInfo) }.getOrNull().orEmpty()
        builder.setHttpCode(code)
        builder.setAdTypes(units.map { it.creativeType.value })
        builder.setCrIds(units.map { it.crId.orEmpty() })
        // 0 when a usable bid came back, 1 for no fill or a failed request.
        builder.sendRequest(if (units.isEmpty()) 1 else 0)
    }
}
