/*
 * Wraps one ImageView that fills the frame. NativeAd hands that ImageView to the binder, and
 * setImageScaleType only changes how it scales.
 */
package com.opera.ads.nativead

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * Shows the native ad's main image.
 */
class MediaView(context: Context) : FrameLayout(context) {
    internal val imageView = ImageView(context)

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setImageScaleType(scaleType: ImageView.ScaleType) {
        imageView.scaleType = scaleType
    }
}
