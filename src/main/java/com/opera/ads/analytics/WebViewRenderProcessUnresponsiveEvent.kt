/*
 * Serializable analytics event of type WEBVIEW_RENDER_PROCESS_UNRESPONSIVE holding the affected
 * WebView's url; requires API 29.
 */
package com.opera.ads.analytics

import android.webkit.WebView
import androidx.annotation.RequiresApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.opera.ads.internal.analytics.WebViewRenderProcessUnresponsiveEvent")
@RequiresApi(29)
internal class WebViewRenderProcessUnresponsiveEvent(
    val url: String?,
) : TrackEvent2(EventType.WEBVIEW_RENDER_PROCESS_UNRESPONSIVE) {

    /**
     * Reads the WebView's current url, which may be null.
     */
    constructor(view: WebView) : this(
        url = view.url,
    )
}
