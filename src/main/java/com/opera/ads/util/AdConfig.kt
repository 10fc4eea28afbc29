package com.opera.ads.util

/**
 * Server addresses, and the ids parsed from the application id pubN/epN/appN at initialization.
 * The base URL is read from the system property "opera.ads.server" on every call, so the SDK can be
 * pointed at another server (a local one in tests).
 */
object AdConfig {
    @Volatile
    var publisherId: String? = null

    @Volatile
    var endpointId: String? = null

    @Volatile
    var appId: String? = null

    @Volatile
    var publisherName: String? = null

    val APPLICATION_ID: String
        get() = appId.orEmpty()

    val PUBLISHER_ID: String
        get() = publisherId.orEmpty()

    private val baseUrl: String
        get() = System.getProperty("opera.ads.server", "https://ads.example")

    fun getSdkConfigUrl(): String = "$baseUrl/$endpointId/sdkconfig"

    fun getAdRequestUrl(): String = "$baseUrl/$endpointId/ad"

    fun getAnalyticsLogUrl(): String = "$baseUrl/$endpointId/log"

    fun getMraidJsUrl(): String = "$baseUrl/mraid.js"
}
