/*
 * Reports intrinsic width and height from a lazily computed Size, deferring to the wrapped
 * drawable when a dimension is null or not positive.
 */
package com.opera.ads.util

import android.graphics.drawable.DrawableWrapper
import android.util.Size
import kotlin.Lazy

class SizedDrawable(
        private val size: Lazy<Size?>,
) : DrawableWrapper(null) {
    override fun getIntrinsicHeight(): Int {
        return size.value?.height?.takeIf { it > 0 } ?: super.getIntrinsicHeight()
    }

    override fun getIntrinsicWidth(): Int {
        return size.value?.width?.takeIf { it > 0 } ?: super.getIntrinsicWidth()
    }
}
