/*
 * Defines a serializable analytics event for bid-token requests, tagged with
 * EventType.AD_BID_TOKEN. The format and size objects are left out of serialization and are sent
 * instead as strings derived once at construction.
 */
package com.opera.ads.analytics

import com.opera.ads.AdFormat
import com.opera.ads.AdSize
import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("com.opera.ads.internal.analytics.AdBidTokenEvent")
internal class AdBidTokenEvent(
    val reqId: String,
    val len: Int,
    val connectionType: String,
    val vpn: Boolean? = null,
    val placementId: String? = null,
    @Transient val adFormat: AdFormat? = null,
    @Transient val adSize: AdSize? = null
) : TrackEvent2(EventType.AD_BID_TOKEN) {
    // Serialized forms of the transient format and size
    @SerialName("format")
    val formatName: String? = adFormat?.name?.lowercase(Locale.US)

    /**
     * For example, a size with width 320 and height 50 is written as "320x50", and a null size is
     * written as null.
     */
    @SerialName("size")
    val sizeText: String? = adSize?.let { "${it.width}x${it.height}" }
}
