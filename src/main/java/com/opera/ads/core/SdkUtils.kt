/*
 * Keeps SDK-wide state and helpers: the mediation provider, the init status, a session id and a
 * shared JSON configuration. Each check extension on AdLoadListener returns Unit when its
 * precondition holds. Otherwise it posts the failure to the main thread and returns null, so
 * callers can chain the checks with `?:` to stop early. Init results and load failures reach
 * listeners through postDelayedToMainThread, never synchronously.
 */
package com.opera.ads.core

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import com.opera.ads.AdError
import com.opera.ads.AdMediationProvider
import com.opera.ads.initialization.OnSdkInitCompleteListener
import com.opera.ads.internal.ad.AdLoadListener
import com.opera.ads.util.postDelayedToMainThread
import com.opera.ads.util.UserAgent
import com.opera.ads.util.WebViewVersionProvider
import java.util.UUID
import kotlinx.serialization.json.Json

object SdkUtils {
    private const val MIN_SUPPORTED_WEB_VIEW_VERSION = 63

    /**
     * Volatile, so a value written by setMediationProvider on one thread is visible to readers on
     * others.
     */
    @Volatile internal var mediationProvider: AdMediationProvider? = null
        private set

    @Volatile internal var initStatus: Boolean? = null
        private set

    /**
     * Generated once when the object is initialised, so it stays the same for every later read.
     */
    val sessionId: String = UUID.randomUUID().toString()

    val sdkEnabled: Boolean = true

    internal fun setMediationProvider(mediationProvider: AdMediationProvider?) {
        SdkUtils.mediationProvider = mediationProvider
    }

    // Returns null (after reporting the failure) when the SDK is disabled.
    internal fun AdLoadListener.checkSdkEnabled(): Unit? {
        if (!sdkEnabled) {
            postDelayedToMainThread({
                    onAdFailedToLoad(AdError.createIllegalCallError(getApiLevelError()))
                })
            return null
        }
        return Unit
    }

    // Returns null (after reporting the failure) when the placement id is missing or blank.
    internal fun AdLoadListener.checkPlacementId(placementId: String?): Unit? {
        if (placementId.isNullOrBlank()) {
            postDelayedToMainThread({
                onAdFailedToLoad(AdError.createInvalidParameterError("placement id is invalid"))
            })
            return null
        }
        return Unit
    }

    // Returns null (after reporting the failure) when the WebView is too old.
    internal fun AdLoadListener.checkWebViewVersion(context: Context): Unit? {
        if (!isWebViewVersionSupported(context)) {
            postDelayedToMainThread({
                onAdFailedToLoad(
                    AdError.createIllegalCallError(
                        "Required min WebView version $MIN_SUPPORTED_WEB_VIEW_VERSION"
                    )
                )
            })
            return null
        }
        return Unit
    }

    /**
     * For example, a version of "63.0.3239.111" gives major 63, which passes. A missing version,
     * or a major part that is not a number, gives false.
     */
    internal fun isWebViewVersionSupported(context: Context): Boolean {
        // Without a known WebView version, newer platforms are assumed to be supported.
        val version = WebViewVersionProvider.currentVersion()
            ?: if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) return true else UserAgent.getChromeVersion()
        val majorVersion = version?.substringBefore(".")?.toIntOrNull()
        return majorVersion != null && majorVersion >= MIN_SUPPORTED_WEB_VIEW_VERSION
    }

    internal fun dispatchInitResult(
        listener: OnSdkInitCompleteListener,
        result: Result<Any?>
    ) {
        postInitResult(listener, result)
    }

    internal fun setInitStatus(value: Boolean?) {
        initStatus = value
    }

    /**
     * ignoreUnknownKeys lets payloads with extra fields still decode. With explicitNulls false,
     * null properties are left out when encoding, and absent nullable fields decode as null.
     */
    internal val json: Json = Json {
        encodeDefaults = true
        ignoreUnknownKeys = true
        prettyPrint = false
        explicitNulls = false
    }

    /**
     * On API 21, for example, this produces "Required min SDK API level 24, but current API is
     * 21!".
     */
    internal fun buildApiLevelError() : String {
        return StringBuilder().apply {
            append("Required min SDK API level ")
            append(24)
            append(", but current API is ")
            append(Build.VERSION.SDK_INT)
            append("!")
        }.toString()
    }

    internal fun getApiLevelError() = buildApiLevelError()

    /**
     * checkNotNull throws IllegalStateException with this message while appInstance is null.
     */
    internal fun requireInitialized() {
        checkNotNull(SdkInitializer.appInstance) { "SDK is not bound to an application" }
    }

    /**
     * Only the presence of an exception decides the outcome; any success value is ignored.
     */
    private fun postInitResult(
        l: OnSdkInitCompleteListener,
        r: Result<Any?>
    ) {
        postDelayedToMainThread({
            when (val e = r.exceptionOrNull()) {
                null -> l.onSuccess()
                else -> l.onError(AdError.createSdkInitializationError(e.message))
            }
        })
    }

    private fun Context.asApplication() = this as? Application ?: applicationContext as? Application

    @Suppress("CyclomaticComplexMethod")
    internal val Context.application: Application?
        get() {
            var c: Context? = this

            do {
                c = when (val application = c?.asApplication()) {
                    null -> (c as? ContextWrapper)?.baseContext
                    else -> return application
                }
            } while (c != null)

            return null
        }
}
