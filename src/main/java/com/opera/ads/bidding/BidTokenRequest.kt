package com.opera.ads.bidding

import com.opera.ads.AdFormat
import com.opera.ads.AdMediation
import com.opera.ads.AdSize

/**
 * What a bid token is for; every field may be left out.
 */
data class BidTokenRequest(
    val placementId: String? = null,
    val adFormat: AdFormat? = null,
    val adSize: AdSize? = null,
    val adMediation: AdMediation? = null,
)
