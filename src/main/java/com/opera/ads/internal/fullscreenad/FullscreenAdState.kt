/*
 * Holds the ad, reward options, event reporter and listener for the single fullscreen ad of a
 * format. The launcher attaches them before starting the activity, the controller reads them, and
 * clear resets all four.
 */
package com.opera.ads.internal.fullscreenad

import com.opera.ads.AdFormat
import com.opera.ads.analytics.AdEventReporter
import com.opera.ads.data.TemplateAd
import java.util.EnumMap

internal class FullscreenAdState private constructor() {
    var adUnit: TemplateAd? = null
        private set
    var rewardOptions: IncentivizedFullscreenAd.SsvClientData? = null
        private set
    var eventMonitor: AdEventReporter? = null
        private set
    var interactionListener: AdInteractionListener? = null
        private set

    fun attach(
        templateAdUnit: TemplateAd,
        rewardOptions: IncentivizedFullscreenAd.SsvClientData?,
        adEventMonitor: AdEventReporter,
        adInteractionListener: AdInteractionListener
    ) {
        this.adUnit = templateAdUnit
        this.rewardOptions = rewardOptions
        this.eventMonitor = adEventMonitor
        this.interactionListener = adInteractionListener
    }

    fun clear() {
        adUnit = null
        rewardOptions = null
        eventMonitor = null
        interactionListener = null
    }

    /**
     * False when no ad is attached, so only an attached, unexpired ad counts as active.
     */
    val isAdUnitActive: Boolean
        get() = adUnit?.isExpired() == false

    companion object StateFactory {
        private val statesByFormat = EnumMap<AdFormat, FullscreenAdState>(AdFormat::class.java)

        /**
         * Creates the state for a format on first request and returns the same instance
         * afterwards; the assert runs only with assertions enabled.
         */
        fun forFormat(adFormat: AdFormat): FullscreenAdState {
            assert(adFormat.fullscreen)
            return statesByFormat.getOrPut(adFormat, ::FullscreenAdState)
        }
    }
}
