package com.opera.ads.appopen

import android.app.Activity
import android.content.Context
import com.opera.ads.core.AdRequestInfo
import com.opera.ads.core.AuctionType
import com.opera.ads.core.SdkUtils
import com.opera.ads.internal.fullscreenad.FullscreenAd
import com.opera.ads.internal.lifecycle.AppLifecycle

/**
 * Created only through load, loadC2SBid or loadRtb. The request info fixes the format as APP_OPEN
 * for the placement.
 */
class AppOpenAd private constructor(context: Context, placementId: String, auctionType: AuctionType) : FullscreenAd(context, AdRequestInfo.appOpen(placementId, auctionType)) {
    companion object {
        /**
         * Load non-bidding App Open ad.
         *
         * @param context the context.
         * @param placementId the placement id.
         * @param listener the listener.
         */
        @JvmStatic
        fun load(context: Context, placementId: String, listener: AppOpenAdLoadListener) {
            loadInternal(context, placementId, null, AuctionType.REGULAR, listener)
        }

        /**
         * Load client to server header bidding App Open ad.
         *
         * @param context the context.
         * @param placementId the placement id.
         * @param listener the listener.
         */
        @JvmStatic
        fun loadC2SBid(context: Context, placementId: String, listener: AppOpenAdLoadListener) {
            loadInternal(context, placementId, null, AuctionType.CLIENT_BIDDING, listener)
        }

        /**
         * Load server to server header bidding App Open ad.
         *
         * @param context the context.
         * @param placementId the placement id.
         * @param bidResponse the RTB server response.
         * @param listener the listener.
         */
        @JvmStatic
        fun loadRtb(context: Context, placementId: String, bidResponse: String, listener: AppOpenAdLoadListener) {
            loadInternal(context, placementId, bidResponse, AuctionType.SERVER_BIDDING, listener)
        }

        private fun loadInternal(context: Context, placementId: String, bidResponse: String?, auctionType: AuctionType, listener: AppOpenAdLoadListener) {
            // A null result from any of these checks ends the load before any ad is created.
            if (with(SdkUtils) { listener.checkSdkEnabled() } == null) {
                return
            }

            if (with(SdkUtils) { listener.checkWebViewVersion(context) } == null) {
                return
            }

            if (with(SdkUtils) { listener.checkPlacementId(placementId) } == null) {
                return
            }

            // This runs only after all three checks pass.
            AppLifecycle.register(context)

            // Save app context
            val appContext = context.applicationContext

            // The ad gets the application context, not the caller's, so the passed Activity or
            // other short-lived context is never handed to it.
            val appOpenAd = AppOpenAd(appContext, placementId, auctionType)
            // The listener is attached before the bid is loaded. bidResponse is null for regular
            // and client-bidding loads.
            appOpenAd.loadAd(listener)
            appOpenAd.loadBid(bidResponse)
        }
    }

    /**
     * Show app open ad.
     *
     * @param activity the activity.
     * @param listener the listener.
     */
    fun show(activity: Activity, listener: AppOpenAdInteractionListener) {
        showAd(activity, listener)
    }

    /**
     * Show app open ad.
     *
     * @param context the context.
     * @param listener the listener.
     */
    @Deprecated(message = "Show app open ad with Activity", replaceWith = ReplaceWith("show(Activity, AppOpenAdInteractionListener)"))
    fun show(context: Context, listener: AppOpenAdInteractionListener) {
        showAd(context, listener)
    }
}
