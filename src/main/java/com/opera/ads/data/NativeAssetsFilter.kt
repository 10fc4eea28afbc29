/*
 * Yields the response's assets that are AssetWithText instances, or null when assets is null.
 */
package com.opera.ads.data

internal class NativeAssetsFilter(private val response: NativeAdData): Property<List<AssetWithText>?> {
    override val value: List<AssetWithText>?
        get() = response.assets?.filterIsInstance<AssetWithText>()

}
