/*
 * Models an auction bid request serialized with kotlinx.serialization, bundling impressions, app,
 * device, user, source and privacy-regulation parts. Construction enforces that the id is
 * non-empty and that impressions or a bid token mediation id exist; creating a SourceExt with that
 * id also marks server bidding as used.
 */
package com.opera.ads.data

import com.opera.ads.OperaAds
import com.opera.ads.core.AuctionType
import com.opera.ads.core.SdkUtils
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class BidRequestObject(
    val id: String,

    @SerialName("imp")
    val imp: List<ImpObject>,
    val app: AppObject,
    val device: DeviceObject,
    val user: User,
    val source: Source,
    val regs: Regs,
    val ext: BidRequestExt?,
) {
    init {
        // An empty id makes require throw IllegalArgumentException at construction.
        require(id.isNotEmpty())
        // Without impressions the request must carry a bid token mediation id
        require(imp.isNotEmpty() || source.ext.bidTokenMediationId != null)
    }

    @Serializable
    data class BidRequestExt(
        @SerialName("excludedcreatives")
        val blockedAdCreativeIds: List<String>?,
    )

    @Serializable
    data class Regs(
        val coppa: Int?,
        val gdpr: Int?,
        @SerialName("us_privacy")
        val usPrivacy: String?,
    )

    @Serializable
    data class Source(
        val ext: SourceExt,
    )

    /**
     * The mediation defaults are read from SdkUtils when each instance is built, and become null
     * when no mediation provider is set.
     */
    @Serializable
    data class SourceExt(
        val omidpn: String = "Opera",
        val omidpv: String = platformVersion,
        @SerialName("mediationid")
        val mediationId: String? = SdkUtils.mediationProvider?.mediation?.id,
        @SerialName("mediationsdkv")
        val mediationSdkVersion: String? = SdkUtils.mediationProvider?.mediationSdkVersion,
        @SerialName("mediationasdkv")
        val mediationAdapterSdkVersion: String? = SdkUtils.mediationProvider
            ?.mediationAdapterVersion,
        @SerialName("bidtokenmedid")
        val bidTokenMediationId: String? = null,
        @SerialName("bidtype")
        val auctionType: Int?,
    ) {
        init {
            if (bidTokenMediationId != null) {
                // This records server bidding as a side effect of building any SourceExt that
                // carries a bid token mediation id.
                AuctionType.SERVER_BIDDING.markUsed()
            }
        }
    }


    @Serializable
    data class User(
        @SerialName("id") val userId: String,
        val consent: String?,
    )

    companion object {
        /**
         * This is computed once, when the companion object is first initialized.
         */
        private val platformVersion = "opera-android-${OperaAds.getVersion()}"
    }
}
