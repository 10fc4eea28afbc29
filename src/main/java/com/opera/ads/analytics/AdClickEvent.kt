/*
 * Serializes an ad click event with request, placement and creative ids under short names, plus
 * click handler, destination URL and optional element.
 */
package com.opera.ads.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class AdClickEvent(
    @SerialName("reqId") val requestId: String,
    val placementId: String,
    @SerialName("crId") val creativeId: String,
    val clickHandler: String,
    val destinationUrl: String,
    val element: String? = null
) : TrackEvent2(EventType.AD_CLICK)
