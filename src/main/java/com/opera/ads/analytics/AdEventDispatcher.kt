package com.opera.ads.analytics

object AdEventDispatcher {
    /**
     * listOfNotNull drops the null entry, so AnalyticsEventManager is the only sink.
     */
    private val listeners = listOfNotNull<EventSink>(
        null,
        AnalyticsEventManager,
    )

    fun dispatch(event: AnalyticsEvent, adBlocked: Boolean?) {
        val available = listeners.filter { it.accepts(event) }
        if (available.isEmpty()) return

        for (sink in available) {
            sink.onEvent(event, adBlocked)
        }
    }
}
