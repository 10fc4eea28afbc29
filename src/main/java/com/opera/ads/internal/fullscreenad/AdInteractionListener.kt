package com.opera.ads.internal.fullscreenad

import com.opera.ads.AdError

/**
 * Events of a fullscreen ad while it is shown.
 */
interface AdInteractionListener {
    fun onAdDisplayed()

    fun onAdClicked()

    fun onAdDismissed()

    fun onAdFailedToShow(error: AdError)
}
