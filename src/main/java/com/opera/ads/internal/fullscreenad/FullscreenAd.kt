/*
 * Public base for fullscreen ads. It forwards loading, showing and destroying to one
 * FullscreenAdLauncher, which is created on first use and bound to the application context. Load
 * results pass through LoadListenerBridge, so the caller's listener receives this ad object.
 * Incentivized subclasses also send their server-side verification data when shown.
 */
package com.opera.ads.internal.fullscreenad

import android.content.Context
import com.opera.ads.AdBid
import com.opera.ads.AdError
import com.opera.ads.core.AdRequestInfo
import com.opera.ads.internal.ad.AdLoadListener
import com.opera.ads.internal.lifecycle.AppLifecycle

abstract class FullscreenAd(context: Context, adRequestInfo: AdRequestInfo) {

    /**
     * Keeps the application context instead of the caller's context, so the launcher does not hold
     * on to an activity.
     */
    private val appContext = context.applicationContext

    internal val presenter: FullscreenAdLauncher by lazy {
        FullscreenAdLauncher(appContext, adRequestInfo)
    }

    fun loadBid(serverResponse: String?) {
        presenter.loadBid(serverResponse)
    }

    fun loadAd(listener: AdLoadListener) {
        presenter.loadAd(LoadListenerBridge(listener, this))
    }

    fun showAd(context: Context, listener: AdInteractionListener) {
        AppLifecycle.getProcessLifecycleOwner(context).also {
            // An invalidated or expired ad is reported to the listener as a show failure, and
            // showAd is not called on the launcher.
            if (presenter.isAdInvalidated()) {
                listener.onAdFailedToShow(
                    AdError.createShowAdInvalidatedError("Ad is invalid or expired!")
                )
            } else {
                // This is null for ads that are not incentivized, and for those ads no
                // verification data is sent.
                val incentivizedData = (this as? IncentivizedFullscreenAd)?.getSsvClientData()
                presenter.showAd(context, incentivizedData, listener)
            }
        }
    }

    fun destroy() {
        presenter.destroy()
    }

    /**
     * Returns null until the launcher holds a current bid.
     */
    fun getBid(): AdBid? = presenter.currentBid?.adBid

    fun isAdInvalidated(): Boolean = presenter.isAdInvalidated()
}
