package com.opera.ads.core

/**
 * How the bid is won: a plain request, a client-side auction that reports win or loss, or a server
 * auction fed by a bid token. The code is sent as source.ext.bidtype.
 */
enum class AuctionType(private val bidType: Int) {
    REGULAR(0),
    CLIENT_BIDDING(1),
    SERVER_BIDDING(2);

    fun code(): Int = bidType

    fun markUsed() = Unit
}
