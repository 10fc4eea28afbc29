package com.opera.ads.bidding

import com.opera.ads.AdFormat
import com.opera.ads.AdMediation
import com.opera.ads.AdSize

/**
 * What a bid token is for; any field may be null.
 */
class BidTokenRequest(
    val placementId: String?,
    val adFormat: AdFormat?,
    val adSize: AdSize?,
    val adMediation: AdMediation?,
)
