/*
 * Shrinks image sizes to fit a bounding box while keeping the aspect ratio, and wraps an image
 * decoder's decode and compress calls in Result values so failures come back as a failure instead
 * of being thrown.
 */
package com.opera.ads.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Size
import java.io.File
import java.io.IOException
import kotlin.math.min

private val imageDecoder: ImageProcessor = ImageDecoderLoader()

internal fun Size.fitSize(maxWidth: Int, maxHeight: Int): Size {
    return computeFitSize(maxWidth, maxHeight)
}

private fun Size.computeFitSize(maxWidth: Int, maxHeight: Int): Size {
    val width = this.width
    val height = this.height
    // Each side is clamped to its limit, so an image smaller than the box is never enlarged.
    val finiteWidth = min(width, maxWidth)
    val finiteHeight = min(height, maxHeight)
    // Comparing cross products picks the tighter limit without floating point. For 400x200 into
    // 100x100, this gives 20000 against 40000, so width binds and height becomes ceil(100*200/400)
    // = 50, giving 100x50.
    val ratioByWidth = finiteWidth * height
    val ratioByHeight = finiteHeight * width
    return if (ratioByWidth <= ratioByHeight) {
        // Adding divisor minus one before dividing rounds the derived side up, not down.
        Size(finiteWidth, (finiteWidth * height + width - 1) / width)
    } else {
        Size((finiteHeight * width + height - 1) / height, finiteHeight)
    }
}

internal fun Size.isValidSize(): Boolean {
    return this.hasPositiveDimensions()
}

private fun Size.hasPositiveDimensions(): Boolean {
    return this.width > 0 && this.height > 0
}

@Suppress("unused")
internal suspend fun decodeScaledImage(context: Context, file: File, maxWidth: Int, maxHeight: Int): Result<Drawable> {
    return runCatching {
        imageDecoder.compressImage(context, file, maxWidth, maxHeight)
    }
}

@Suppress("unused")
internal suspend fun decodeBounds(file: File): Result<Size> {
    return runCatching {
        // Bounds with a zero or negative side are thrown as an IOException naming the file, which
        // runCatching turns into a failed Result.
        imageDecoder.decodeImage(file).takeIf { it.hasPositiveDimensions() } ?: throw IOException("Can't decode image bounds: $file")
    }
}

@Suppress("unused")
internal fun scaledSize(originalSize: Size, maxWidth: Int, maxHeight: Int): Size {
    // Validity is evaluated but not enforced.
    originalSize.hasPositiveDimensions()
    return imageDecoder.scaleSize(originalSize, maxWidth, maxHeight)
}
