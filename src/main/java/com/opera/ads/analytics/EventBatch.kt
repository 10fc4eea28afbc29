/*
 * Serializable upload payload that pairs a list of prebuilt JSON events with app, device and user
 * context. It is stamped by default with the SDK version and session id.
 */
package com.opera.ads.analytics

import com.opera.ads.OperaAds
import com.opera.ads.core.SdkUtils
import com.opera.ads.data.AppObject
import com.opera.ads.data.BidRequestObject
import com.opera.ads.data.DeviceObject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
@SerialName("com.opera.ads.internal.analytics.PostBody")
internal class EventBatch (
    @SerialName("sdkVer") val sdkVersion: String = OperaAds.getVersion(),
    @SerialName("sdkSession") val sdkSession: String = SdkUtils.sessionId,
    val app: AppObject,
    val device: DeviceObject,
    val user: BidRequestObject.User,
    val events: List<JsonObject>,
)
