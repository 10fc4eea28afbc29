/*
 * Holds the shared fields of a parsed bid and exposes them as an AdBid for client-side auctions.
 * The AdBid accepts one win or loss report: validate rejects calls when the auction type is not
 * client bidding, or when an outcome was already recorded, and logs an AdErrorEvent with code 2001
 * or 2002 instead. An accepted call records the outcome, fills the bid macros in the win or loss
 * URL and sends that URL as a beacon. isExpired compares the elapsed checker against the TTL.
 */
package com.opera.ads.data

import com.opera.ads.AdBid
import com.opera.ads.LossReason
import com.opera.ads.analytics.AdErrorEvent
import com.opera.ads.analytics.EventSender
import com.opera.ads.core.AdRequestInfo
import com.opera.ads.core.AuctionMacroReplacer
import com.opera.ads.core.AuctionType
import com.opera.ads.core.CreativeType
import com.opera.ads.measurement.AdMedia
import com.opera.ads.util.ElapsedChecker
import com.opera.ads.util.NetworkMonitor
import com.opera.ads.util.TimeoutChecker
import java.io.File

internal sealed class AbstractBid(
    checker: ElapsedChecker?,
    val ttlSeconds: Int,
    val requestInfo: AdRequestInfo,
    val requestId: String,
    val slotId: String?,
    val bidId: String?,
    val impId: String?,
    val adUnitName: String?,
    val adId: String?,
    val crId: String,
    val price: Double?,
    val currency: String?,
    val creativeType: CreativeType,
    val duration: Int?,
    val priority: Int?,
    val deepLink: String?,
    val fallbackUrl: String?,
    val adMedia: AdMedia?,
    val clickUrls: List<String>?,
    val trackingUrls: List<String>?,
    val impressionUrls: List<String>?,
    val payload: String?,
    val creativeId: String?,
    private val lossUrl: String?,
    private val winUrl: String?,
    private val auctionParams: AuctionMacroReplacer
) {

    /**
     * Falls back to a new TimeoutChecker when no checker is passed in.
     */
    private val elapsedChecker = checker ?: TimeoutChecker()

    lateinit var runtimeDir: File

    val adBid = object : AdBid {
        // Stays null until a win or loss is accepted; it then holds true for a win or false for a
        // loss, and any later notify call fails validation.
        private var lastNotified: Boolean? = null

        private fun validate(s: String): Boolean {
            val errorMessage: String
            val errorCode: Int
            // The auction type is checked first, so a repeat call under another auction type logs
            // 2001, not 2002.
            if (requestInfo.auctionType != AuctionType.CLIENT_BIDDING) {
                errorMessage = "$s called when auctionType=${requestInfo.auctionType}"
                errorCode = 2001
            } else if (lastNotified != null) {
                errorMessage = "$s called multiple times"
                errorCode = 2002
            } else {
                return true
            }
            AdErrorEvent(
                requestId,
                requestInfo.placementId,
                crId,
                NetworkMonitor.currentState.typeName,
                NetworkMonitor.currentState.vpnInUse,
                errorCode,
                errorMessage
            ).log()

            return false
        }

        override val ecpm: Double
            get() = price ?: 0.0

        override fun notifyLose(lossReason: LossReason, winnerPrice: Double?, winnerBidder: String?) {
            if (!validate("notifyLose()")) return

            // Recorded before the URL check, so the bid counts as notified even when there is no
            // loss URL.
            lastNotified = false
            lossUrl?.let {
                val url =
                    auctionParams.replaceBidMacros(it, winnerPrice, winnerBidder, lossReason.value)
                EventSender.sendBeacons(listOf(url), "notifyLose")
            }
        }

        override fun notifyWin(secondPrice: Double?, bidderName: String?) {
            if (!validate("notifyWin()")) return

            lastNotified = true
            winUrl?.let {
                val url =
                    auctionParams.replaceBidMacros(it, secondPrice, bidderName, null)
                EventSender.sendBeacons(listOf(url), "notifyWin")
            }
        }
    }

    /**
     * The 1000L multiplier makes the product a Long, so a TTL of 3600 seconds becomes 3600000 ms
     * with no Int overflow.
     */
    fun isExpired(): Boolean = elapsedChecker.hasElapsed(ttlSeconds * 1000L)
}
