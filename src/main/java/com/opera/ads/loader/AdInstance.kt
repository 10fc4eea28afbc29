package com.opera.ads.loader

import android.content.Context
import android.view.ViewGroup
import com.opera.ads.analytics.AdEventReporter
import com.opera.ads.analytics.toAdError
import com.opera.ads.cache.AdCache
import com.opera.ads.core.AdRequestInfo
import com.opera.ads.data.AbstractBid
import com.opera.ads.measurement.ImpressionListener

/**
 * An ad of one placement drawn by the SDK's own views: requests its bid through the controller and
 * keeps the ad's state while its assets load and it is shown.
 */
internal abstract class AdInstance(val context: Context, private val adController: AdController2) {
    private var currentState: AdContent = AdContent.AdStateIdle

    var listener: AdEventListener? = null
    var impressionListener: ImpressionListener? = null
    var rootGroup: ViewGroup? = null

    val loadContext: AdCache = AdCache.getInstance(context)

    val adUnit: AbstractBid?
        get() = adController.currentBid
    val adConfig: AdRequestInfo
        get() = adController.config
    val reporter: AdEventReporter?
        get() = adController.eventReporter
    val state: AdContent
        get() = currentState

    fun setState(newState: AdContent) {
        currentState = newState
    }

    fun load() {
        adController.loadBid(null) { result ->
            result.onSuccess {
                setState(AdContent.AdStateLoading())
                onAdLoaded(it)
            }.onFailure {
                setState(state.toFailed())
                listener?.onAdFailedToLoad(it.toAdError())
            }
        }
    }

    abstract fun onAdLoaded(adUnit: AbstractBid)

    /**
     * An ad whose bid expired before it was shown fails.
     */
    open fun refreshState() {
        if (state.isLoading && adUnit?.isExpired() == true) setState(state.toFailed())
    }

    /**
     * The ad is shown with its assets ready.
     */
    fun onActive() {
        reporter?.reportAdLoaded()
    }

    open fun onRelease() {
        listener = null
        setState(adController.onRelease { null })
    }
}
