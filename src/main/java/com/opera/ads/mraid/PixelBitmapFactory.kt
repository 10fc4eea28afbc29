/*
 * Returns a new, fully transparent one-pixel ARGB_8888 bitmap on each invoke.
 */
package com.opera.ads.mraid

import android.graphics.Bitmap
import android.graphics.Color

internal object PixelBitmapFactory : () -> Bitmap {
    override fun invoke(): Bitmap {
        // 1x1 pixel image
        return Bitmap.createBitmap(intArrayOf(Color.TRANSPARENT), 1, 1, Bitmap.Config.ARGB_8888)
    }
}
