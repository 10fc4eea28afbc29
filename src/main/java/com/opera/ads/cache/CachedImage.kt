/*
 * Adds a fade-in drawable to a cached file, shown in one ImageView at a time. The load callback
 * fires only once the load has finished and a view is attached, in whichever order those happen.
 * It is then cleared, so it runs at most once per load.
 */
package com.opera.ads.cache

import android.content.Context
import android.util.Size
import android.widget.ImageView
import com.opera.ads.util.FadeInDrawable
import java.io.File

internal class CachedImage(fileName: String, url: String, dir: File) : CachedFile(fileName, url, dir) {

    var loader: FadeInDrawable? = null
        private set

    private var imageView: ImageView? = null

    private var loaded: Boolean = false
    private var error: Throwable? = null
    private var callback: ((Throwable?) -> Unit)? = null

    fun load(context: Context, size: Size?, callback: ((Throwable?) -> Unit)?) {
        // A second load before reset is ignored and keeps the first callback.
        if (loader != null) return

        this.callback = callback

        loader = FadeInDrawable(context, file, size, true) { e ->
            loaded = true
            error = e
            fireCallback()
        }

        // A view attached before load gets the new drawable at this point.
        imageView?.let { setImageView(it) }
    }

    /**
     * Forgets an earlier load, so the image can be loaded again after a new download.
     */
    fun reset() {
        release()
        loader = null
        loaded = false
        error = null
    }

    fun setImageView(imageView: ImageView) {
        // Detaches any earlier view first, so the drawable is never set on two views.
        release()

        this.imageView = imageView
        imageView.setImageDrawable(loader)
        loader?.load()
        loader?.hide()
        fireCallback()
    }

    fun release() {
        loader?.show()

        imageView?.setImageDrawable(null)
        imageView = null
    }

    private fun fireCallback() {
        if (imageView != null && loaded) {
            (callback)?.invoke(error)
            // Cleared so that a later setImageView does not report the same result again.
            callback = null
        }
    }
}
