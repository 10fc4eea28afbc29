package com.opera.ads.internal.fullscreenad

/**
 * Releases an ad whose load failed; it can't be shown or loaded again.
 */
internal class LoadFailureRunnable(private val ad: FullscreenAd) : Runnable {
    override fun run() {
        ad.destroy()
    }
}
