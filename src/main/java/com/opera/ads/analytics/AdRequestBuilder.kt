/*
 * Collects an optional HTTP code, ad types and creative IDs through setters, then sendRequest
 * builds one AdRequestEvent from them, the elapsed time of the base builder's timer and the
 * current NetworkMonitor state, and logs it. Setters may run in any order before sendRequest, and
 * an unset HTTP code becomes -1 while unset lists become empty.
 */
package com.opera.ads.analytics

import com.opera.ads.core.AdRequestInfo
import com.opera.ads.util.NetworkMonitor

internal class AdRequestBuilder(
    private val requestInfo: AdRequestInfo,
) : BaseRequestBuilder() {
    private var httpCode: Int? = null
    private var adTypes: List<String>? = null
    private var crIds: List<String>? = null

    fun sendRequest(reason: Int) {
        val event = AdRequestEvent(
            reqId = requestInfo.requestId,
            httpCode = httpCode ?: -1,
            duration = timer().elapsedTime.toInt(),
            connectionType = NetworkMonitor.currentState.typeName,
            vpn = NetworkMonitor.currentState.vpnInUse,
            placementId = requestInfo.placementId,
            adTypes = adTypes ?: emptyList(),
            crIds = crIds ?: emptyList(),
            reason = reason
        )
        event.log()
    }

    /**
     * Passing null clears earlier types, so a later sendRequest reports an empty list.
     */
    fun setAdTypes(types: List<String>?) {
        adTypes = types
    }

    fun setHttpCode(code: Int?) {
        httpCode = code
    }

    fun setCrIds(ids: List<String>?) {
        crIds = ids
    }
}
