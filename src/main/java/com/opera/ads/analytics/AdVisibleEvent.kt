/*
 * Serializable payload recording that an ad became visible, typed AD_VISIBLE through TrackEvent2;
 * ecpm may be absent.
 */
package com.opera.ads.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name, not the package, identifies this type when encoded.
 */
@Suppress("SERIALIZER_TYPE_INCOMPATIBLE")
@Serializable
@SerialName("com.opera.ads.internal.analytics.AdVisibleEvent")
internal class AdVisibleEvent(
    /**
     * id of the original request
     */
    @SerialName("reqId")
    val reqId: String,

    val placementId: String,

    @SerialName("crId")
    val crId: String,

    val adType: String,

    val ecpm: Double? = null,
) : TrackEvent2(EventType.AD_VISIBLE)
