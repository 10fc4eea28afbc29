/*
 * Serializes an ad event under short field names, sending the bundle only as a copy cut to 255
 * characters, while toPayload builds a BpisStateOnAdRequested from bundle and status.
 */
package com.opera.ads.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
internal class AdBpisEvent(
    @SerialName("reqId") val requestId: String,
    val placementId: String,
    @SerialName("crId") val creativeId: String,
    val adType: String,
    @Transient val bundle: String? = null,
    @SerialName("s") val status: Int? = null,
    @SerialName("dl") val destinationUrl: String? = null,
    @SerialName("d") val redirectUrl: String? = null,
    @SerialName("hl") val handlers: List<String>? = null,
) : TrackEvent2(
    eventType = EventType.AD_BPIS,
) {
    // Serialized copy of the bundle, cut to at most 255 characters
    @SerialName("b") val truncatedBundle: String? = bundle?.take(255)

    fun toPayload(): BpisStateOnAdRequested? = when {
        // Null unless the bundle is non-empty, a status exists and no destination URL is set, so
        // an event carrying any URL yields no payload.
        bundle.isNullOrEmpty() || null == status || null != destinationUrl -> null
        else -> BpisStateOnAdRequested(bundle, status)
    }
}
