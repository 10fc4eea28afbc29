/*
 * Returns the linkTarget URL of the first asset, in list order, that is an AssetWithLink, or null.
 */
package com.opera.ads.data

internal class PrimaryLinkGetter(private val response: NativeAdData): Property<String?> {
    override val value: String?
        get() {
            val assets = response.assets ?: return null
            val linkAssets = assets.filterIsInstance(AssetWithLink::class.java)
            return linkAssets.firstOrNull()?.linkTarget?.url
        }

}
