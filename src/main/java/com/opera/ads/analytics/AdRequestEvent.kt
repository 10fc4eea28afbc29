/*
 * Serializable record of one ad request, handed to TrackEvent2 as EventType.AD_REQUEST; vpn
 * defaults to null.
 */
package com.opera.ads.analytics

import kotlinx.serialization.Serializable

@Serializable
internal class AdRequestEvent(
    val reqId: String,
    val httpCode: Int,
    val duration: Int,
    val connectionType: String,
    val vpn: Boolean? = null,
    val placementId: String,
    val adTypes: List<String>,
    val crIds: List<String>,
    val reason: Int,
) : TrackEvent2(EventType.AD_REQUEST)
