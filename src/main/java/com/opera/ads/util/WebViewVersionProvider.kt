package com.opera.ads.util

import android.content.Context
import android.os.Build
import android.webkit.WebView
import androidx.webkit.WebViewCompat

internal object WebViewVersionProvider {
    /**
     * Version name of the WebView package, known without a context from API 26.
     */
    fun currentVersion(): String? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        runCatching { WebView.getCurrentWebViewPackage()?.versionName }.getOrNull()
    } else {
        null
    }

    fun getWebViewVersion(context: Context): String? =
        runCatching { WebViewCompat.getCurrentWebViewPackage(context)?.versionName }.getOrNull()
}
