package com.opera.ads.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Internal data class that provides a description of a mobile application.
 *
 * @property id app ID
 * @property name mobile app name
 * @property packageName mobile app package name
 * @property ver mobile app version
 * @property publisher Publisher info
 * @property ext Extension
 */
@Serializable
@SerialName("com.opera.ads.internal.data.AppObject")
internal data class AppObject(
    val id: String,
    val name: String,
    @SerialName("bundle")
    val packageName: String,
    val ver: String,
    val publisher: Publisher,
    val ext: AppExt?,
) {

    /**
     * Publisher info
     *
     * @property id ID of a publisher
     * @property name publisher name
     */
    @Serializable
    @SerialName("com.opera.ads.internal.data.AppObject.Publisher")
    data class Publisher(val id: String, val name: String? = null)

    /**
     * The serial name is fixed, so moving or renaming this class does not change its encoded name.
     * installer has no default, so decoding needs the key present unless the format's
     * configuration relaxes that.
     */
    @Serializable
    @SerialName("com.opera.ads.internal.data.AppObject.AppExt")
    data class AppExt(
        val installer: String?,
    )
}
