package com.opera.ads.data

/**
 * Recomputed on every read from the response's event trackers; nothing is cached.
 */
internal class ViewableMrcGetter(private val response: NativeAdData): Property<List<String>> {
    override val value: List<String>
        get() = response.viewabilityTrackers(response.eventTrackers, ViewabilityType.VIEWABLE_MRC50)

}
