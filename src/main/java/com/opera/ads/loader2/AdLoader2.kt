/*
 * Loads one ad by passing the fields of an AdRequestInfo to AdRequestFactory.loadAd, with a
 * callback built on a RequestTracker made from the mapper and the same request info. When the
 * response arrives, the result and the HTTP status code go to the listener, and the headers are
 * dropped.
 */
package com.opera.ads.loader2

import android.content.Context
import com.opera.ads.core.AdRequestFactory
import com.opera.ads.core.AdRequestInfo
import com.opera.ads.data.AdData
import com.opera.ads.http.AdRequestCallback
import com.opera.ads.http.RequestTracker
import com.opera.ads.loader.AdDataMapper
import com.opera.ads.util.AdRequestListener
import okhttp3.Headers

internal class AdLoader2(
    val context: Context,
    val adUnitBuilder: AdDataMapper
) {

    fun loadAd(requestInfo: AdRequestInfo, callback: AdRequestListener) {
        AdRequestFactory.loadAd(
            context,
            requestInfo.requestId,
            requestInfo.adFormat,
            requestInfo.placementId,
            requestInfo.adSize,
            requestInfo.auctionType,
            object : AdRequestCallback(RequestTracker(adUnitBuilder, requestInfo)) {
                override fun onResponse(code: Int, headers: Headers, data: Result<AdData>) {
                    callback.invoke(data, code)
                }
            }
        )
    }
}
