/*
 * Lists every analytics event the SDK can record; eventName is the string sent for it, and the
 * companion gives the set of names kept out of reporting.
 */
package com.opera.ads.analytics

/**
 * Analytics events of the SDK; eventName is the evtName sent to the analytics server.
 */
enum class EventType(val eventName: String) {
    /**
     * Each name is its constant in lower case. Changing a string changes what the server receives;
     * renaming a constant does not.
     */
    AD_ATTACHED("ad_attached"),
    AD_BID("ad_bid"),
    AD_BID_TOKEN("ad_bid_token"),
    AD_BPIS("ad_bpis"),
    AD_CLICK("ad_click"),
    AD_CLOSE("ad_close"),
    AD_ERROR("ad_error"),
    AD_EXPAND("ad_expand"),
    AD_LOAD_IN_WEBVIEW("ad_load_in_webview"),
    AD_RENDER("ad_render"),
    AD_REQUEST("ad_request"),
    AD_VIEWABLE("ad_viewable"),
    AD_VISIBLE("ad_visible"),
    NATIVE_AD_CHOICE("native_ad_choice"),
    SDK_INITIALIZE("sdk_initialize"),
    WEBVIEW_RECEIVED_ERROR("webview_received_error"),
    WEBVIEW_RECEIVED_HTTP_ERROR("webview_received_http_error"),
    WEBVIEW_RECEIVED_SSL_ERROR("webview_received_ssl_error"),
    WEBVIEW_RENDER_PROCESS_GONE("webview_render_process_gone"),
    WEBVIEW_RENDER_PROCESS_UNRESPONSIVE("webview_render_process_unresponsive");

    companion object {
        /**
         * The WebView events, never reported.
         */
        fun excludedEventNames(): Set<String> = AdEventNameSet()
    }
}
