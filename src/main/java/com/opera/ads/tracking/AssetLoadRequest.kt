package com.opera.ads.tracking

import android.widget.ImageView
import com.opera.ads.measurement.AdMedia
import com.opera.ads.measurement.ImpressionListener
import com.opera.ads.util.AdsLog

/**
 * Binds the verification of adMedia to a native ad's main image. Without the OM SDK the events
 * are only logged.
 */
internal class AssetLoadRequest(imageView: ImageView, private val url: String?, private val adMedia: AdMedia) :
    ImpressionListener {
    override fun onImpression() = log("impression")

    override fun onClick() = log("click")

    override fun onUnbind() = Unit

    private fun log(event: String) = AdsLog.logDebug("OmSdk", "$event of ${adMedia.vendorKey} ($url) not measured")
}
