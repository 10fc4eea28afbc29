package com.opera.ads.util

import android.view.View
import android.widget.ImageView

internal object ViewCleaner {
    /**
     * Drops the image an ad put into the view.
     */
    fun clean(view: View) {
        (view as? ImageView)?.setImageDrawable(null)
    }
}
