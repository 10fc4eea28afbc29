/*
 * Looks up the shared fullscreen state by the bid's ad format.
 */
package com.opera.ads.internal.fullscreenad

import com.opera.ads.data.AbstractBid

internal abstract class FullscreenAdStates {
    companion object {
        fun stateOf(bid: AbstractBid) =
            FullscreenAdState.forFormat(bid.requestInfo.adFormat)
    }
}
