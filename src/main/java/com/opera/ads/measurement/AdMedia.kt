package com.opera.ads.measurement

/**
 * Open Measurement verification data of a bid: the vendor, its parameters and its script URL.
 */
data class AdMedia(
    val vendorKey: String,
    val verifyParams: String,
    val verifyUrl: String,
)
