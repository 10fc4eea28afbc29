/*
 * Describes one ad request: its placement, format, optional size and auction type, built only
 * through the companion factories. The full-screen formats (app open, interstitial, rewarded,
 * rewarded interstitial) reuse the 720x1080 banner size, while native carries no size. Each
 * instance also gets a random request id and the consent value read from SdkUtils when it is
 * built.
 */
package com.opera.ads.core

import com.opera.ads.AdFormat
import com.opera.ads.AdSize
import java.util.UUID

class AdRequestInfo private constructor(
    val placementId: String,
    val adFormat: AdFormat,
    val adSize: AdSize?,
    val auctionType: AuctionType)
{
    companion object {
        fun appOpen(placementId: String, auctionType: AuctionType): AdRequestInfo {
            return AdRequestInfo(placementId, AdFormat.APP_OPEN, AdSize.BANNER_720x1080, auctionType) // use banner format ad size for app open ad
        }

        fun banner(placementId: String, adSize: AdSize, auctionType: AuctionType): AdRequestInfo {
            return AdRequestInfo(placementId, AdFormat.BANNER, adSize, auctionType)
        }

        fun interstitial(placementId: String, auctionType: AuctionType): AdRequestInfo {
            return AdRequestInfo(placementId, AdFormat.INTERSTITIAL, AdSize.BANNER_720x1080, auctionType) // use banner format ad size for interstitial ad
        }

        fun nativeAd(placementId: String, auctionType: AuctionType): AdRequestInfo {
            return AdRequestInfo(placementId, AdFormat.NATIVE, null, auctionType)
        }

        fun rewarded(placementId: String, auctionType: AuctionType): AdRequestInfo {
            return AdRequestInfo(placementId, AdFormat.REWARDED, AdSize.BANNER_720x1080, auctionType) // use banner format ad size for rewarded ad
        }

        fun rewardedInterstitial(placementId: String, auctionType: AuctionType): AdRequestInfo {
            return AdRequestInfo(placementId, AdFormat.REWARDED_INTERSTITIAL, AdSize.BANNER_720x1080, auctionType) // use banner format ad size for rewarded interstitial ad
        }
    }

    /**
     * A new UUID per instance that equals and hashCode leave out, so two requests with the same
     * four fields compare equal even though their ids differ.
     */
    val requestId: String = UUID.randomUUID().toString()
    /**
     * Read once at construction, so a later change to SdkUtils.initStatus does not alter an
     * existing request.
     */
    val consent: Boolean? = SdkUtils.initStatus

    override fun toString(): String {
        return "AdRequestInfo(placementId=$placementId, adFormat=$adFormat, adSize=$adSize, auctionType=$auctionType)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdRequestInfo) return false

        if (placementId != other.placementId) return false
        if (adFormat != other.adFormat) return false
        if (adSize != other.adSize) return false
        if (auctionType != other.auctionType) return false

        return true
    }

    /**
     * The usual 31-multiplier hash over the same four fields that equals compares; a null adSize,
     * as in native requests, contributes 0.
     */
    override fun hashCode(): Int {
        var result = placementId.hashCode()
        result = 31 * result + adFormat.hashCode()
        result = 31 * result + (adSize?.hashCode() ?: 0)
        result = 31 * result + auctionType.hashCode()
        return result
    }
}
