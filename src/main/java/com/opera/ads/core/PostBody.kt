/*
 * Serializable request body that bundles the SDK version, the session id and the app, device, user
 * and source objects.
 */
package com.opera.ads.core

import com.opera.ads.OperaAds
import com.opera.ads.data.AppObject
import com.opera.ads.data.BidRequestObject
import com.opera.ads.data.DeviceObject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Version and session are filled in when the object is built, and the version is serialized under
 * the key sdkVer.
 */
@Serializable
@SerialName("com.opera.ads.internal.PostBody")
internal class PostBody(
    @SerialName("sdkVer")
    val sdkVersion: String = OperaAds.getVersion(),
    val sdkSession: String = SdkUtils.sessionId,
    val app: AppObject,
    val device: DeviceObject,
    val user: BidRequestObject.User,
    val source: BidRequestObject.Source
)
