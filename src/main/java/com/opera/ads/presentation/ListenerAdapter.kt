package com.opera.ads.presentation

import com.opera.ads.AdError
import com.opera.ads.internal.fullscreenad.AdInteractionListener

/**
 * Passes the show events on to the app's listener, displayed and dismissed at most once each (the
 * ad resumes again after every pause).
 */
internal open class ListenerAdapter(private val listener: AdInteractionListener) : AdInteractionListener {
    private var displayed = false
    private var dismissed = false

    override fun onAdDisplayed() {
        if (!displayed) {
            displayed = true
            listener.onAdDisplayed()
        }
    }

    override fun onAdClicked() = listener.onAdClicked()

    override fun onAdDismissed() {
        if (!dismissed) {
            dismissed = true
            listener.onAdDismissed()
        }
    }

    override fun onAdFailedToShow(error: AdError) = listener.onAdFailedToShow(error)
}
