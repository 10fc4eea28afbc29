/*
 * Decodes an image file into a drawable no larger than needed for a requested size, and predicts
 * the size that decode will produce. It first reads only the bounds with decodeImage, then
 * computeSampleSpec picks a power-of-two sample size and, if needed, a density pair so
 * BitmapFactory can scale down further with sub-pixel precision. compressImage feeds that spec
 * into BitmapFactory.Options, and scaleSize applies the same spec arithmetically, so the two
 * should agree on the output size.
 */
package com.opera.ads.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.util.Size
import java.io.File
import java.io.IOException
import java.lang.reflect.Method
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * BitmapSubsampler implements image down sampling and subpixel precision scaling on top of regular BitmapFactory decoder.
 */
internal class BitmapSubsampler : ImageProcessor {
    /**
     * Density and targetDensity are either both set, which asks BitmapFactory to scale by
     * targetDensity/density after sampling, or both null, which means sampling alone.
     */
    internal class SampleSpec(
        val sampleSize: Int,
        val density: Int?,
        val targetDensity: Int?,
    )

    companion object {
        /**
         * The Result is held lazily, so the reflective lookup runs at most once and a failure is
         * cached instead of retried.
         */
        private val defaultDensityMethod: Result<Method> by lazy {
            runCatching {
                Bitmap::class.java.getDeclaredMethod("getDefaultDensity").also {
                    it.isAccessible = true
                }
            }
        }
    }

    /**
     * Example: source 4000x3000, sample size 4 gives 1000x750; if fitSize yields 900x675 and the
     * default density is 160, the scale is 1.111 and imageDensity is 177, and 1000*160/177=903 and
     * 750*160/177=677 both reach the request, so the result is SampleSpec(4, 177, 160).
     */
    private fun computeSampleSpec(sourceSize: Size, reqWidth: Int, reqHeight: Int): SampleSpec {
        val effectiveReqSize = sourceSize.fitSize(reqWidth, reqHeight)
        val sampleSize = calculateInSampleSize(sourceSize.width, sourceSize.height, reqWidth, reqHeight)
        val sampleWidth = sourceSize.width / sampleSize
        val sampleHeight = sourceSize.height / sampleSize

        val sampledSize = Size(sampleWidth, sampleHeight)
        return if (sampledSize != effectiveReqSize) {
            // Sub-pixel precision scale down
            val defaultDensity = getDefaultDensity()
            val xScale = sampledSize.width.toFloat() / effectiveReqSize.width
            val yScale = sampledSize.height.toFloat() / effectiveReqSize.height
            val scale = min(xScale, yScale)
            val imageDensity = (defaultDensity * scale).toInt()

            // The spec is accepted only if density really shrinks the image and the integer-scaled
            // size still covers the effective request on both axes.
            if (imageDensity > defaultDensity && 
                sampleWidth * defaultDensity / imageDensity >= effectiveReqSize.width &&
                sampleHeight * defaultDensity / imageDensity >= effectiveReqSize.height) {
                SampleSpec(sampleSize, imageDensity, defaultDensity)
            } else {
                // Do not upscale the image if it doesn't contain necessary pixels
                SampleSpec(sampleSize, null, null)
            }
        } else {
            SampleSpec(sampleSize, null, null)
        }
    }

    @SuppressLint("DiscouragedPrivateApi")
    private fun getDefaultDensity(): Int {
        val densityResult = runCatching {
            defaultDensityMethod.getOrNull()?.invoke(null) as Int
        }

        // A reflected density below 120, or any failure to get one, falls back to
        // DENSITY_DEVICE_STABLE.
        return densityResult.getOrNull()?.takeIf { it >= 120 }
            ?: DisplayMetrics.DENSITY_DEVICE_STABLE
    }

    /**
     * Calculate down sample size as a power of 2 that keeps the sampled image no smaller than the target size
     */
    private fun calculateInSampleSize(
        sourceWidth: Int,
        sourceHeight: Int,
        targetWidth: Int,
        targetHeight: Int,
    ): Int {
        var inSampleSize = 1

        // Example: 4000x3000 toward 1000x750 halves to 2000x1500, which passes at 1 and 2 and
        // fails at 4 (500 < 1000), so the result is 4.
        if (sourceHeight > targetHeight || sourceWidth > targetWidth) {
            val halfHeight: Int = sourceHeight / 2
            val halfWidth: Int = sourceWidth / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (halfHeight / inSampleSize >= targetHeight && halfWidth / inSampleSize >= targetWidth) {
                inSampleSize *= 2
            }
        }

        // The result is a power of two and at least 1.
        return inSampleSize.coerceAtLeast(1).takeHighestOneBit()
    }

    override suspend fun compressImage(
        context: Context,
        file: File,
        reqWidth: Int,
        reqHeight: Int,
    ): Drawable =
        withContext(Dispatchers.IO) {
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = false

                // If the bounds cannot be read or are invalid, decoding goes ahead at full size
                // with no sampling.
                val sourceSize = runCatching {
                    decodeImage(file).takeIf { it.isValidSize() }
                }.getOrNull()

                if (sourceSize != null) {
                    val sampleSpec = computeSampleSpec(sourceSize, reqWidth, reqHeight)
                    inSampleSize = sampleSpec.sampleSize
                    if (sampleSpec.density != null && sampleSpec.targetDensity != null) {
                        inScaled = true
                        inDensity = sampleSpec.density
                        inTargetDensity = sampleSpec.targetDensity
                    }
                }

                // RGB_565 uses two bytes per pixel instead of the default ARGB_8888's four.
                if (AppPrefs.getActivityManager(context).isLowRamDevice) {
                    inPreferredConfig = Bitmap.Config.RGB_565
                }
            }

            // decodeFile returns null when the data cannot be decoded, and that becomes an
            // IOException.
            val bitmap = BitmapFactory.decodeFile(file.absolutePath, options)  ?: throw IOException("Can't decode image drawable: $file")
            return@withContext BitmapDrawable(context.resources, bitmap)
        }

    override fun scaleSize(originalSize: Size, reqWidth: Int, reqHeight: Int): Size {
        val sampleSpec = computeSampleSpec(originalSize, reqWidth, reqHeight)

        var destWidth = originalSize.width / sampleSpec.sampleSize
        var destHeight = originalSize.height / sampleSpec.sampleSize

        // Apply sub-pixel precision scaling similar to inScaled bitmap logic
        val density = sampleSpec.density
        val targetDensity = sampleSpec.targetDensity

        // This mirrors the inScaled rounding, so 1000 at 160/177 becomes 904 after adding 0.5.
        if (density != null && targetDensity != null) {
            val scale = targetDensity.toFloat() / density
            destWidth = (destWidth * scale + 0.5f).toInt()
            destHeight = (destHeight * scale + 0.5f).toInt()
        }

        // Each side is kept at least one pixel.
        return Size(destWidth.coerceAtLeast(1), destHeight.coerceAtLeast(1))
    }

    override suspend fun decodeImage(file: File): Size = withContext(Dispatchers.IO) {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        // With inJustDecodeBounds, no bitmap is returned and only outWidth and outHeight are
        // filled. They stay at -1 if the header cannot be read.
        BitmapFactory.decodeFile(file.absolutePath, options)
        return@withContext Size(options.outWidth, options.outHeight)
    }
}
