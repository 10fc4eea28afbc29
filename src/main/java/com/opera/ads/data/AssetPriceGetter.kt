/*
 * Returns the value of the first value asset whose type is 8, or null when none exists.
 */
package com.opera.ads.data

internal class AssetPriceGetter(private val response: NativeAdData): Property<String?> {
    override val value: String?
        get() {
            val valueAssets = response.valueAssets ?: return null
            val priceAsset = valueAssets.find { it.type == 8 }
            return priceAsset?.value?.value
        }

}
