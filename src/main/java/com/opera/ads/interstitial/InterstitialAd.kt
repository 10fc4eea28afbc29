/*
 * Creates and loads an interstitial. load returns early unless the SDK, WebView and placement
 * checks pass, then registers app lifecycle tracking and starts a regular-auction load whose
 * result goes to the listener; show displays the loaded ad.
 */
package com.opera.ads.interstitial

import android.content.Context
import com.opera.ads.core.AdRequestInfo
import com.opera.ads.core.AuctionType
import com.opera.ads.core.SdkUtils
import com.opera.ads.internal.fullscreenad.FullscreenAd
import com.opera.ads.internal.lifecycle.AppLifecycle

/**
 * Interstitial ad; instances come only from [load].
 */
class InterstitialAd private constructor(context: Context, placementId: String) :
    FullscreenAd(context, AdRequestInfo.interstitial(placementId, AuctionType.REGULAR)) {

    fun show(context: Context, listener: InterstitialAdInteractionListener) {
        showAd(context, listener)
    }

    companion object {
        @JvmStatic
        fun load(context: Context, placementId: String, listener: InterstitialAdLoadListener) {
            with(SdkUtils) {
                // Each check yields null when it fails, which ends load without creating an ad.
                listener.checkSdkEnabled() ?: return
                listener.checkWebViewVersion(context) ?: return
                listener.checkPlacementId(placementId) ?: return
            }
            AppLifecycle.register(context)
            // The ad is built on the application context, not on the caller's context.
            InterstitialAd(context.applicationContext, placementId).apply {
                loadAd(listener)
                loadBid(null)
            }
        }
    }
}
