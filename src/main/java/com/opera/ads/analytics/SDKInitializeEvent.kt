/*
 * Defines a serializable analytics event that records the status, duration and reason of SDK
 * initialization, tagged with EventType.SDK_INITIALIZE. At construction, the four mediation fields
 * are filled from SdkUtils.mediationProvider, so each one is null when no provider is set.
 */
package com.opera.ads.analytics

import com.opera.ads.core.SdkUtils
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.opera.ads.internal.analytics.SDKInitializeEvent")
internal class SDKInitializeEvent(
    val status: Int,
    val duration: Int,
    val reason: Int
) : TrackEvent2(EventType.SDK_INITIALIZE) {
    // Mediation details are read from the current provider unless present in the decoded data
    @SerialName("medId")
    val mediationId: String? = SdkUtils.mediationProvider?.mediation?.id

    @SerialName("medSdkVer")
    val mediationSdkVersion: String? = SdkUtils.mediationProvider?.mediationSdkVersion

    /**
     * Only the adapter class name is stored, so the field stays a plain string.
     */
    @SerialName("medACN")
    val mediationAdapterClassName: String? = SdkUtils.mediationProvider?.mediationAdapterClass?.name

    @SerialName("medAVer")
    val mediationAdapterVersion: String? = SdkUtils.mediationProvider?.mediationAdapterVersion
}
