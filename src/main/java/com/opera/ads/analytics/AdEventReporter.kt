/*
 * Reports analytics events for one ad unit, filling each event with the unit's request, placement
 * and creative ids. Most public methods build a TrackEvent2 and route it through reportInternal.
 * That method derives a dedup key and logs the event and fires its beacon URLs only the first time
 * the key enters a set. reportEventOnce dedups against this instance's own set, while reportEvent
 * uses the set returned by ReportedKeys.keys().
 */
package com.opera.ads.analytics

import com.opera.ads.data.AbstractBid
import com.opera.ads.data.TemplateAd
import com.opera.ads.util.AdsLog
import com.opera.ads.util.NetworkMonitor

internal class AdEventReporter(private val adUnit: AbstractBid) {
    /**
     * Keys already reported by this instance, kept in insertion order; keys are only ever added
     * here, so each key fires once per reporter.
     */
    private val reportedKeys = linkedSetOf<String>()

    private fun reportInternal(event: TrackEvent2, urls: List<String>?, reportedKeys: MutableSet<String>) {
        // Error events add the code to the key, e.g. "name:1003", so distinct codes are tracked
        // separately; other events dedup by name alone.
        val key = if (event is AdErrorEvent) {
            "${event.eventName}:${event.errorCode}"
        } else {
            event.eventName
        }
        // add returns false for a duplicate, which then skips both the logging and the beacons.
        if (reportedKeys.add(key)) {
            event.log()
            if (urls != null) {
                EventSender.sendBeacons(urls, key)
            }
        } else {
            AdsLog.logDebug(TAG, "Report $key again!")
        }
    }

    fun reportEvent(event: TrackEvent2, urls: List<String>? = null) {
        reportInternal(event, urls, ReportedKeys.keys())
    }

    fun reportEventOnce(event: TrackEvent2, urls: List<String>? = null) {
        reportInternal(event, urls, reportedKeys)
    }

    fun reportAdLoaded() {
        val event = AdAttachedEvent(
            reqId = adUnit.requestId,
            placementId = adUnit.requestInfo.placementId,
            crId = adUnit.crId,
            adType = adUnit.creativeType.value,
        )
        reportEventOnce(event)
    }

    fun reportShow() {
        val event = AdExpandEvent(
            reqId = adUnit.requestId,
            placementId = adUnit.requestInfo.placementId,
            crId = adUnit.crId,
        )
        reportEventOnce(event)
    }

    fun reportClick(clickHandler: String, destinationUrl: String, element: String?) {
        val event = AdClickEvent(
            requestId = adUnit.requestId,
            placementId = adUnit.requestInfo.placementId,
            creativeId = adUnit.crId,
            clickHandler = clickHandler,
            destinationUrl = destinationUrl,
            element = element,
        )
        // Because the key is the event name only, a second click on this reporter is dropped even
        // if its destination differs.
        reportEventOnce(event, adUnit.clickUrls)
    }

    fun reportLatency(latency: Long) {
        val event = AdCloseEvent(
            reqId = adUnit.requestId,
            placementId = adUnit.requestInfo.placementId,
            crId = adUnit.crId,
            adType = adUnit.creativeType.value,
            duration = latency
        )
        reportEventOnce(event)
    }

    /**
     * A later call with a different status is suppressed, since the status is not part of the
     * dedup key.
     */
    fun reportStatus(status: Int) {
        val event = AdRenderEvent(
            reqId = adUnit.requestId,
            placementId = adUnit.requestInfo.placementId,
            crId = adUnit.crId,
            adType = adUnit.creativeType.value,
            ecpm = adUnit.price,
            reason = status
        )
        reportEventOnce(event)
    }

    fun reportError(errorCode: Int, message: String? = null) {
        val event = AdErrorEvent(
            reqId = adUnit.requestId,
            placementId = adUnit.requestInfo.placementId,
            crId = adUnit.crId,
            connectionType = NetworkMonitor.currentState.typeName,
            vpn = NetworkMonitor.currentState.vpnInUse,
            errorCode = errorCode,
            errorMessage = message
        )
        // These error codes are deduplicated across all ad units
        when (errorCode) {
            // Only 1003 and 1004 pass through dedup, with no beacon URLs; every other code is
            // logged on each call without any dedup.
            1003, 1004 -> reportEvent(event)
            else -> event.log()
        }
    }

    fun reportVmEvent(vmEventName: String, params: Map<String, Any>) {
        val vmEventParams = mutableMapOf<String, Any>()
        vmEventParams.putAll(params)
        // These fixed keys are written after the caller's params, so they overwrite any entries of
        // the same name.
        vmEventParams["reqId"] = adUnit.requestId
        vmEventParams["placementId"] = adUnit.requestInfo.placementId
        vmEventParams["crId"] = adUnit.crId
        vmEventParams["adType"] = adUnit.creativeType.value
        // Values are turned into strings; create can return null, in which case nothing is logged.
        val event = TrackEvent2.create(vmEventName, vmEventParams.mapValues { "${it.value}" })
        event?.log()
    }

    fun reportWebEvents() {
        (adUnit as? TemplateAd)?.let {
            reportEventOnce(
                AdLoadInWebViewEvent(reqId = it.requestId, placementId = it.requestInfo.placementId, crId = it.crId),
                it.loadTrackingUrls
            )
        }
        // Every ad unit reports render status 0 here, which blocks any later reportStatus call on
        // this reporter.
        reportStatus(0)
    }

    fun reportRender() {
        val event = NativeAdChoiceEvent(
            reqId = adUnit.requestId,
            placementId = adUnit.requestInfo.placementId,
            crId = adUnit.crId,
            adType = adUnit.creativeType.value,
        )
        reportEventOnce(event)
    }

    fun reportViewable() {
        val event = AdViewableEvent(
            reqId = adUnit.requestId,
            placementId = adUnit.requestInfo.placementId,
            crId = adUnit.crId,
            adType = adUnit.creativeType.value,
            ecpm = adUnit.price,
        )
        reportEventOnce(event, adUnit.trackingUrls)
    }

    fun reportClose() {
        val event = AdVisibleEvent(
            reqId = adUnit.requestId,
            placementId = adUnit.requestInfo.placementId,
            crId = adUnit.crId,
            adType = adUnit.creativeType.value,
            ecpm = adUnit.price,
        )
        reportEventOnce(event, adUnit.impressionUrls)
    }

    companion object {
        private const val TAG = "AdEventMonitor"
    }
}
