/*
 * Serializable analytics event of type AD_LOAD_IN_WEBVIEW carrying an ad's request, placement and
 * creative ids.
 */
package com.opera.ads.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.opera.ads.internal.analytics.AdLoadInWebViewEvent")
internal class AdLoadInWebViewEvent(
    val reqId: String,
    val placementId: String,
    val crId: String,
) : TrackEvent2(EventType.AD_LOAD_IN_WEBVIEW)
