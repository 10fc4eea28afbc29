/*
 * Adapts the loader's event callbacks to an AdLoadListener. Load success and failure are forwarded
 * together with the ad; impressions and clicks are dropped.
 */
package com.opera.ads.internal.fullscreenad

import com.opera.ads.AdError
import com.opera.ads.internal.ad.AdLoadListener
import com.opera.ads.loader.AdEventListener
import com.opera.ads.util.postDelayedToMainThread

internal class LoadListenerBridge(
    private val listener: AdLoadListener,
    private val ad: FullscreenAd,
) : AdEventListener {
    override fun onAdLoaded() {
        listener.onAdLoaded(ad)
    }

    override fun onAdImpression() { }

    override fun onAdClicked() { }

    override fun onAdFailedToLoad(error: AdError) {
        listener.onAdFailedToLoad(error)

        // The listener hears about the failure first. After that, a LoadFailureRunnable for the ad
        // is posted to the main thread with a delay.
        postDelayedToMainThread(LoadFailureRunnable(ad))
    }
}
