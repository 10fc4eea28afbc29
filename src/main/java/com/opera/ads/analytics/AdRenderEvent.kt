/*
 * Serializable analytics event of type AD_RENDER carrying request, placement and creative ids, the
 * ad type, a reason code and an ecpm that defaults to null.
 */
package com.opera.ads.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.opera.ads.internal.analytics.AdRenderEvent")
internal class AdRenderEvent(
    val reqId: String,
    val placementId: String,
    val crId: String,
    val adType: String,
    val ecpm: Double? = null,
    val reason: Int,
) : TrackEvent2(EventType.AD_RENDER)
