/*
 * Analytics event for an HTTP error response seen by a WebView, holding the request URL,
 * main-frame flag and status code.
 */
package com.opera.ads.analytics

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.opera.ads.internal.analytics.WebViewReceivedHttpError")
internal class WebViewReceivedHttpError(
    val url: String,
    val mainFrame: Boolean,
    val errorCode: Int,
) : TrackEvent2(eventType = EventType.WEBVIEW_RECEIVED_HTTP_ERROR) {
    /**
     * Takes errorCode from the response status, so it holds HTTP codes such as 404 or 500, not
     * WebView error constants.
     */
    constructor(
        request: WebResourceRequest,
        errorResponse: WebResourceResponse
    ) : this(
        url = request.url.toString(),
        mainFrame = request.isForMainFrame,
        errorCode = errorResponse.statusCode
    )
}
