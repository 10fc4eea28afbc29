package com.opera.ads.analytics

/**
 * A destination of analytics events: handleEvent says whether it takes the event, recordEvent
 * stores it, sending at once when flush is true.
 */
internal interface EventSink {
    fun handleEvent(event: TrackEvent): Boolean

    fun recordEvent(event: TrackEvent, flush: Boolean?)
}
