package com.opera.ads.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.opera.ads.core.SdkConfig

/**
 * Opens a URI in an app or a browser. Each call returns true only when an activity was started.
 */
internal object ActionHandler {
    private val webProbe = Uri.parse("http://example.com")

    private fun browsers(context: Context): Set<String> =
        context.packageManager.queryActivities(Intent(Intent.ACTION_VIEW, webProbe), 0)
            .mapTo(HashSet()) { it.activityInfo.packageName }

    // An app that handles the URI and is not a browser.
    fun canOpenApp(context: Context, uri: Uri): Boolean {
        val browsers = browsers(context)
        val app = context.packageManager.queryActivities(Intent(Intent.ACTION_VIEW, uri), 0)
            .firstOrNull { it.activityInfo.packageName !in browsers } ?: return false
        return start(context, Intent(Intent.ACTION_VIEW, uri).setPackage(app.activityInfo.packageName))
    }

    // Browsers on the config's blacklist are skipped, and a whitelist, when given, is preferred.
    fun canOpenBrowser(context: Context, uri: Uri): Boolean {
        if (!uri.isNetworkUrl) return false
        val config = SdkConfig.config
        val browsers = browsers(context).filter { config.browserBlacklist?.contains(it) != true }
        val browser = browsers.firstOrNull { config.browserWhitelist?.contains(it) == true } ?: browsers.firstOrNull()
        return start(context, Intent(Intent.ACTION_VIEW, uri).apply { browser?.let { setPackage(it) } })
    }

    fun handle(context: Context, uri: Uri): Boolean = canOpenApp(context, uri) || canOpenBrowser(context, uri)

    private fun start(context: Context, intent: Intent): Boolean = runCatching {
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }.isSuccess
}
