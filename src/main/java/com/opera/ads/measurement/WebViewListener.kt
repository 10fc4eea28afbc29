package com.opera.ads.measurement

import android.webkit.WebView

/**
 * The ad's WebView: onWebViewReady once its page has loaded, onCloseRequested when the ad can't
 * go on (its render process is gone).
 */
internal interface WebViewListener {
    fun onCloseRequested()

    fun onWebViewReady(webView: WebView)
}
