/*
 * Loads and measures images with ImageDecoder on API 28 and above. compressImage has the decoder
 * scale straight to the size given by fitSize for the request, and scaleSize returns that same
 * size without decoding. decodeImage gets the bounds by cutting the decode short once the header
 * is read.
 */
package com.opera.ads.util

import android.content.Context
import android.graphics.ImageDecoder
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Size
import androidx.annotation.RequiresApi
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@RequiresApi(Build.VERSION_CODES.P)
class ImageDecoderLoader : ImageProcessor {
    override suspend fun compressImage(context: Context, file: File, reqWidth: Int, reqHeight: Int): Drawable =
        withContext(Dispatchers.IO) {
            val source = ImageDecoder.createSource(file)
            // The header listener runs before pixel data is decoded, so the target size and memory
            // policy apply to this decode.
            ImageDecoder.decodeDrawable(source) { decoder, info, _ ->
                configureDecoder(reqWidth, reqHeight, context, decoder, info)
            }
        }

    override fun scaleSize(originalSize: Size, reqWidth: Int, reqHeight: Int): Size {
        return originalSize.fitSize(reqWidth, reqHeight)
    }

    override suspend fun decodeImage(file: File): Size {
        // ImageDecoder doesn't allow decoding image bounds without loading the bitmap.
        // Instead, the header listener records the size from 'info' and throws,
        // so decoding aborts right after the header has been read.
        return withContext(Dispatchers.IO) {
            var sourceSize: Size? = null
            // runCatching swallows the deliberate abort as well as any real failure, such as an
            // unreadable file.
            runCatching {
                val source = ImageDecoder.createSource(file)
                ImageDecoder.decodeBitmap(source) { _, info, _ ->
                    sourceSize = info.size
                    // Aborting decoding by throwing exception
                    throw RuntimeException("Aborting decoding image data")
                }
            }
            // If the header was never reached, sourceSize is still null and checkNotNull throws
            // IllegalStateException.
            return@withContext checkNotNull(sourceSize)
        }
    }

    private fun configureDecoder(
        reqWidth: Int,
        reqHeight: Int,
        context: Context,
        decoder: ImageDecoder,
        info: ImageDecoder.ImageInfo
    ) {
        val sourceSize = info.size
        val targetSize = sourceSize.fitSize(reqWidth, reqHeight)
        decoder.setTargetSize(targetSize.width, targetSize.height)
        if (AppPrefs.getActivityManager(context).isLowRamDevice) {
            // Low-RAM devices get the decoder's low-memory policy in place of the default.
            decoder.memorySizePolicy = ImageDecoder.MEMORY_POLICY_LOW_RAM
        }
    }

}
