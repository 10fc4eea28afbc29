/*
 * Fills ${AUCTION_...} placeholders in tracking strings with one auction's values, and
 * replaceBidMacros adds three bid-result macros to the fixed set. A matched macro that is unknown
 * or whose value is null becomes an empty string, so "p=${AUCTION_PRICE}" gives "p=1.5" for price
 * 1.5 and "p=" for a null price.
 */
package com.opera.ads.core

class AuctionMacroReplacer(auctionId: String?, seatId: String?, bidId: String?, impId: String?, adId: String?, price: Double?, auctionCurrency: String) {
    companion object {
        /**
         * Matches only names made of word characters after AUCTION_.
         */
        private val macroRegex = Regex("\\\$\\{AUCTION_\\w+\\}")
        private fun replaceMacrosIn(str: String, macros: Map<String, String?>): String {
            return macroRegex.replace(str) { macros[it.value] ?: "" }
        }
    }

    private val macros : Map<String, String?> = mapOf(
        "\${AUCTION_ID}" to auctionId,
        "\${AUCTION_SEAT_ID}" to seatId,
        "\${AUCTION_BID_ID}" to bidId,
        "\${AUCTION_IMP_ID}" to impId,
        "\${AUCTION_AD_ID}" to adId,
        "\${AUCTION_PRICE}" to price?.toString(),
        "\${AUCTION_CURRENCY}" to auctionCurrency
    )

    fun replaceMacros(str: String): String {
        return replaceMacrosIn(str, macros)
    }

    fun replaceBidMacros(str: String, minToWin: Double?, bidder: String?, loss: Int?): String {
        return replaceMacrosIn(str, macros + mapOf(
            "\${AUCTION_MIN_TO_WIN}" to minToWin?.toString(),
            "\${AUCTION_BIDDER}" to bidder,
            "\${AUCTION_LOSS}" to loss?.toString()
        ))
    }
}
