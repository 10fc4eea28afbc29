/*
 * Analytics event for an SSL error met by a WebView, recording the affected URL and error code.
 */
package com.opera.ads.analytics

import android.net.http.SslError
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.opera.ads.internal.analytics.WebViewReceivedSslError")
internal class WebViewReceivedSslError(
    val url: String,
    val errorCode: Int,
) : TrackEvent2(eventType = EventType.WEBVIEW_RECEIVED_SSL_ERROR) {
    /**
     * Copies the SslError's URL and its primaryError, the most severe of its certificate errors.
     */
    constructor(
        error: SslError
    ) : this(
        url = error.url,
        errorCode = error.primaryError
    )
}
