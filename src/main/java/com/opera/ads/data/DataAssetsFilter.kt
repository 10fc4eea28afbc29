/*
 * Yields the response's assets that are AssetWithValue instances, or null when assets is null.
 */
package com.opera.ads.data

internal class DataAssetsFilter(private val response: NativeAdData): Property<List<AssetWithValue>?> {
    override val value: List<AssetWithValue>?
        get() = response.assets?.filterIsInstance<AssetWithValue>()

}
