/*
 * Serializable analytics payload for a native ad-choice event, carrying reqId, placementId, crId
 * and adType, typed NATIVE_AD_CHOICE through TrackEvent2.
 */
package com.opera.ads.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Unlike AdVisibleEvent, it carries no ecpm.
 */
@Suppress("SERIALIZER_TYPE_INCOMPATIBLE")
@Serializable
@SerialName("com.opera.ads.internal.analytics.NativeAdChoiceEvent")
internal class NativeAdChoiceEvent(
    /**
     * id of the original request
     */
    @SerialName("reqId")
    val reqId: String,

    val placementId: String,

    @SerialName("crId")
    val crId: String,

    val adType: String,

    ) : TrackEvent2(EventType.NATIVE_AD_CHOICE)
