/*
 * Returns the text of the first text asset whose type is 2, or null when none exists.
 */
package com.opera.ads.data

internal class AssetTitleGetter(private val response: NativeAdData): Property<String?> {
    override val value: String?
        get() {
            val textAssets = response.textAssets ?: return null
            val titleAsset = textAssets.find { it.type == 2 }
            return titleAsset?.text?.text
        }
}
