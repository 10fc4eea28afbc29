package com.opera.ads.rewarded

import android.app.Activity
import android.content.Context
import com.opera.ads.core.AdRequestInfo
import com.opera.ads.core.AuctionType
import com.opera.ads.core.SdkUtils
import com.opera.ads.internal.fullscreenad.IncentivizedFullscreenAd
import com.opera.ads.internal.lifecycle.AppLifecycle

/**
 * Rewarded Ad that can be shown to user. Use [load], [loadC2SBid] or [loadRtb] to request a rewarded ad.
 */
class RewardedAd private constructor(context: Context, placementId: String, auctionType: AuctionType) :
    IncentivizedFullscreenAd(context, AdRequestInfo.rewarded(placementId, auctionType)) {

    /**
     * Show Rewarded Ad over the provided activity. For the best user experience activity context should be
     * presented in foreground.
     * @param listener show callback.
     */
    fun show(activity: Activity, listener: RewardedAdInteractionListener) = showAd(activity, listener)

    /**
     * Show Rewarded Ad using the provided context.
     * @param listener show callback.
     */
    @Deprecated(
        message = "Show rewarded ad with Activity",
        replaceWith = ReplaceWith("show(Activity, RewardedAdInteractionListener)"),
    )
    fun show(context: Context, listener: RewardedAdInteractionListener) = showAd(context, listener)

    /**
     * The constructor is private, so instances exist only through these loaders. The loaders
     * return nothing.
     */
    companion object {
        /**
         * Loads rewarded ad for server-to-server bidding.
         * @param bidResponse is a bid response retrieved from the server-side bidding.
         */
        @JvmStatic
        fun loadRtb(context: Context, placementId: String, bidResponse: String, listener: RewardedAdLoadListener) {
            // bidResponse is passed on only for server bidding. The other two loaders pass null.
            loadInternal(context, placementId, bidResponse, AuctionType.SERVER_BIDDING, listener)
        }

        /**
         * Loads rewarded ad for client-to-server header bidding.
         */
        @JvmStatic
        fun loadC2SBid(context: Context, placementId: String, listener: RewardedAdLoadListener) {
            loadInternal(context, placementId, null, AuctionType.CLIENT_BIDDING, listener)
        }

        /**
         * Loads rewarded ad for a regular auction.
         */
        @JvmStatic
        fun load(context: Context, placementId: String, listener: RewardedAdLoadListener) {
            loadInternal(context, placementId, null, AuctionType.REGULAR, listener)
        }

        private fun loadInternal(
            context: Context,
            placementId: String,
            bidResponse: String?,
            auctionType: AuctionType,
            listener: RewardedAdLoadListener
        ) {
            // Each check returns null when it fails, and loading then stops. The SDK state is
            // checked first, then the WebView version, then the placement id.
            with(SdkUtils) { listener.checkSdkEnabled() } ?: return
            with(SdkUtils) { listener.checkWebViewVersion(context) } ?: return
            with(SdkUtils) { listener.checkPlacementId(placementId) } ?: return
            // Lifecycle tracking is initialized before any ad instance is built.
            AppLifecycle.register(context)
            // The ad keeps the application context, so it holds no reference to a caller's
            // Activity.
            val appContext = context.applicationContext
            RewardedAd(appContext, placementId, auctionType).apply {
                // loadAd receives the listener before loadBid is given the bid response.
                loadAd(listener)
                loadBid(bidResponse)
            }
        }
    }
}
