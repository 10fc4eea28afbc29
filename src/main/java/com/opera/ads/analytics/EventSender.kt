/*
 * Starts one uncached asynchronous HttpClient.getAsync request per URL, all sharing a single
 * ResultCallback.NoOpCallback, so nothing here reads their results.
 */
package com.opera.ads.analytics

import com.opera.ads.http.HttpClient
import com.opera.ads.http.ResultCallback

internal object EventSender {
    fun sendBeacons(urls: List<String>, event: String) {
        val callback = ResultCallback.NoOpCallback
        urls.forEach { url ->
            HttpClient.getAsync(
                url = url,
                useCache = false,
                callback = callback,
            )
        }
    }
}
