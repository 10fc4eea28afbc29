package com.opera.ads

/**
 * Why a bid lost the auction; the value fills the ${AUCTION_LOSS} macro of the loss URL.
 * The codes are OpenRTB 2.5's loss reasons (section 5.25) that the caller of a client bid can report.
 */
enum class LossReason(val value: Int) {
    INTERNAL_ERROR(1),
    IMPRESSION_OPPORTUNITY_EXPIRED(2),
    BELOW_AUCTION_FLOOR(100),
    LOST_TO_HIGHER_BID(102),
    LOST_TO_DEAL_BID(103),
    CREATIVE_FILTERED(200),
}
