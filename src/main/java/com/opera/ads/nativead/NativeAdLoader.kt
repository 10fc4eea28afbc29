/*
 * Checks that the SDK is enabled and that the placement id is valid, then starts a native ad load.
 */
package com.opera.ads.nativead

import android.content.Context
import com.opera.ads.core.AdRequestInfo
import com.opera.ads.core.AuctionType
import com.opera.ads.core.SdkUtils

object NativeAdLoader {
    /**
     * The listener hears onAdLoaded once the ad's main image is downloaded.
     */
    @JvmStatic
    fun loadAd(context: Context, placementId: String, listener: NativeAdListener) {
        with(SdkUtils) {
            // A null result from either check ends the call without loading.
            listener.checkSdkEnabled() ?: return
            listener.checkPlacementId(placementId) ?: return
        }
        // The application context keeps the ad from holding the caller's activity.
        NativeAd(context.applicationContext, AdRequestInfo.nativeAd(placementId, AuctionType.REGULAR), listener).load()
    }
}
