/*
 * Defines banner dimensions as width and height pairs compared by value: seven public presets,
 * further internal sizes, an exact lookup over the public presets, and a derived set of
 * video-capable sizes.
 */
package com.opera.ads

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * Data class equality compares width and height, so contains and find match any instance with the
 * same dimensions.
 */
data class AdSize(
    internal val width: Int,
    internal val height: Int,
) {
    /**
     * True only for public presets at least 250 tall, e.g. AdSize(300, 250) but not AdSize(320,
     * 50).
     */
    internal fun supportsVideo(): Boolean = VIDEO_SUPPORTED_SIZES.contains(this)

    companion object {
        @JvmField
        val BANNER: AdSize = AdSize(320, 50)
        @JvmField
        val BANNER_MREC: AdSize = AdSize(300, 250)
        @JvmField
        val BANNER_300x50: AdSize = AdSize(300, 50)
        @JvmField
        val BANNER_320x100: AdSize = AdSize(320, 100)
        @JvmField
        val BANNER_320x480: AdSize = AdSize(320, 480)
        @JvmField
        val BANNER_468x60: AdSize = AdSize(468, 60)
        @JvmField
        val BANNER_728x90: AdSize = AdSize(728, 90)

        // These internal sizes are outside BANNER_SIZES, so supportsVideo is false and
        // findExactSize returns null for their dimensions.
        internal val BANNER_160x600: AdSize = AdSize(160, 600)
        internal val BANNER_360x800: AdSize = AdSize(360, 800)
        internal val BANNER_300x600: AdSize = AdSize(300, 600)
        internal val BANNER_720x1080: AdSize = AdSize(720, 1080)
        internal val BANNER_250x300: AdSize = AdSize(250, 300)
        internal val BANNER_250x250: AdSize = AdSize(250, 250)
        internal val BANNER_480x320: AdSize = AdSize(480, 320)
        internal val BANNER_600x300: AdSize = AdSize(600, 300)
        internal val BANNER_728x280: AdSize = AdSize(728, 280)
        internal val BANNER_300x100: AdSize = AdSize(300, 100)
        internal val BANNER_380x100: AdSize = AdSize(380, 100)
        internal val BANNER_970x250: AdSize = AdSize(970, 250)

        private val BANNER_SIZES: List<AdSize> = listOf(
            BANNER,
            BANNER_MREC,
            BANNER_300x50,
            BANNER_320x100,
            BANNER_320x480,
            BANNER_468x60,
            BANNER_728x90,
        )

        // Keeps heights of 250 or more, so only 300x250 and 320x480 qualify; it relies on
        // BANNER_SIZES and BANNER_MREC being initialised above it.
        internal val VIDEO_SUPPORTED_SIZES: Set<AdSize> =
            BANNER_SIZES.filter { it.height >= BANNER_MREC.height }.toSet()

        // For example, findExactSize(160, 600) returns null even though an internal constant has
        // those dimensions.
        @JvmStatic
        fun findExactSize(width: Int, height: Int): AdSize? =
            BANNER_SIZES.find { it.width == width && it.height == height }
    }
}
