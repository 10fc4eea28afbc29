/*
 * Shows a sized placeholder until an image file is decoded off the main thread, then swaps in the
 * decoded drawable and fades it in from transparent. Drawing starts the one-time load. Until a
 * load succeeds, alpha, color filter, mirroring, filtering, mutation and hidden state set on this
 * wrapper are recorded in Options. On success they are replayed onto the decoded drawable and
 * Options is dropped, so later calls go straight through. Decode limits come from the screen size,
 * and the optional callback receives the load result once.
 */
package com.opera.ads.util

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper
import android.util.Size
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.util.component1
import androidx.core.util.component2
import com.opera.ads.core.CoroutineScopes
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Builds a `Drawable` for the provided file. */
internal class FadeInDrawable(
    context: Context,
    private val file: File,
    size: Size?,
    resizeByWidth: Boolean?,
    onComplete: ((Throwable?) -> Unit)?,
) : DrawableWrapper(null) {

    /**
     * Decode limits from the screen size: null keeps both limits, true bounds only the width
     * (height limit 1), and false bounds only the height; for example, a 1080x1920 screen with
     * true gives 1080 to 1.
     */
    private val sizeLazy = lazy {
        val (widthLimit, heightLimit) = DeviceInfo.getScreenSize(this.context)
        when (resizeByWidth) {
            null -> (widthLimit to heightLimit)
            true -> widthLimit to 1
            false -> 1 to heightLimit
        }
    }
    private var onComplete: ((Throwable?) -> Unit)? = onComplete
    private val context = context.applicationContext
    private var animator: Animator? = null
    /**
     * Flipped once by load, so the file is decoded at most once per instance even though every
     * draw calls load.
     */
    private val loading = AtomicBoolean(false)
    /**
     * Non-null until a load succeeds; while set, it records caller state for the decoded drawable,
     * and the getters below read from it.
     */
    private var options: Options? = Options()

    init {
        // The placeholder's size is computed on first use by scaling the requested size against
        // the screen limits; a null size gives a null lazy value.
        setDrawable(SizedDrawable(lazy {
            size?.let {
                val (widthLimit, heightLimit) = sizeLazy.value
                scaledSize(size, widthLimit, heightLimit)
            }
        }))
    }

    fun hide() {
        options?.hidden = true
        AnimatedDrawableUtils.updateAnimation(drawable, true)
    }

    fun show() {
        options?.hidden = false
        AnimatedDrawableUtils.updateAnimation(drawable, false)
    }

    fun load() {
        if (!loading.compareAndSet(/* expected= */false, /* newValue= */ true)) return
        CoroutineScopes.mainScope.launch {
            val (widthLimit, heightLimit) = sizeLazy.value
            // Decoding runs on the shared IO dispatcher, at most five files at a time, and the
            // result is handled back on the main scope.
            withContext(ioDispatcher) { decodeScaledImage(context, file, widthLimit, heightLimit) }
                .onSuccess { drawable ->
                    val size = intrinsicWidth to intrinsicHeight
                    // Replays state recorded while the placeholder was shown, then clears options
                    // so that later setters and getters act on the decoded drawable.
                    options?.applyTo(drawable)
                    options = null
                    setDrawable(drawable)

                    // Fades from 0 up to the alpha the drawable already has, including any
                    // replayed alpha, over 250 ms; the listener clears the field when the fade
                    // ends.
                    animator = ObjectAnimator.ofInt(drawable, "alpha", 0, drawable.alpha).apply {
                        duration = 250
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationCancel(animation: Animator) {}

                            override fun onAnimationEnd(animation: Animator) {
                                animator = null
                            }

                            override fun onAnimationRepeat(animation: Animator) {}
                            override fun onAnimationStart(animation: Animator) {}
                        })
                        start()
                    }

                    // size holds the placeholder's intrinsic size, taken before the swap; a host
                    // view that wraps content in either dimension must lay out again to fit the
                    // new size.
                    if (size != (intrinsicWidth to intrinsicHeight)) {
                        (callback as? View)?.let { view ->
                            if (view.layoutParams?.width == WRAP_CONTENT) {
                                view.requestLayout()
                            } else if (view.layoutParams?.height == WRAP_CONTENT) {
                                view.requestLayout()
                            }
                        }
                    }
                }
                .onFailure { error ->
                }
                .also { result ->
                    onComplete?.invoke(result.exceptionOrNull())
                    // Dropped after the first call, so the callback runs at most once and is not
                    // kept afterwards.
                    onComplete = null
                }
        }
    }

    override fun draw(canvas: Canvas) {
        load()

        // Exceptions from the wrapped drawable's draw are swallowed and never reach the caller.
        try {
            super.draw(canvas)
        } catch (ignored: Exception) {
            // Drawing failures are ignored
        }
    }

    /**
     * While a load is pending, a recorded value wins; otherwise the wrapper's own value is
     * returned.
     */
    override fun getAlpha() = options?.alpha ?: super.getAlpha()

    override fun getColorFilter() = options?.colorFilter ?: super.getColorFilter()

    override fun isAutoMirrored() = options?.autoMirrored ?: super.isAutoMirrored()

    override fun isFilterBitmap() = options?.filterBitmap ?: super.isFilterBitmap()

    override fun mutate(): Drawable {
        options?.mutate = true
        return super.mutate()
    }

    override fun setAlpha(alpha: Int) {
        // An explicit alpha stops the fade, so the animator cannot overwrite it afterwards.
        animator?.cancel()
        animator = null
        super.setAlpha(alpha)
        options?.alpha = alpha
    }

    override fun setAutoMirrored(mirrored: Boolean) {
        super.setAutoMirrored(mirrored)
        options?.autoMirrored = mirrored
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        super.setColorFilter(colorFilter)
        options?.colorFilter = colorFilter
    }

    override fun setFilterBitmap(filter: Boolean) {
        super.setFilterBitmap(filter)
        options?.filterBitmap = filter
    }

    /**
     * Null fields mean unset, so applyTo only touches properties the caller actually changed.
     */
    private class Options {
        var alpha: Int? = null
        var autoMirrored: Boolean? = null
        var colorFilter: ColorFilter? = null
        var filterBitmap: Boolean? = null
        var mutate: Boolean = false
        var hidden: Boolean = false

        fun applyTo(drawable: Drawable) {
            alpha?.let(drawable::setAlpha)
            autoMirrored?.let(drawable::setAutoMirrored)
            colorFilter?.let(drawable::setColorFilter)
            filterBitmap?.let(drawable::setFilterBitmap)
            if (mutate) drawable.mutate()
            if (hidden) AnimatedDrawableUtils.updateAnimation(drawable, true)
        }
    }

    internal companion object {
        /** Dispatcher, used to create Drawables from files. IO bound, up to 5 in parallel. */
        private val ioDispatcher = Dispatchers.IO.limitedParallelism(5)
    }
}
