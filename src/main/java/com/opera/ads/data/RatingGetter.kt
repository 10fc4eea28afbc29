/*
 * Reads the first value asset of type 5 as a Double; "4.5" gives 4.5, while "0", "5.5" or
 * non-numbers give null.
 */
package com.opera.ads.data

internal class RatingGetter(private val response: NativeAdData): Property<Double?> {
    override val value: Double?
        get() {
            val valueAssets = response.valueAssets ?: return null
            val ratingAsset = valueAssets.find { it.type == 5 } ?: return null
            val rating = ratingAsset.value?.value?.toDoubleOrNull() ?: return null
            return if (0 < rating && rating <= 5) rating else null
        }

}
