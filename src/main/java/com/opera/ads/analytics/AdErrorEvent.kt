/*
 * Ad error analytics event whose serialized form carries a fixed serial name and the error
 * details.
 */
package com.opera.ads.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("com.opera.ads.internal.analytics.AdErrorEvent")
internal class AdErrorEvent(
    val reqId: String,
    val placementId: String?,
    val crId: String,
    val connectionType: String? = null,
    val vpn: Boolean? = null,
    val errorCode: Int,
    @Transient val errorMessage: String? = null,
) : TrackEvent2(EventType.AD_ERROR) {
    /**
     * The raw errorMessage is transient, so only this copy, cut to 1024 characters, is serialized.
     */
    val message: String? = errorMessage?.take(1024)
}
