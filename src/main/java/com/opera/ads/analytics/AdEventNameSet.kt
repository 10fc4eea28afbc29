/*
 * Acts as a no-argument function that returns the event names of six WebView-related event types.
 */
package com.opera.ads.analytics

import java.util.EnumSet

object AdEventNameSet : () -> Set<String> {
     override fun invoke(): Set<String> {
        // A new set is built on each call.
        return EnumSet.of(
            EventType.WEBVIEW_RECEIVED_ERROR,
            EventType.WEBVIEW_RECEIVED_HTTP_ERROR,
            EventType.WEBVIEW_RECEIVED_SSL_ERROR,
            EventType.WEBVIEW_RENDER_PROCESS_GONE,
            EventType.WEBVIEW_RENDER_PROCESS_UNRESPONSIVE,
            EventType.AD_LOAD_IN_WEBVIEW,
        ).map { it.eventName }.toSet()
    }
}
