/*
 * Wraps a TrackEvent2 as a serializable name, JSON data string and timestamp, and decides whether
 * to report it. The JSON and string forms are each built lazily, once. shouldReport filters by the
 * SdkConfig lists and throttles repeated BPIS payloads through AdEventCache.
 */
package com.opera.ads.analytics

import com.opera.ads.core.SdkConfig
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

@Serializable
@SerialName("com.opera.ads.internal.analytics.TrackEvent")
internal class TrackEvent
private constructor(
    @SerialName(value = "evtName") val eventName: String,
    @SerialName(value = "evtData") val eventData: String?, // JSON Object
    @SerialName(value = "ts") val timestamp: Long,
    @Transient val trackEvent: TrackEvent2? = null
) {
    // Cached so the event data is serialized only once
    @Transient
    private val jsonLazy = lazy {
        // Encodes only this wrapper's three serial fields, not the transient wrapped event.
        TrackEvent2.json.encodeToJsonElement(this).jsonObject
    }
    val json: JsonObject get() = jsonLazy.value

    @Transient
    private val stringLazy = lazy {
        json.toString()
    }
    override fun toString(): String = stringLazy.value

    constructor(event: TrackEvent2) : this(
        eventName = event.eventName,
        eventData = eventDataOf(event.toJson()),
        timestamp = event.createdAt,
        trackEvent = event
    )

    // A whitelist match is enough even when oacEnabled is false; otherwise OAC must be on and the
    // event must not be blacklisted.
    fun shouldReport(): Boolean =
        eventName !in EventType.excludedEventNames() && with(SdkConfig.config) {
            val isWvvmEvent = trackEvent?.isVmEvent() ?: false
            (matchesFilter(oacWhitelist, this@TrackEvent, isWvvmEvent)
             || oacEnabled && !matchesFilter(oacBlacklist, this@TrackEvent, isWvvmEvent))
        } && with(SdkConfig.config) {
            // A BPIS event equal to the cached one within the dedup interval is not reported again
            (trackEvent as? AdBpisEvent)?.toPayload()?.let { bpis ->
                val cached = AdEventCache.cache[bpis.bundle]
                // Suppressed only when equal to the cached payload and newer by less than
                // oacBpisThrottleMillis, e.g. timestamps 1000 then 1500 with a 1000 ms interval
                // gives 500 < 1000, so false.
                if (cached != null && bpis == cached && bpis.timestamp - cached.timestamp < oacBpisThrottleMillis) {
                    false
                } else {
                    // The cache is written only when the event is reported, so the throttle window
                    // counts from the last reported payload.
                    AdEventCache.cache[bpis.bundle] = bpis
                    true
                }
            } ?: true
        }

    companion object {
        /**
         * A null set never matches, so a null blacklist blocks nothing.
         */
        private fun matchesFilter(set: Set<String>?, e: TrackEvent, isInWebViewVisibleArea: Boolean): Boolean {
            return set != null
                    && (e.eventName in set
                    || isInWebViewVisibleArea && WVVM_ID in set)
        }

        /**
         * Failed results and data that trims to "{}" or "[]" both become null.
         */
        private fun eventDataOf(rawData: Result<String?>): String? {
            return if (rawData.isSuccess) {
                rawData.getOrNull()
                    ?.takeUnless { data ->
                        data.trim().let { it == "{}" || it == "[]" }
                    }
            } else {
                null
            }
        }

        const val WVVM_ID = "wvvm"
    }
}
