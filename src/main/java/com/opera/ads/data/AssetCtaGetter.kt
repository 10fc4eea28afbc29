/*
 * Returns the value of the first value asset whose type is 4, or null when none exists.
 */
package com.opera.ads.data

internal class AssetCtaGetter(private val response: NativeAdData): Property<String?> {
    override val value: String?
        get() {
            val valueAssets = response.valueAssets ?: return null
            val ctaAsset = valueAssets.find { it.type == 4 }
            return ctaAsset?.value?.value
        }
}
