/*
 * Serializable record of one viewable ad, typed AD_VIEWABLE; ecpm defaults to null.
 */
package com.opera.ads.analytics

import kotlinx.serialization.Serializable

@Serializable
internal class AdViewableEvent(
    val reqId: String,
    val placementId: String,
    val crId: String,
    val adType: String,
    val ecpm: Double? = null,
) : TrackEvent2(EventType.AD_VIEWABLE)
