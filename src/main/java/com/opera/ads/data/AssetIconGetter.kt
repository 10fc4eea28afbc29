/*
 * Returns the value of the first value asset whose type is 6, or null when none exists.
 */
package com.opera.ads.data

internal class AssetIconGetter(private val response: NativeAdData): Property<String?> {
    override val value: String?
        get() {
            val valueAssets = response.valueAssets ?: return null
            val iconAsset = valueAssets.find { it.type == 6 }
            return iconAsset?.value?.value
        }

}
