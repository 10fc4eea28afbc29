package com.opera.ads.http

import com.opera.ads.data.AdData
import okhttp3.Headers

/**
 * Parses the ad response, lets the tracker report the request, then hands on the result.
 */
internal abstract class AdRequestCallback(private val tracker: RequestTracker) :
    ResultCallback.HandlerCallback(ResponseParser.JsonParser(AdData.serializer())) {

    abstract fun onResponse(code: Int, headers: Headers, data: Result<AdData>)

    @Suppress("UNCHECKED_CAST")
    override fun onResult(code: Int, headers: Headers?, body: Any?) {
        val data = body as Result<AdData>
        tracker.track(code, data)
        onResponse(code, headers ?: Headers.headersOf(), data)
    }
}
