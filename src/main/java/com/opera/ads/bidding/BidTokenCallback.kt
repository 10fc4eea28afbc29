/*
 * Receives the bid token string on success, or the error otherwise.
 */
package com.opera.ads.bidding

import com.opera.ads.AdError

interface BidTokenCallback {
    fun onSuccess(token: String)

    fun onError(error: AdError)
}
