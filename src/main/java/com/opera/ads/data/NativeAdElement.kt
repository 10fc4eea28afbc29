/*
 * Decodes each native asset by looking at its JSON keys: a "text" key gives AssetWithText,
 * otherwise a "link" key gives AssetWithLink, otherwise AssetWithValue, so any other shape becomes
 * a value asset.
 */
package com.opera.ads.data

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

/**
 * An asset of the native markup. Its kind follows from the key it carries: "text", "value" or
 * "link".
 */
@Serializable(with = NativeAdElement.Serializer::class)
internal sealed class NativeAdElement {
    object Serializer : JsonContentPolymorphicSerializer<NativeAdElement>(NativeAdElement::class) {
        override fun selectDeserializer(element: JsonElement): DeserializationStrategy<NativeAdElement> {
            val keys = element.jsonObject.keys
            // Order matters here: an object with both "text" and "link" decodes as text. One with
            // neither key, even without "value", decodes as a value asset with value null as long
            // as "type" is present. An element that is not an object throws.
            return when {
                "text" in keys -> AssetWithText.serializer()
                "link" in keys -> AssetWithLink.serializer()
                else -> AssetWithValue.serializer()
            }
        }
    }
}

@Serializable
internal class AssetWithText(val type: Int, val text: Text? = null) : NativeAdElement() {
    @Serializable
    class Text(val text: String)
}

@Serializable
internal class AssetWithValue(val type: Int, val value: Value? = null) : NativeAdElement() {
    @Serializable
    class Value(val value: String)
}

/**
 * Holds only the link; no type is read.
 */
@Serializable
internal class AssetWithLink(@SerialName("link") val linkTarget: Link? = null) : NativeAdElement() {
    @Serializable
    class Link(val url: String)
}
