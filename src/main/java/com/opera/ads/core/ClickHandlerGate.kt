package com.opera.ads.core

/**
 * Lets a click anywhere on the ad count only when the config accepts clicks on the entire ad.
 */
internal class ClickHandlerGate private constructor() {
    val isEnabled: Boolean
        get() = SdkConfig.config.acceptsClickOnEntireAd

    companion object {
        private val instance = ClickHandlerGate()

        fun getInstance() = instance
    }
}
