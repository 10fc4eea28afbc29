/*
 * Models one impression entry of an ad request as kotlinx.serialization classes, with nested
 * Banner, BannerFormat, Native, Video and ImpExt holders for per-format details. Property-level
 * SerialName annotations set the JSON keys (tagid, native, w, h, ver and so on), so Kotlin names
 * and wire names differ. Construction checks that at least one of banner, video or native is
 * present, and a Banner needs a non-empty format list. Every class hand-writes equals, hashCode
 * and toString so that instances compare by content. The companion's cached SDK version is shared
 * as the default for every ImpObject.
 */
package com.opera.ads.data

import com.opera.ads.OperaAds
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName only names the serial descriptor. With plain JSON encoding it does
 * not appear in the output; the keys come from the property-level names.
 */
@Serializable
@SerialName("com.opera.ads.internal.data.ImpObject")
class ImpObject(
    val id: String,
    val banner: Banner? = null,
    val video: Video? = null,
    @SerialName("native") val nativeAd: Native? = null,
    @SerialName("displaymanager") val displayManager: String = "Acme",
    @SerialName("displaymanagerver") val displayManagerVer: String = sdkVersion,
    // whether the ad is an interstitial or rewarded video ad 1-yes, 0-no
    val instl: Int,
    // placement id
    @SerialName("tagid") val placementId: String,
    // Allows videos to play in rewarded mode. 0-non-rew, 1-rew
    val rwdd: Int,
    val ext: ImpExt?,
) {
    /**
     * sdkVersion is computed once, when the companion is first initialized. Every instance built
     * without an explicit displayManagerVer then reuses that same string.
     */
    companion object {
        private val sdkVersion: String = OperaAds.getVersion()
    }

    /**
     * Breaking this rule throws IllegalArgumentException. Decoding also runs init blocks under
     * kotlinx.serialization, so a payload with none of the three formats fails to decode as well.
     */
    init {
        // at least 1 ad type of [video, banner, native]
        require(banner != null || video != null || nativeAd != null)
    }

    /**
     * Spec Banner object contains impression formats of one ad
     *
     * @param format ad sizes
     */
    @Serializable
    @SerialName("com.opera.ads.internal.data.ImpObject.Banner")
    class Banner(
        val format: List<BannerFormat>,
        val api: List<Int>,
    ) {
        /**
         * A Banner with an empty format list throws IllegalArgumentException here, whether it is
         * constructed directly or decoded.
         */
        init {
            require(format.isNotEmpty())
            api.isEmpty()
        }

        /**
         * List equality is ordered, so format [320x50, 300x250] and its reverse are not equal
         * banners even though they hold the same sizes.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Banner) return false

            if (format != other.format) return false
            if (api != other.api) return false

            return true
        }

        /**
         * Combines the same two fields that equals compares, so equal banners always hash alike.
         */
        override fun hashCode(): Int {
            var result = format.hashCode()
            result = 31 * result + api.hashCode()
            return result
        }

        override fun toString(): String {
            return "Banner(format=$format, api=$api)"
        }
    }

    /**
     * Spec Format object describes banner format
     *
     * @param width ad width
     * @param height ad height
     */
    @Serializable
    @SerialName("com.opera.ads.internal.data.ImpObject.BannerFormat")
    class BannerFormat(
        @SerialName("w") val width: Int,
        @SerialName("h") val height: Int,
    ) {
        /**
         * Two formats are equal only when both width and height match. A 320x50 format never
         * equals a 50x320 one.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BannerFormat) return false

            if (width != other.width) return false
            if (height != other.height) return false

            return true
        }

        /**
         * Int.hashCode is the value itself, so width 320 and height 50 give 320*31+50 = 9970.
         */
        override fun hashCode(): Int {
            var result = width.hashCode()
            result = 31 * result + height.hashCode()
            return result
        }

        /**
         * Uses the serial key names w and h rather than the Kotlin property names.
         */
        override fun toString(): String {
            return "BannerFormat(w=$width, h=$height)"
        }
    }

    /**
     * Spec Native object contains a native ad request
     *
     * @param request Native ad request
     * @param version Native version
     */
    @Serializable
    @SerialName("com.opera.ads.internal.data.ImpObject.Native")
    class Native(
        val request: String,
        @SerialName("ver") val version: String = "1.2",
    ) {
        /**
         * The version takes part in equality. The same request string with version "1.2" and with
         * any other version compares unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Native) return false

            if (request != other.request) return false
            if (version != other.version) return false

            return true
        }

        override fun hashCode(): Int {
            var result = request.hashCode()
            result = 31 * result + version.hashCode()
            return result
        }

        override fun toString(): String {
            return "Native(request=$request, ver=$version)"
        }
    }

    /**
     * Spec Video object contains default properties for the different video ad types
     *
     * @param mimes File formats
     * @param protocols Protocol types
     * @param placement Video placement
     * @param width Video width
     * @param height Video height
     * @param pos Ad position
     * @param api Video versions
     */
    @Serializable
    @SerialName("com.opera.ads.internal.data.ImpObject.Video")
    class Video(
        val mimes: List<String>,
        val protocols: List<Int>,
        val placement: Int,
        @SerialName("w") val width: Int,
        @SerialName("h") val height: Int,
        val skip: Int,
        val pos: Int?,
        val api: List<Int>,
        @SerialName("companiontype") val companionTypes: List<Int>?,
    ) {
        /**
         * All nine properties are compared. The nullable pos and companionTypes count as equal
         * when both are null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Video) return false

            if (mimes != other.mimes) return false
            if (protocols != other.protocols) return false
            if (placement != other.placement) return false
            if (width != other.width) return false
            if (height != other.height) return false
            if (skip != other.skip) return false
            if (pos != other.pos) return false
            if (api != other.api) return false
            if (companionTypes != other.companionTypes) return false

            return true
        }

        override fun hashCode(): Int {
            var result = mimes.hashCode()
            result = 31 * result + protocols.hashCode()
            result = 31 * result + placement.hashCode()
            result = 31 * result + width.hashCode()
            result = 31 * result + height.hashCode()
            result = 31 * result + skip.hashCode()
            // A null pos adds 0, the same as pos = 0. Those two videos hash alike, but equals
            // still tells them apart.
            result = 31 * result + (pos?.hashCode() ?: 0)
            result = 31 * result + api.hashCode()
            result = 31 * result + (companionTypes?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Video(mimes=$mimes, protocols=$protocols, placement=$placement, w=$width, h=$height, skip=$skip, pos=$pos, api=$api, companiontype=$companionTypes)"
        }
    }

    /**
     * Extension carrying the ad type signalling.
     *
     * @param adType Ad type identifier
     */
    @Serializable
    @SerialName("com.opera.ads.internal.data.ImpObject.ImpExt")
    class ImpExt(
        @SerialName("adtype") val adType: Int,
    ) {
        /**
         * Equality rests solely on adType.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ImpExt) return false

            if (adType != other.adType) return false

            return true
        }

        override fun hashCode(): Int {
            return adType.hashCode()
        }

        override fun toString(): String {
            return "ImpExt(adtype=$adType)"
        }
    }

    /**
     * Delegates to the nested classes' equals for banner, video, nativeAd and ext. Two separately
     * built impressions with the same content are therefore equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImpObject) return false

        if (id != other.id) return false
        if (banner != other.banner) return false
        if (video != other.video) return false
        if (nativeAd != other.nativeAd) return false
        if (displayManager != other.displayManager) return false
        if (displayManagerVer != other.displayManagerVer) return false
        if (instl != other.instl) return false
        if (placementId != other.placementId) return false
        if (rwdd != other.rwdd) return false
        if (ext != other.ext) return false

        return true
    }

    /**
     * Each null part adds 0, and fields are folded in the same order that equals checks them.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (banner?.hashCode() ?: 0)
        result = 31 * result + (video?.hashCode() ?: 0)
        result = 31 * result + (nativeAd?.hashCode() ?: 0)
        result = 31 * result + displayManager.hashCode()
        result = 31 * result + displayManagerVer.hashCode()
        result = 31 * result + instl.hashCode()
        result = 31 * result + placementId.hashCode()
        result = 31 * result + rwdd.hashCode()
        result = 31 * result + (ext?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints placementId under its Kotlin name, while the other fields use their serial keys, such
     * as native and displaymanager.
     */
    override fun toString(): String {
        return "ImpObject(id=$id, banner=$banner, video=$video, native=$nativeAd, displaymanager=$displayManager, displaymanagerver=$displayManagerVer, instl=$instl, placementId=$placementId, rwdd=$rwdd, ext=$ext)"
    }
}
