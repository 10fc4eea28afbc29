/*
 * Serializable record that pairs a fetch timestamp, stored under the key ts, with a config data
 * string.
 */
package com.opera.ads.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.opera.ads.internal.SavedSdkConfig")
internal class SavedSdkConfig(
    @SerialName("ts")
    val lastFetchedTimestamp: Long,
    val data: String
)
