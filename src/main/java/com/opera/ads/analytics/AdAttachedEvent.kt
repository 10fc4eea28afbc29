package com.opera.ads.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @suppress
 */
@Serializable
@SerialName("com.opera.ads.internal.analytics.AdAttachedEvent")
internal class AdAttachedEvent(
    val reqId: String,
    val placementId: String,
    val crId: String,
    val adType: String,
) : TrackEvent2(EventType.AD_ATTACHED)
