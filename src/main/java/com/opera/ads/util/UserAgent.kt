/*
 * Resolves the WebView user-agent string and the Chrome version inside it, keeping both in memory
 * and the user agent in the default shared preferences. initUserAgent fills these values. It
 * reuses the stored user agent only while a fingerprint built from the OS build and the current
 * WebView package matches the one saved with it. Otherwise it queries WebSettings on the IO
 * dispatcher and saves the result with the new fingerprint. getUserAgent falls back from the
 * in-memory value to the stored one, then to a string assembled from build properties.
 */
package com.opera.ads.util

import android.content.Context
import android.os.Build
import android.webkit.WebSettings
import androidx.core.content.edit
import androidx.webkit.WebViewCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object UserAgent {
    /**
     * Volatile because initUserAgent writes these on an IO thread while callers may read them from
     * any thread.
     */
    @Volatile
    private var userAgent: String? = null

    @Volatile
    private var chromeVersion: String? = null

    fun trimToNull(value: String?): String? = value?.trim()?.takeIf { it.isNotEmpty() }

    fun normalizeUserAgent(value: String?): String? = trimToNull(value)

    /**
     * A system update or a change of WebView package alters this string, and that makes
     * initUserAgent ignore the stored user agent.
     */
    fun buildFingerprint(context: Context): String {
        val builder = StringBuilder()
        builder.append(Build.FINGERPRINT)
        WebViewCompat.getCurrentWebViewPackage(context)?.let { pkg ->
            builder.append("|").append(pkg.packageName).append(":").append(pkg.versionName)
        }
        return builder.toString()
    }

    fun getFingerprint(context: Context): String {
        return buildFingerprint(context)
    }

    fun loadStoredUserAgent(context: Context): String? {
        val prefs = AppPrefs.getDefaultPrefs(context)
        return trimToNull(prefs.getString("opera.ads.sdk.default_user_agent", null))
    }

    fun buildUserAgent(context: Context): String {
        // The literal version is used only when the version provider returns null.
        val version = WebViewVersionProvider.getWebViewVersion(context) ?: "51.0.2704.81"
        return "Mozilla/5.0 (Linux; Android ${Build.VERSION.RELEASE}; ${Build.MODEL} Build/${Build.ID}; wv) " +
            "AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/$version Mobile Safari/537.36"
    }

    fun setUserAgent(value: String?) {
        userAgent = value
    }

    fun getStoredUserAgent(context: Context): String? {
        return loadStoredUserAgent(context)
    }

    fun getUserAgent(context: Context): String? = trimToNull(userAgent)
        ?: loadStoredUserAgent(context)
        ?: buildUserAgent(context)

    /**
     * An existing version is kept unless override is set; blank input, or input with no Chrome/
     * token, changes nothing. For example, "... Chrome/1.2.3 Mobile" yields "1.2.3".
     */
    fun parseChromeVersion(userAgent: String?, override: Boolean) {
        if (userAgent.isNullOrBlank()) {
            return
        }
        if (chromeVersion.isNullOrBlank() || override) {
            val match = Regex("""\bChrome/([0-9.]+)""").find(userAgent)
            if (match != null) {
                chromeVersion = match.groupValues[1]
            }
        }
    }

    fun updateChromeVersion(userAgent: String?, override: Boolean) {
        parseChromeVersion(userAgent, override)
    }

    fun getChromeVersion(): String? = chromeVersion

    /** Reads `WebSettings.getDefaultUserAgent` on the IO dispatcher and stores it. */
    suspend fun initUserAgent(context: Context, loadAsDefault: Boolean) {
        // Once a user agent is held in memory, no query or preference work is repeated.
        if (userAgent != null) return
        val appContext = context.applicationContext
        withContext(Dispatchers.IO) {
            val fingerprint = getFingerprint(appContext)
            if (!loadAsDefault) {
                val stored = getStoredUserAgent(appContext)
                if (stored != null) {
                    val storedFp = AppPrefs.getDefaultPrefs(appContext)
                        .getString("opera.ads.sdk.sys_fp4_default_user_agent", null)
                    // On a fingerprint match the stored string only seeds the Chrome version;
                    // userAgent stays null, and getUserAgent then reads it from preferences.
                    if (storedFp == fingerprint) {
                        updateChromeVersion(stored, override = false)
                        return@withContext
                    }
                }
            }
            val defaultUserAgent = runCatching { WebSettings.getDefaultUserAgent(appContext) }
                .getOrNull()
            // A null or blank default, including one from an exception caught above, ends the call
            // without touching memory or preferences.
            val normalized = normalizeUserAgent(defaultUserAgent) ?: return@withContext
            setUserAgent(normalized)
            // override = true lets the fresh system value replace a version parsed earlier from a
            // stored string.
            updateChromeVersion(normalized, override = true)
            AppPrefs.getDefaultPrefs(appContext).edit {
                putString("opera.ads.sdk.default_user_agent", normalized)
                putString("opera.ads.sdk.sys_fp4_default_user_agent", fingerprint)
            }
        }
    }
}
