package com.opera.ads.measurement

import android.webkit.WebView
import com.opera.ads.util.AdsLog

/**
 * Binds the verification of adMedia to a template ad's WebView. Without the OM SDK the events are
 * only logged.
 */
internal class WebViewBinding(webView: WebView, private val deepLinkOrFallback: String?, private val adMedia: AdMedia) :
    ImpressionListener {
    override fun onImpression() = log("impression")

    override fun onClick() = log("click")

    override fun onUnbind() = Unit

    private fun log(event: String) = AdsLog.logDebug("OmSdk", "$event of ${adMedia.vendorKey} ($deepLinkOrFallback) not measured")
}
