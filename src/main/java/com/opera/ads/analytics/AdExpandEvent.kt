/*
 * Analytics event recording an ad expand, carrying its request, placement and creative ids, under
 * a fixed serial name.
 */
package com.opera.ads.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.opera.ads.internal.analytics.AdExpandEvent")
internal class AdExpandEvent(
    val reqId: String,
    val placementId: String,
    val crId: String,
) : TrackEvent2(eventType = EventType.AD_EXPAND)
