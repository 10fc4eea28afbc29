package com.opera.ads

/**
 * Why a bid lost the auction; the value fills the ${AUCTION_LOSS} macro of the loss URL.
 */
enum class LossReason(val value: Int)
