/*
 * Sends a tracking event and its optional ad-blocked flag to each listed sink that accepts it.
 */
package com.opera.ads.analytics

internal object AdEventDispatcher {
    private val listeners = listOfNotNull<EventSink>(
        null,
        AnalyticsEventManager.instance,
    )

    fun dispatch(event: TrackEvent, adBlocked: Boolean?) {
        // Every sink's handleEvent runs before any recordEvent call is made.
        val available = listeners.filter { it.handleEvent(event) }
        if (available.isEmpty()) return

        for (sink in available) {
            sink.recordEvent(event, adBlocked)
        }
    }
}
