package com.opera.ads.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The native ad's link: where a click goes, the URL tried when it can't open, and the click
 * trackers.
 */
@Serializable
internal class LandingPage(
    @SerialName("url") val landingUrl: String? = null,
    @SerialName("fallback") val fallbackUrl: String? = null,
    @SerialName("clicktrackers") val networkUrls: List<String>? = null,
)
