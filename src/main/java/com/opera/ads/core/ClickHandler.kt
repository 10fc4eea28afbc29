/*
 * Opens an ad click target and reports it. handleClick tries the deeplink, then the fallback URL,
 * then the landing URL, then, for native ads only, the landing fallback URL, and stops at the
 * first that opens. Each resolver both checks and launches, so a non-null HandleResult means an
 * activity has already started; its clickHandler, "app" or "browser", goes to the reporter with
 * the URL used. launchIntent is the shared step: it needs a scheme, a passing check and at least
 * one matching activity before it starts anything.
 */
package com.opera.ads.core

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.opera.ads.AdFormat
import com.opera.ads.analytics.AdEventReporter
import com.opera.ads.util.ActionHandler
import com.opera.ads.util.isNetworkUrl
import com.opera.ads.util.queryActivities

internal class ClickHandler(val context: Context, private val adFormat: AdFormat, private val placementId: String? = null) {

    data class HandleResult(val clickHandler: String, val destinationUrl: String)

    /**
     * Returns false without reporting when every candidate is null, unparsable or unhandled; for
     * example, a non-native ad with only landingFallbackUrl set returns false.
     */
    fun handleClick(clickContext: ClickContext, reporter: AdEventReporter?): Boolean {
        val result = resolveUrl(clickContext.deeplink)
            ?: resolveFallback(clickContext.fallbackUrl)
            ?: resolveDefault(clickContext.landingUrl)
            ?: resolveNative(clickContext.landingFallbackUrl)
            ?: return false
        reporter?.reportClick(result.clickHandler, result.destinationUrl, placementId)
        return true
    }

    private fun resolveAppIntent(intent: Intent, originUrl: String): HandleResult? {
        // A network URL counts as an app link only when the intent names a package or component;
        // intents with other schemes pass this check.
        val appOpened = launchIntent(intent) {
            if (it.data != null && it.data!!.isNetworkUrl) {
                !it.`package`.isNullOrEmpty() || it.component != null
            } else {
                true
            }
        }

        return if (appOpened) HandleResult("app", originUrl) else null
    }

    private fun resolveNonWebIntent(urlOrIntentUri: String?): HandleResult? {
        if (urlOrIntentUri == null) return null

        val intent = parseIntent(urlOrIntentUri) ?: return null

        return if (launchIntent(intent) { it.data?.isNetworkUrl != true }) {
            HandleResult("app", urlOrIntentUri)
        } else {
            null
        }
    }

    private fun resolveUrl(urlOrIntentUri: String?): HandleResult? {
        if (urlOrIntentUri == null) return null

        val intent = parseIntent(urlOrIntentUri) ?: return null
        // The browser_fallback_url extra is removed before the launch and is tried only as an app
        // URI, after both the intent and the raw string have failed.
        val fallback = intent.getStringExtra("browser_fallback_url")
        intent.removeExtra("browser_fallback_url")
        return resolveAppIntent(intent, urlOrIntentUri) ?: resolveAppUri(urlOrIntentUri) ?: resolveAppUri(fallback)
    }

    private fun resolveAppUri(url: String?): HandleResult? {
        return if (!url.isNullOrEmpty() && ActionHandler.canOpenApp(context, Uri.parse(url))) HandleResult("app", url) else null
    }

    /**
     * Tries a non-web intent first, then an app URI, then any browser.
     */
    private fun resolveAll(url: String?): HandleResult? {
        return resolveNonWebIntent(url) ?: resolveAppUri(url) ?: resolveBrowserUri(url)
    }

    private fun resolveBrowserUri(url: String?): HandleResult? {
        return if (!url.isNullOrEmpty() && ActionHandler.canOpenBrowser(context, Uri.parse(url))) HandleResult("browser", url) else null
    }

    private fun resolveFallback(url: String?): HandleResult? {
        return resolveAll(url)
    }

    private fun resolveNative(url: String?): HandleResult? {
        return if (adFormat == AdFormat.NATIVE) resolveAll(url) else null
    }

    private fun resolveDefault(url: String?): HandleResult? {
        return resolveAll(url)
    }

    private fun parseIntent(urlOrIntentUri: String): Intent? {
        return try {
            // URI_INTENT_SCHEME parses intent: URIs as well as plain ones. Adding the BROWSABLE
            // category and clearing the component and selector limit resolution to browsable
            // intent filters. Any parse error gives null.
            val intent = Intent.parseUri(urlOrIntentUri, Intent.URI_INTENT_SCHEME)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.component = null
            intent.selector = null
            intent
        } catch (e: Throwable) {
            null
        }
    }

    private fun launchIntent(intent: Intent, verifyFunc: (Intent) -> Boolean): Boolean {
        val scheme = intent.data?.scheme
        if (scheme.isNullOrEmpty() || !verifyFunc(intent)) {
            return false
        }
        val activities = context.packageManager.queryActivities(intent, PackageManager.MATCH_ALL)
        if (activities.isEmpty()) {
            return false
        }
        return try {
            // FLAG_ACTIVITY_NEW_TASK is needed because context may not be an Activity; a start
            // that throws returns false.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            true
        } catch (e: Throwable) {
            false
        }
    }
}
