/*
 * Describes a device as a kotlinx.serialization record, with nested location and extension
 * records, mapping Kotlin property names to short serial keys such as lmt, make and ifa; the
 * classes only hold values passed to their constructors.
 */
package com.opera.ads.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without defaults, such as ua, geo and ext, must be present when decoding, while js
 * falls back to 1 and the optional strings to null.
 */
@Serializable
@SerialName("com.opera.ads.internal.data.DeviceObject")
data class DeviceObject(
    @SerialName("ua")
    val ua: String,
    val geo: Geo,
    @SerialName("lmt")
    val limitAdTracking: Int,
    val ip: String? = null,
    val ipv6: String? = null,
    @SerialName("make")
    val manufacturer: String,
    val model: String,
    val os: String,
    @SerialName("osv")
    val osv: String,
    @SerialName("w")
    val w: Int,
    @SerialName("h")
    val h: Int,
    @SerialName("ppi")
    val pixelsPerInch: Int,
    @SerialName("pxratio")
    val pixelsRatio: Float,
    @SerialName("js")
    val js: Int = 1,
    val language: String? = null,
    val carrier: String? = null,
    val mccmnc: String? = null,
    @SerialName("connectiontype")
    val connectionType: Int,
    @SerialName("ifa")
    val gaid: String? = null,
    val ext: DeviceExt,
) {
    /**
     * Latitude, longitude, type and UTC offset accept null but have no default, so callers must
     * pass them; only country may be omitted.
     */
    @Serializable
    @SerialName("com.opera.ads.internal.data.DeviceObject.Geo")
    data class Geo(
        @SerialName("lat")
        val latitude: Float?,
        @SerialName("lon")
        val longitude: Float?,
        @SerialName("type")
        val locationType: Int?,
        val country: String? = null,
        @SerialName("utcoffset")
        val utcOffset: Int?,
    )

    /**
     * Flags such as mute and sdcard availability are Ints, like limitAdTracking and js above.
     */
    @Serializable
    @SerialName("com.opera.ads.internal.data.DeviceObject.DeviceExt")
    data class DeviceExt(
        @SerialName("osvi")
        val osApiLevel: Int,
        @SerialName("gmsavail")
        val googleServiceAvailable: Int,
        @SerialName("battlevel")
        val batteryLevel: Int,
        @SerialName("battstatus")
        val batteryStatus: Int,
        @SerialName("vollevel")
        val volumeLevel: Int,
        val mute: Int,
        @SerialName("sdavail")
        val sdcardAvailable: Int,
        @SerialName("sbt")
        val systemBootedTime: Long,
        @SerialName("romf")
        val romFingerprint: String,
    )
}
