/*
 * Serializable TrackEvent2 of type AD_CLOSE that carries reqId, placementId, crId, adType and
 * duration as its fields.
 */
package com.opera.ads.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.opera.ads.internal.analytics.AdCloseEvent")
internal class AdCloseEvent(
    @JvmField val reqId: String,
    @JvmField val placementId: String,
    @JvmField val crId: String,
    @JvmField val adType: String,
    @JvmField val duration: Long
) : TrackEvent2(EventType.AD_CLOSE)
