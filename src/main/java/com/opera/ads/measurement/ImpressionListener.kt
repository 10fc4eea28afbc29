package com.opera.ads.measurement

/**
 * A measurement session bound to a shown ad.
 */
internal interface ImpressionListener {
    fun onImpression()

    fun onClick()

    fun onUnbind()
}
