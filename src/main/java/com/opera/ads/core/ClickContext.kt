/*
 * Holds the four click destinations that ClickHandler tries in order.
 */
package com.opera.ads.core

data class ClickContext(
    val deeplink: String? = null,
    val fallbackUrl: String? = null,
    val landingUrl: String? = null,
    val landingFallbackUrl: String? = null,
)
