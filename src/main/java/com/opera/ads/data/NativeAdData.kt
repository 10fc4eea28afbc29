package com.opera.ads.data

import android.webkit.URLUtil
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Markup (adm) of a native bid. Text assets: 2 title, 3 description. Value assets: 1 sponsor,
 * 4 call to action, 5 rating, 6 icon URL, 7 main image URL, 8 price.
 */
@Serializable
internal class NativeAdData(
    val assets: List<NativeAdElement>? = null,
    @SerialName("link") val landingPage: LandingPage = LandingPage(),
    @SerialName("imptrackers") val impressionTrackers: List<String>? = null,
    @SerialName("eventtrackers") val eventTrackers: List<EventTracker>? = null,
) {
    @Serializable
    class EventTracker(val event: Int, val method: Int = 1, val url: String? = null)

    val textAssets: List<AssetWithText>?
        get() = NativeAssetsFilter(this).value

    val valueAssets: List<AssetWithValue>?
        get() = DataAssetsFilter(this).value

    val imageUrl: String?
        get() = valueAssets?.find { it.type == 7 }?.value?.value

    fun iconUrl(): String? = AssetIconGetter(this).value

    fun impressionUrls(): List<String> = NetworkUrlList(this)()

    fun clickUrls(): List<String> = NetworkUrlFilter(this).value

    fun trackingUrls(): List<String> = ViewableMrcGetter(this).value

    // Image-pixel (method 1) trackers of the event, network URLs only.
    fun viewabilityTrackers(trackers: List<EventTracker>?, type: ViewabilityType): List<String> =
        trackers.orEmpty()
            .filter { it.event == type.event && it.method == 1 }
            .mapNotNull { it.url?.takeIf(URLUtil::isNetworkUrl) }
}
