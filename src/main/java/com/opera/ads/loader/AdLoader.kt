package com.opera.ads.loader

import android.content.Context
import com.opera.ads.AdError
import com.opera.ads.analytics.AdEventReporter
import com.opera.ads.analytics.toAdError
import com.opera.ads.cache.AdCache
import com.opera.ads.data.AbstractBid

/**
 * Loads an ad of one placement: requests its bid through the controller, then subclasses load the
 * bid's files. The state follows the load results reported to the event listener.
 */
internal abstract class AdLoader(val context: Context, val adController: AdController2) {
    protected val adCache: AdCache = AdCache.getInstance(context)

    var eventListener: AdEventListener? = null
        private set
    var state: AdContent = AdContent.AdStateIdle
        private set

    val currentBid: AbstractBid?
        get() = adController.currentBid
    val eventReporter: AdEventReporter?
        get() = adController.eventReporter

    abstract fun loadAd(adUnit: AbstractBid)

    fun loadAd(listener: AdEventListener) {
        eventListener = object : AdEventListener by listener {
            override fun onAdLoaded() {
                updateState(AdContent.AdStateLoading())
                listener.onAdLoaded()
            }

            override fun onAdFailedToLoad(error: AdError) {
                updateState(state.toFailed())
                listener.onAdFailedToLoad(error)
            }
        }
    }

    fun loadBid(serverResponse: String?) {
        adController.loadBid(serverResponse) { result ->
            result.onSuccess { loadAd(it) }.onFailure { eventListener?.onAdFailedToLoad(it.toAdError()) }
        }
    }

    fun updateState(newState: AdContent) {
        state = newState
    }

    /**
     * True until the ad has loaded, and once it failed, was released, expired or was seen.
     */
    fun isAdInvalidated(): Boolean =
        !(state.isLoading || state is AdContent.AdStateShown) || currentBid?.isExpired() != false ||
            adController.impressionRecorded

    open fun release() {
        eventListener = null
        updateState(adController.onRelease { null })
    }

    fun destroy() {
        release()
    }
}
