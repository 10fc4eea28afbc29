/*
 * Analytics event for a WebView resource load failure, holding the URL, whether the main frame was
 * affected, and the error code.
 */
package com.opera.ads.analytics

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.opera.ads.internal.analytics.WebViewReceivedError")
internal class WebViewReceivedError(
    val url: String,
    val mainFrame: Boolean,
    val errorCode: Int,
) : TrackEvent2(eventType = EventType.WEBVIEW_RECEIVED_ERROR) {
    /**
     * Builds the event from WebViewClient error callback arguments, turning the request Uri into a
     * string.
     */
    constructor(
        request: WebResourceRequest,
        error: WebResourceError,
    ) : this(
        url = request.url.toString(),
        mainFrame = request.isForMainFrame,
        errorCode = error.errorCode,
    )
}
