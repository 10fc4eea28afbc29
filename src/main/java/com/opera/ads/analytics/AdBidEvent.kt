package com.opera.ads.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @suppress
 */
@Serializable
@SerialName("com.opera.ads.internal.analytics.AdBidEvent")
internal class AdBidEvent(
    val reqId: String,
    val placementId: String,
    val adTypes: List<String>,
    val bidType: Int,
) : TrackEvent2(EventType.AD_BID)
