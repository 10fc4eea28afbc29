package com.opera.ads.data

import android.webkit.URLUtil

/**
 * An instance of the class provides filtered list of impression URLs.
 *
 * @property adMarkup [NativeAdData] instance.
 */
internal class NetworkUrlList(private val adMarkup: NativeAdData) : () -> List<String> {

    /**
     * Provide list of network URLs.
     */
    override fun invoke(): List<String> = mutableListOf<String>().also { list ->
        list.addAll(adMarkup.viewabilityTrackers(adMarkup.eventTrackers, ViewabilityType.IMPRESSION))
        // A null impression list adds nothing. Only network URLs are kept from it. Event-tracker
        // URLs come first, and duplicates across both sources are kept.
        adMarkup.impressionTrackers?.let { event ->
            list.addAll(event.filter { URLUtil.isNetworkUrl(it) })
        }
    }
}
