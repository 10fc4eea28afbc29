/*
 * Bid contract: an eCPM value plus callbacks reporting auction win or loss.
 */
package com.opera.ads

interface AdBid {
    val ecpm: Double

    fun notifyWin(secondPrice: Double?, bidderName: String?)

    fun notifyLose(lossReason: LossReason, winnerPrice: Double?, winnerBidder: String?)
}
