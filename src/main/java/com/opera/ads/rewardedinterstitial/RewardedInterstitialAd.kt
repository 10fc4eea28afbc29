/*
 * Loads and shows a rewarded interstitial ad built on IncentivizedFullscreenAd. The three public
 * loaders differ only in auction type and in whether a bid response is passed, and all go through
 * requestAd. The private constructor makes requestAd the only place an ad is created. Once loaded,
 * the ad is shown with an Activity and an interaction listener.
 */
package com.opera.ads.rewardedinterstitial

import android.app.Activity
import android.content.Context
import com.opera.ads.core.AdRequestInfo
import com.opera.ads.core.AuctionType
import com.opera.ads.core.SdkUtils
import com.opera.ads.internal.fullscreenad.IncentivizedFullscreenAd
import com.opera.ads.internal.lifecycle.AppLifecycle

class RewardedInterstitialAd private constructor(
    context: Context,
    placementId: String,
    auctionType: AuctionType
) : IncentivizedFullscreenAd(
    context,
    AdRequestInfo.rewardedInterstitial(placementId, auctionType)
) {
    fun show(activity: Activity, listener: RewardedInterstitialAdInteractionListener) {
        showAd(activity, listener)
    }

    @Deprecated(
        "Show rewarded interstitial ad with Activity",
        ReplaceWith("show(Activity, RewardedInterstitialAdInteractionListener)")
    )
    /**
     * Accepts any Context and forwards to the same showAd as the Activity overload.
     */
    fun show(context: Context, listener: RewardedInterstitialAdInteractionListener) {
        showAd(context, listener)
    }

    companion object {
        /**
         * Load `RewardedInterstitialAd` ad.
         */
        @JvmStatic
        fun load(
            context: Context,
            placementId: String,
            listener: RewardedInterstitialAdLoadListener
        ) {
            requestAd(context, placementId, null, AuctionType.REGULAR, listener)
        }

        /**
         * Load client-to-server bidding `RewardedInterstitialAd` ad.
         */
        @JvmStatic
        fun loadC2SBid(
            context: Context,
            placementId: String,
            listener: RewardedInterstitialAdLoadListener
        ) {
            requestAd(context, placementId, null, AuctionType.CLIENT_BIDDING, listener)
        }

        /**
         * Load RTB `RewardedInterstitialAd` ad with server-provided bid response.
         */
        @JvmStatic
        fun loadRtb(
            context: Context,
            placementId: String,
            bidResponse: String,
            listener: RewardedInterstitialAdLoadListener
        ) {
            requestAd(context, placementId, bidResponse, AuctionType.SERVER_BIDDING, listener)
        }

        fun requestAd(
            context: Context,
            placementId: String,
            bidResponse: String?,
            auctionType: AuctionType,
            listener: RewardedInterstitialAdLoadListener
        ) {
            // When a check yields null, the request ends with no ad created and no lifecycle
            // registration, and the later checks do not run.
            with(SdkUtils) { listener.checkSdkEnabled() } ?: return
            with(SdkUtils) { listener.checkWebViewVersion(context) } ?: return
            with(SdkUtils) { listener.checkPlacementId(placementId) } ?: return
            AppLifecycle.register(context)
            // The ad keeps the application context rather than the caller's, so it never holds an
            // Activity passed in as context.
            val ad = RewardedInterstitialAd(
                context.applicationContext,
                placementId,
                auctionType
            )
            // The listener is passed to loadAd before loadBid runs. The bid response is null
            // unless the call came from loadRtb.
            ad.loadAd(listener)
            ad.loadBid(bidResponse)
        }
    }
}
