/*
 * Runs one fullscreen template ad inside an activity. onShow builds the template config, installs
 * an MRAID ad container as the activity content and loads it. The activity lifecycle callbacks
 * then show, pause and release the controller and measure visible time. The listener and event
 * reporter come from the per-format shared state and are read lazily on first use. Clicks, close
 * requests and rewards arrive from the container through the listener methods, and a reward can
 * also trigger a signed server-side verification request.
 */
package com.opera.ads.internal.fullscreenad

import android.app.Activity
import android.net.Uri
import android.os.SystemClock
import android.view.ViewGroup
import android.webkit.WebView
import com.opera.ads.AdError
import com.opera.ads.OnUserRewardedListener
import com.opera.ads.RewardItem
import com.opera.ads.core.ClickContext
import com.opera.ads.core.ClickHandler
import com.opera.ads.data.TemplateAd
import com.opera.ads.http.HttpClient
import com.opera.ads.http.ResultCallback
import com.opera.ads.measurement.ImpressionListener
import com.opera.ads.measurement.OmSdkFactory
import com.opera.ads.measurement.WebViewBinding
import com.opera.ads.measurement.WebViewListener
import com.opera.ads.mraid.AdContainerView
import com.opera.ads.mraid.MraidController
import com.opera.ads.mraid.MraidViewListener
import com.opera.ads.presentation.FullscreenPresenter
import com.opera.ads.util.DeviceInfo
import com.opera.ads.util.NetworkMonitor
import com.opera.ads.util.isNetworkUrl
import com.opera.ads.util.pxToDp
import com.opera.ads.util.urlEncode
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.time.Duration.Companion.milliseconds
import okhttp3.Headers

internal class FullscreenAdController(activity: Activity, private val adUnit: TemplateAd) :
    FullscreenPresenter(activity),
    MraidViewListener {

    /**
     * Created at the end of onShow and stays null if the template config could not be built, so
     * every lifecycle call on it is null-safe.
     */
    private var presenter: MraidController? = null

    /**
     * Measurement binding, created at most once, when the web view is ready and the ad has media;
     * onRelease unbinds and nulls it.
     */
    private var webViewBinding: ImpressionListener? = null

    /**
     * Visible time in elapsedRealtime milliseconds: onResume stamps the start and onPause adds the
     * span. For example, resuming at 1000 and pausing at 4000 adds 3000, so background time is not
     * counted.
     */
    private var displayStartTime: Long = 0
    private var elapsedDisplayTime: Long = 0
    /**
     * Set by dismissAd, so onRelease does not dismiss again after a close click already did.
     */
    private var dismissed: Boolean = false

    /**
     * Read from the shared per-format state on first access and then kept, so a later clear of
     * that state does not null this controller's reference.
     */
    private val eventMonitorLazy = lazy { FullscreenAdStates.stateOf(adUnit).eventMonitor }
    private val eventMonitor
        get() = eventMonitorLazy.value

    private val interactionListenerLazy = lazy { FullscreenAdStates.stateOf(adUnit).interactionListener }
    private val interactionListener
        get() = interactionListenerLazy.value

    override fun onCloseRequested() {
        requestClose()
    }

    /**
     * Dismisses before finishing, so the shared state is cleared and the client notified; the
     * dismissed flag then keeps onRelease from repeating it.
     */
    override fun onCloseClicked() {
        dismissAd()
        activity.finish()
    }

    override fun onRewardEarned() {
        val listener = interactionListener ?: return

        // Rewards only for incentivized formats whose listener implements OnUserRewardedListener;
        // type and amount come from the style config and may be null.
        if (adUnit.requestInfo.adFormat.incentivized) {
            if (listener is OnUserRewardedListener) {
                val config = adUnit.styleConfig
                val rewardItem = RewardItem.create(config?.type, config?.amount)
                listener.onUserRewarded(rewardItem)
                
                // Send SSV callback
                val trackUrl = config?.ssvTrackUrl?.trim()
                val rewardOptions = FullscreenAdStates.stateOf(adUnit).rewardOptions
                // The reward is delivered first, and the verification request runs afterwards; its
                // outcome never affects the reward.
                sendSignedRewardCallback(trackUrl, config?.ssvSignKey, rewardOptions)
            }
        }
    }

    /**
     * Safely get status bar height with fallback.
     */
    @Suppress("DiscouragedApi")
    private fun getStatusBarHeight(activity: Activity): Int {
        // getIdentifier returns 0 when the dimension is missing, which makes getDimensionPixelSize
        // throw; runCatching turns that or any other failure into the 24 dp fallback.
        return runCatching {
            // Try Resources API via identifier
            val resources = activity.resources
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            val py = resources.getDimensionPixelSize(resourceId)
            activity.pxToDp(py)
        }.getOrNull() ?: 24
    }
    
    /**
     * Sends signed SSV (Server-Side Verification) callback to verify rewarded ad completion.
     * Request failures are reported but don't affect the reward delivery.
     */
    private fun sendSignedRewardCallback(
        trackUrl: String?,
        signKey: String?,
        rewardOptions: IncentivizedFullscreenAd.SsvClientData?
    ) {
        if (trackUrl.isNullOrBlank() || signKey.isNullOrBlank()) {
            // SSV not configured, silently skip
            return
        }
        
        // Only handle network URLs for SSV callback
        if (!trackUrl.isNetworkUrl) {
            return
        }

        // Build macro replacements
        // Note: signature will be calculated separately and added to the final URL
        val macros = mapOf(
            "custom_data" to rewardOptions?.rewardSsvOptions?.customData,
            "event_id" to rewardOptions?.sceneId,
            "publisher_user_id" to rewardOptions?.rewardSsvOptions?.userId,
            // Seconds
            "timestamp" to System.currentTimeMillis().milliseconds.inWholeSeconds.toString()
        )

        // Replace macros in URL (excluding {signature}, which is added after signing)
        var finalUrl: String = trackUrl
        // Each {name} placeholder is replaced by its URL-encoded value, or by nothing when the
        // value is null, so a null sceneId removes {event_id}.
        macros.forEach { (macro, value) ->
            finalUrl = finalUrl.replace("{$macro}", value?.let { it.urlEncode() } ?: "")
        }

        // Calculate HMAC-SHA256 signature
        val uri = Uri.parse(finalUrl).takeIf { it.isHierarchical } ?: return
        // Only parameters with these names are signed, whatever else the URL carries; a
        // non-hierarchical URI ends the callback above.
        val signedQueries = setOf("cc", "cd", "eid", "s", "puid", "se", "ts")
        // Sorting by name fixes the order, so parameters ts, eid and foo give
        // eid=<value>&ts=<value>; with none present, the empty string is signed.
        val queriesToSign = uri.queryParameterNames.intersect(signedQueries).sorted()
        // getQueryParameter returns decoded values, so the signature covers decoded text, not the
        // encoded form in the URL.
        val queryString = queriesToSign.joinToString("&") {
            "$it=${uri.getQueryParameter(it) ?: ""}"
        }
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(signKey.toByteArray(Charsets.UTF_8), "HmacSHA256"))
        val signatureBytes = mac.doFinal(queryString.toByteArray(Charsets.UTF_8))
        // Each byte becomes two lowercase hex digits, so the 32-byte HMAC-SHA256 output gives a
        // 64-character signature.
        val signature = signatureBytes.joinToString("") { "%02x".format(it) }

        // Replace {signature} in final URL, if any
        finalUrl = uri.toString().replace("{signature}", signature)

        // Send the callback request (best-effort)
        HttpClient.getAsync(
            url = finalUrl,
            useCache = false,
            callback = object : ResultCallback.DefaultCallback() {
                override fun onResult(code: Int, headers: Headers?, result: Any?) {
                    // The result is treated as a Kotlin Result; only a failure is reported, and
                    // the response code and body are ignored.
                    val error = (result as Result<*>).exceptionOrNull()
                    if (error != null) {
                        // Best-effort: report but don't propagate errors
                        eventMonitor?.reportError(2000, error.message)
                    }
                }
            }
        )
    }

    /**
     * The listener hears of the click before the handler opens the deep link, fallback or landing
     * URL, reporting through the event monitor.
     */
    override fun onClick(url: String) {
        interactionListener?.onAdClicked()
        val clickHandler = ClickHandler(
            activity,
            adUnit.requestInfo.adFormat
        )
        clickHandler.handleClick(ClickContext(
                deeplink = adUnit.deepLink,
                fallbackUrl = adUnit.fallbackUrl,
                landingUrl = url
            ), eventMonitor)
    }

    /**
     * Builds the template config from screen size in dp, status bar height, connection type and
     * VPN use; the container and MRAID controller are created only if that succeeds.
     */
    override fun onShow() {
        val mraidUrl = adUnit.templateView
        val screenSize = DeviceInfo.getScreenSizeDp(activity)
        val connectionInfo = NetworkMonitor.resolveState(activity)
        val statusBarHeight = getStatusBarHeight(activity)
        val configJson = adUnit.buildTemplateJson(
            width = screenSize.width,
            height = screenSize.height,
            statusBarHeight = statusBarHeight,
            connectionType = connectionInfo.typeName,
            vpn = connectionInfo.isVpnInUse
        )
        // Without a config, the activity is finished and the failure goes to both the listener and
        // the event monitor, leaving presenter null.
        if (configJson == null) {
            activity.finish()
            interactionListener?.onAdFailedToShow(AdError.createAssetsError(null))
            eventMonitor?.reportStatus(1002)
            return
        }

        val webViewListener = object : WebViewListener {
            override fun onCloseRequested() {
                requestClose()
            }

            override fun onWebViewReady(webView: WebView) {
                val adMedia = adUnit.adMedia
                // The null check keeps a repeated ready signal from creating a second measurement
                // binding.
                if (adMedia != null && webViewBinding == null) {
                    OmSdkFactory.activate(activity)
                    // The deep link is preferred over the fallback URL when both are set.
                    val deepLinkOrFallback = listOfNotNull(adUnit.deepLink, adUnit.fallbackUrl).firstOrNull()
                    webViewBinding = WebViewBinding(webView, deepLinkOrFallback, adMedia)
                }
            }
        }

        val adContainer = AdContainerView(
            activity,
            adUnit.runtimeDir,
            adUnit.requestInfo.adFormat,
            this,
            webViewListener,
            eventMonitor = eventMonitor
        )

        activity.setContentView(adContainer, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))

        // load runs right after construction; the trailing lambda reports web events to the
        // monitor.
        presenter = MraidController(adContainer, mraidUrl, adUnit.crId, configJson) {
            eventMonitor?.reportWebEvents()
        }.apply { load() }
    }

    /**
     * Unbinds measurement and drops the presenter, reports accumulated display time as latency,
     * then dismisses unless a close click already did.
     */
    override fun onRelease() {
        webViewBinding?.onUnbind()
        webViewBinding = null

        presenter?.startTimeout()
        presenter = null

        eventMonitor?.reportLatency(elapsedDisplayTime)

        if (!dismissed) {
            dismissAd()
        }
    }

    override fun onPause() {
        presenter?.pause()
        // track latency only for active ad display time, not adding background time to it
        elapsedDisplayTime += SystemClock.elapsedRealtime() - displayStartTime
    }

    /**
     * Each resume tells the listener the ad is displayed and restarts the timing window that
     * onPause closes.
     */
    override fun onResume() {
        presenter?.onLoaded()
        interactionListener?.onAdDisplayed()
        displayStartTime = SystemClock.elapsedRealtime()
    }

    override fun onStart() {
        presenter?.show()
        eventMonitor?.reportClose()
    }

    private fun dismissAd() {
        dismissed = true
        // The listener is read into a local before clear, because if the lazy property had not
        // been read yet, reading it after clear would give null.
        val listener = interactionListener
        FullscreenAdStates.stateOf(adUnit).clear()
        // Keep the client callback last: clients may call back into the SDK from onAdDismissed.
        listener?.onAdDismissed()
    }
}
