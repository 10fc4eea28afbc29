package com.opera.ads.presentation

import android.app.Activity

/**
 * Runs a fullscreen ad inside AdActivity, which passes its lifecycle on: the content is made on
 * create and released on destroy. The back button closes the ad once requestClose was called.
 */
internal abstract class FullscreenPresenter(val activity: Activity) {
    private var closeAllowed = false

    fun requestClose() {
        closeAllowed = true
    }

    fun canClose(): Boolean = closeAllowed

    fun onCreate() = onShow()

    fun onDestroy() = onRelease()

    abstract fun onShow()

    abstract fun onStart()

    abstract fun onResume()

    abstract fun onPause()

    abstract fun onRelease()
}
