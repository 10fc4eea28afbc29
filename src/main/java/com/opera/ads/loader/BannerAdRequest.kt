package com.opera.ads.loader

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.opera.ads.AdFormat
import com.opera.ads.AdSize
import com.opera.ads.banner.BannerAdView
import com.opera.ads.core.AdRequestInfo
import com.opera.ads.core.AuctionType
import com.opera.ads.core.ClickContext
import com.opera.ads.core.ClickHandler
import com.opera.ads.data.TemplateAd
import com.opera.ads.measurement.WebViewListener
import com.opera.ads.mraid.AdContainerView
import com.opera.ads.mraid.MraidController
import com.opera.ads.mraid.MraidViewListener
import com.opera.ads.util.NetworkMonitor

/**
 * One banner ad of a BannerAdView: loads a bid for the placement and size, then renders its
 * template page in a container inside the view. The page being ready in the view is the
 * impression.
 */
internal class BannerAdRequest(
    context: Context,
    private val placementId: String,
    private val adSize: AdSize,
    auctionType: AuctionType,
) : OmSdkAdLoader(context, AdController2.create(context, AdRequestInfo.banner(placementId, adSize, auctionType))) {
    private var controller: MraidController? = null

    fun refreshIntervalSeconds(): Int? = (currentBid as? TemplateAd)?.refreshInterval

    /**
     * Renders into view. With a previous banner, done runs once this one is ready, so the caller
     * can swap the two without an empty frame.
     */
    fun render(view: BannerAdView, previous: BannerAdRequest? = null, done: (() -> Unit)? = null) {
        val ad = currentBid as? TemplateAd ?: return
        val connection = NetworkMonitor.resolveState(context)
        val args = ad.buildTemplateJson(adSize.width, adSize.height, null, connection.typeName, connection.isVpnInUse)
        if (args == null) {
            eventReporter?.reportStatus(1002)
            return
        }
        updateState(AdContent.AdStateShown(true))
        val listener = object : MraidViewListener, WebViewListener {
            // Banners have no back button and no reward.
            override fun onCloseRequested() = Unit

            override fun onRewardEarned() = Unit

            override fun onCloseClicked() {
                controller?.view?.visibility = View.GONE
            }

            override fun onClick(url: String) {
                notifyClicked()
                ClickHandler(context, AdFormat.BANNER, placementId)
                    .handleClick(ClickContext(ad.deepLink, ad.fallbackUrl, url), eventReporter)
            }

            override fun onWebViewReady(webView: WebView) {
                done?.invoke()
                notifyImpression()
            }
        }
        // The page's render process is gone: the dead WebView is released like a replaced banner.
        val renderListener = object : WebViewListener by listener {
            override fun onCloseRequested() = release()
        }
        val container = AdContainerView(view.context, ad.runtimeDir, AdFormat.BANNER, listener, renderListener, eventReporter)
        view.addView(container, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        controller = MraidController(container, ad.templateView, ad.crId, args) {
            eventReporter?.reportWebEvents()
        }.apply {
            load()
            show()
            onLoaded()
        }
    }

    fun pause() {
        controller?.pause()
    }

    fun resume() {
        controller?.onLoaded()
    }

    override fun release() {
        controller?.let {
            it.startTimeout()
            (it.view.parent as? ViewGroup)?.removeView(it.view)
        }
        controller = null
        super.release()
    }
}
