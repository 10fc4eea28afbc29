/*
 * Returns the text of the first text asset whose type is 3, or null when none exists.
 */
package com.opera.ads.data

internal class AssetDescriptionGetter(private val response: NativeAdData): Property<String?> {
    override val value: String?
        get() {
            val textAssets = response.textAssets ?: return null
            val descriptionAsset = textAssets.find { it.type == 3 }
            return descriptionAsset?.text?.text
        }

}
