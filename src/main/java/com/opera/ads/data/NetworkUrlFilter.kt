/*
 * Keeps only the landing page network URLs that URLUtil sees as http or https; a null list gives
 * an empty one.
 */
package com.opera.ads.data

import android.webkit.URLUtil

internal class NetworkUrlFilter(private val response: NativeAdData): Property<List<String>> {
    override val value: List<String>
        get() = response.landingPage.networkUrls?.filter { URLUtil.isNetworkUrl(it) } ?: listOf()

}
