package com.opera.ads.measurement

/**
 * Open Measurement verification data of a bid: the vendor, its parameters and its script URL.
 */
class AdMedia(
    val vendorKey: String,
    verifyParams: String,
    val verifyUrl: String,
)
