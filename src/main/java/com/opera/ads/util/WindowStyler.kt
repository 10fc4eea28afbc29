/*
 * Prepares a window for a fullscreen ad by painting its background black and hiding the status bar
 * through the fullscreen flag.
 */
package com.opera.ads.util

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.view.WindowManager

internal object WindowStyler {
    /**
     * Black, full-screen window for a fullscreen ad.
     */
    fun applyStyle(window: Window) {
        window.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
}
