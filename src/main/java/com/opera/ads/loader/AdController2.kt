package com.opera.ads.loader

import android.content.Context
import com.opera.ads.analytics.AdEventReporter
import com.opera.ads.cache.AdCache
import com.opera.ads.core.AdRequestInfo
import com.opera.ads.core.SdkUtils
import com.opera.ads.data.AbstractBid
import com.opera.ads.data.AdData
import com.opera.ads.error.AdException
import com.opera.ads.loader2.AdLoader2
import com.opera.ads.util.AdRequestListener
import java.util.UUID

/**
 * Holds the bids of one ad request. fallbackAdUnit hands out the next bid, with its own runtime
 * directory and event reporter.
 */
internal class AdController2 private constructor(private val context: Context, val config: AdRequestInfo) {
    private val adUnits = ArrayDeque<AbstractBid>()
    private var released = false

    var currentBid: AbstractBid? = null
        private set
    var eventReporter: AdEventReporter? = null
        private set
    var impressionRecorded = false
        private set

    /**
     * Requests the ad, or reads serverResponse for a server-side bid, and passes on the first bid;
     * a response without a usable bid fails with no fill.
     */
    fun loadBid(serverResponse: String?, callback: (Result<AbstractBid>) -> Unit) {
        val onResponse: AdRequestListener = { data, _ ->
            if (!released) {
                callback(data.mapCatching { adData ->
                    adUnits += AdUnitMapper.toAdUnits(adData, config)
                    fallbackAdUnit() ?: throw AdException(100, "No fill")
                })
            }
        }
        if (serverResponse == null) {
            AdLoader2(context, AdUnitMapper).loadAd(config, onResponse)
        } else {
            onResponse(runCatching { SdkUtils.json.decodeFromString(AdData.serializer(), serverResponse) }, 0)
        }
    }

    fun fallbackAdUnit(): AbstractBid? {
        val unit = adUnits.removeFirstOrNull() ?: return null
        unit.runtimeDir = AdCache.getInstance(context).getFileFor(UUID.randomUUID().toString())
        currentBid = unit
        eventReporter = AdEventReporter(unit)
        return unit
    }

    /**
     * A bid is shown once; after its impression the ad counts as used.
     */
    fun recordImpression() {
        impressionRecorded = true
    }

    /**
     * Runs block on the first release only; it may return the state to take.
     */
    fun onRelease(block: () -> AdContent?): AdContent {
        if (!released) {
            released = true
            adUnits.clear()
            block()?.let { return it }
        }
        return AdContent.AdStateReleased
    }

    companion object {
        fun create(context: Context, requestInfo: AdRequestInfo) = AdController2(context.applicationContext, requestInfo)
    }
}
