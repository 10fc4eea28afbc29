/*
 * Sets up MRAID in a container for a WebView. It tells the script whether the placement is
 * interstitial or inline, attaches the view, then initialises and sizes MRAID. After that it fires
 * the state change and ready notices, and it reports viewability if the container is viewable.
 */
package com.opera.ads.mraid

import android.webkit.WebView

internal class PlacementRunnable(
    private val container: AdContainerView,
    private val view: WebView
) : Runnable {
    override fun run() {
        container.evaluateScript("mraid.setPlacementType('" + (if (container.isInterstitial()) "interstitial" else "inline") + "');")

        container.setWebView(view)

        container.initMraid()
        container.updateSize()
        LogDebug("MRAIDView", "calling fireStateChangeEvent 2")

        container.fireStateChangeEvent()
        container.notifyReady()

        if (container.isViewable()) {
            container.onViewable()
        }
    }
}
