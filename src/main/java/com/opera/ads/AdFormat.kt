package com.opera.ads

import com.opera.ads.core.CreativeType

enum class AdFormat {
    BANNER,
    NATIVE,
    INTERSTITIAL,
    REWARDED,
    REWARDED_INTERSTITIAL,
    APP_OPEN;

    /**
     * Only native ads are drawn by the SDK's own views; every other format runs the template page.
     */
    val willRenderInWebView: Boolean
        get() = this != NATIVE

    val fullscreen: Boolean
        get() = this != BANNER && this != NATIVE

    val incentivized: Boolean
        get() = this == REWARDED || this == REWARDED_INTERSTITIAL

    /**
     * Native takes native creatives; the other formats take banner and video creatives.
     */
    internal fun match(creativeType: CreativeType?): Boolean = when (creativeType) {
        null -> false
        CreativeType.NATIVE -> this == NATIVE
        else -> this != NATIVE
    }
}
