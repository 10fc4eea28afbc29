/*
 * The container and its WebView both start invisible, and every WebView call is a no-op until load
 * has created the view. After load, show starts the page. Once the page finishes, the Client posts
 * a PlacementRunnable, and the mraid calls below drive the page from there. Viewability needs
 * three things together: notifyReady, onLoaded and the container being shown. startTimeout
 * detaches the view, so later callbacks from it fail the identity checks in Client.
 */
package com.opera.ads.mraid

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.opera.ads.AdFormat
import com.opera.ads.analytics.AdEventReporter
import com.opera.ads.analytics.WebViewReceivedError
import com.opera.ads.analytics.WebViewReceivedHttpError
import com.opera.ads.analytics.WebViewRenderProcessGoneEvent
import com.opera.ads.cache.CachedFile
import com.opera.ads.measurement.WebViewListener
import com.opera.ads.util.ActionHandler
import com.opera.ads.util.BlockedAdsCache
import com.opera.ads.util.pxToDp
import java.io.File

/**
 * Hosts the WebView of a template ad. The template page runs from the ad's runtime directory next
 * to mraid.js; once it has loaded it gets its args through mraid.init, and it talks back through
 * mraid:// URLs.
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
internal class AdContainerView(
    context: Context,
    private val runtimeDir: File,
    private val adFormat: AdFormat,
    private val listener: MraidViewListener,
    private val webViewListener: WebViewListener,
    private val eventMonitor: AdEventReporter?,
) : FrameLayout(context) {
    /**
     * This is null before load and after startTimeout, and then show and every script call are
     * skipped without error.
     */
    private var webView: WebView? = null
    /**
     * blockAd records this id as blocked.
     */
    private var creativeId = ""
    /**
     * This is inserted into mraid.init as-is, so it must be a valid JavaScript expression. The
     * default is an empty object.
     */
    private var args = "{}"
    /**
     * notifyReady sets this and startTimeout clears it. While it is true, onPageFinished posts
     * nothing, so a later page finish does not run the placement again.
     */
    private var ready = false
    private var resumed = false

    init {
        // setWebView makes only the WebView visible, not this container.
        visibility = View.INVISIBLE
    }

    /**
     * Each call makes a fresh WebView. Its settings let the page run scripts, read its files from
     * runtimeDir through file access, use DOM storage and play media without a tap.
     */
    fun load(creativeId: String, args: String) {
        this.creativeId = creativeId
        this.args = args
        val view = WebView(context).apply {
            visibility = View.INVISIBLE
            settings.javaScriptEnabled = true
            settings.allowFileAccess = true
            settings.domStorageEnabled = true
            settings.mediaPlaybackRequiresUserGesture = false
            webViewClient = Client()
        }
        webView = view
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * The page loads from a file URI inside runtimeDir, so the WebView needs the file access
     * enabled in load.
     */
    fun show(indexFile: CachedFile) {
        webView?.loadUrl(Uri.fromFile(File(runtimeDir, indexFile.fileName)).toString())
    }

    /**
     * The script result is discarded because no callback is passed.
     */
    fun evaluateScript(script: String) {
        webView?.evaluateJavascript(script, null)
    }

    /**
     * This makes the given view visible and reports it as ready, which is the banner's impression
     * in BannerAdRequest.
     */
    fun setWebView(view: WebView) {
        view.visibility = View.VISIBLE
        webViewListener.onWebViewReady(view)
    }

    fun initMraid() = evaluateScript("mraid.init($args);")

    /**
     * The sizes are the container's current pixel sizes converted to dp, and they are 0 before
     * layout.
     */
    fun updateSize() = evaluateScript("mraid.setSize(${context.pxToDp(width)}, ${context.pxToDp(height)});")

    fun fireStateChangeEvent() = evaluateScript("mraid.fireStateChangeEvent('default');")

    fun notifyReady() {
        ready = true
        evaluateScript("mraid.fireReadyEvent();")
    }

    fun isInterstitial(): Boolean = adFormat.fullscreen

    /**
     * For example, after onPause this is false even while ready is true and the view is shown.
     */
    fun isViewable(): Boolean = ready && resumed && isShown

    fun onViewable() = evaluateScript("mraid.fireViewableChangeEvent(${isViewable()});")

    /**
     * BannerAdRequest.resume calls this too, so it also serves as the resume step.
     */
    fun onLoaded() {
        resumed = true
        webView?.onResume()
        onViewable()
    }

    fun onPause() {
        resumed = false
        webView?.onPause()
        onViewable()
    }

    /**
     * Stops the page now and destroys the WebView after timeoutMs, once the page had time to
     * unload.
     */
    fun startTimeout(timeoutMs: Long) {
        // webView is nulled first so that onPageFinished and onRenderProcessGone for this view
        // fail their identity checks. Loading about:blank unloads the page now, and removal and
        // destroy run only after timeoutMs.
        val view = webView ?: return
        webView = null
        ready = false
        view.stopLoading()
        view.loadUrl("about:blank")
        postDelayed({
            removeView(view)
            view.destroy()
        }, timeoutMs)
    }

    /**
     * An unparsable URL is ignored. An unknown command is sent back to the page as an error event
     * that carries its name.
     */
    private fun runCommand(url: Uri) {
        val (command, params) = MraidCommands.parseCommandUrl(url) ?: return
        when (command) {
            "close" -> listener.onCloseClicked()
            "enableBackButton" -> listener.onCloseRequested()
            "rewardGranted" -> listener.onRewardEarned()
            "open" -> params["url"]?.takeIf { it.isNotEmpty() }?.let { listener.onClick(it) }
            "blockAd" -> {
                // The id is stored before closing, so the block holds even if closing tears the
                // view down.
                BlockedAdsCache.addBlockedAd(context, creativeId)
                listener.onCloseClicked()
            }
            "openPrivacy" -> {
                // The privacy URL goes to an app first, then to a browser.
                ActionHandler.handle(context, Uri.parse(params["url"]))
                eventMonitor?.reportRender()
            }
            "reportEvent" -> eventMonitor?.reportVmEvent(params["evt"].orEmpty(), params.filterKeys { it != "evt" }.mapValues { it.value.orEmpty() })
            else -> evaluateScript("mraid.fireErrorEvent('not supported', '$command');")
        }
    }

    /**
     * This client belongs to the WebViews made by load.
     */
    private inner class Client : WebViewClient() {
        // mraid:// URLs are commands; any other page navigation is a click. The WebResourceRequest
        // variant comes here too.
        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, urlString: String): Boolean {
            // Returning false lets the WebView load file, about and data pages itself. Returning
            // true cancels the load. For example, an https link becomes onClick and the WebView
            // stays on the ad page.
            val url = Uri.parse(urlString)
            when (url.scheme) {
                "mraid" -> runCommand(url)
                "file", "about", "data" -> return false
                else -> listener.onClick(url.toString())
            }
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
            // Posting runs the placement after this callback returns, and only for the current,
            // not yet ready view.
            if (view === webView && !ready) post(PlacementRunnable(this@AdContainerView, view))
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            // Load errors are only logged and do not fail the ad.
            WebViewReceivedError(request, error).log()
        }

        override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
            WebViewReceivedHttpError(request, errorResponse).log()
        }

        // The page is gone: the ad may be closed.
        override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
            // Returning true tells the WebView the loss was handled, so the app process is not
            // killed. A view that was already replaced is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WebViewRenderProcessGoneEvent(view, detail).log()
            if (view === webView) webViewListener.onCloseRequested()
            return true
        }
    }
}
