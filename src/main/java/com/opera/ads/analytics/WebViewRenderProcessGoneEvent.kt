/*
 * Serializable analytics event of type WEBVIEW_RENDER_PROCESS_GONE recording a WebView's url,
 * whether its renderer crashed and the renderer priority at exit; requires API 26.
 */
package com.opera.ads.analytics

import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import androidx.annotation.RequiresApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.opera.ads.internal.analytics.WebViewRenderProcessGoneEvent")
@RequiresApi(26)
internal class WebViewRenderProcessGoneEvent(
    val url: String?,
    val didCrash: Boolean,
    val rendererPriority: Int,
) : TrackEvent2(EventType.WEBVIEW_RENDER_PROCESS_GONE) {

    /**
     * Copies fields from the WebView and the callback detail; url is null when the WebView has no
     * page.
     */
    constructor(view: WebView, detail: RenderProcessGoneDetail) : this(
        url = view.url,
        didCrash = detail.didCrash(),
        rendererPriority = detail.rendererPriorityAtExit(),
    )
}
