/*
 * Models a bid response decoded with kotlinx.serialization, where each SerialName maps a short
 * JSON key onto a descriptive property and also fixes each class's serial name. The response holds
 * seat bids, each seat holds bids, and each bid carries its markup, expiry and an extension with
 * the ad type, tracker URL lists, measurement, template and rewarded settings. Properties given
 * defaults may be missing from the input, while the rest must be present. Omid turns into an
 * AdMedia only when all three of its strings are non-blank, and RewardedExt derives an orientation
 * flag.
 */
package com.opera.ads.data

import com.opera.ads.measurement.AdMedia
import com.opera.ads.util.isHttpsUrl
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Top-level response: currency and notBidReason stay null when their keys are absent, while id,
 * bidid and seatbid are required.
 */
@Serializable
@SerialName("com.opera.ads.internal.data.AdData")
data class AdData(
    @SerialName("id") val requestId: String,
    @SerialName("bidid") val bidId: String,
    @SerialName("seatbid") val seatBid: List<Bid>,
    @SerialName("cur") val currency: String? = null,
    @SerialName("nbr") val notBidReason: Int? = null,
) {
    @Serializable
    @SerialName("com.opera.ads.internal.data.AdData.Bid")
    data class Bid(
        @SerialName("bid") val bid: List<BidData>,
        @SerialName("seat") val seat: String? = null,
    )

    /**
     * Width and height default to 0 when their keys are missing but become null if the JSON
     * carries an explicit null. Bundle and price have no SerialName, so they are read from keys
     * named exactly bundle and price.
     */
    @Serializable
    @SerialName("com.opera.ads.internal.data.AdData.BidData")
    data class BidData(
        @SerialName("id") val bidderId: String,
        @SerialName("impid") val impId: String,
        @SerialName("adm") val adMarkup: String,
        @SerialName("exp") val expiration: Int,
        @SerialName("cid") val campaignId: String,
        @SerialName("adid") val adId: String? = null,
        @SerialName("crid") val creativeId: String? = null,
        @SerialName("w") val width: Int? = 0,
        @SerialName("h") val height: Int? = 0,
        @SerialName("adomain") val adDomain: List<String>? = null,
        @SerialName("cat") val categories: List<String>? = null,
        @SerialName("ext") val bidExt: BidExt,
        @SerialName("nurl") val winUrl: String? = null,
        @SerialName("lurl") val lossUrl: String? = null,
        val bundle: String? = null,
        val price: Double? = null,
    )

    /**
     * Only mtype is required here, and deeplink and fallback fall back to empty strings rather
     * than null.
     */
    @Serializable
    @SerialName("com.opera.ads.internal.data.AdData.BidExt")
    data class BidExt(
        @SerialName("mtype") val adType: Int,
        @SerialName("deeplink") val deepLink: String = "",
        @SerialName("fallback") val fallbackUrl: String = "",
        @SerialName("omid") val omParams: Omid? = null,
        @SerialName("templateconfig") val templateConfig: TemplateConfig? = null,
        @SerialName("adload") val adLoadTrackers: List<String>? = null,
        @SerialName("advisible") val adVisibleTrackers: List<String>? = null,
        @SerialName("adviewable") val adViewableTrackers: List<String>? = null,
        @SerialName("clicktrackers") val clickTrackers: List<String>? = null,
        @SerialName("privacy") val privacyUrl: String? = null,
        @SerialName("adchoice") val adChoiceUrl: String? = null,
        @SerialName("rwdd") val rewarded: RewardedExt? = null,
        @SerialName("refreshinterval") val refreshInterval: Int? = null,
    )

    @Serializable
    @SerialName("com.opera.ads.internal.data.AdData.Omid")
    data class Omid(
        @SerialName("vendorkey") val vendorKey: String,
        @SerialName("verifyparams") val verifyParams: String,
        @SerialName("verifyurl") val verifyUrl: String,
    ) {
        // Blank covers empty and whitespace-only strings, so a vendor key of a single space fails
        // the check.
        fun isValid() = vendorKey.isNotBlank() &&
                verifyParams.isNotBlank() &&
                verifyUrl.isNotBlank()

        // Returns null instead of a partial AdMedia; for example, a valid vendor key and URL with
        // empty params yields null.
        fun toModel() = if (isValid()) AdMedia(vendorKey, verifyParams, verifyUrl) else null
    }

    @Serializable
    @SerialName("com.opera.ads.internal.data.AdData.RewardedExt")
    data class RewardedExt(
        val orientation: Int = 0,
        val type: String? = null,
        val amount: Int? = null,
        @SerialName("rwid") val ssvSignKey: String? = null,
        @SerialName("track") val ssvTrackUrl: String? = null,
    ) {
        init {
            if (ssvTrackUrl != null) {
                ssvTrackUrl.isHttpsUrl
            }
        }

        // 0 only for orientation 1, otherwise 1
        val orientationFlag: Int
            get() = if (orientation == 1) 0 else 1
    }

    /**
     * The index URL and settings keys are required, while the template id may be null.
     */
    @Serializable
    @SerialName("com.opera.ads.internal.data.AdData.TemplateConfig")
    data class TemplateConfig(
        @SerialName("id") val templateId: String?,
        @SerialName("indexurl") val indexUrl: String,
        @SerialName("settings") val templateSettings: String,
    )
}
