/*
 * Supplies a polymorphic kotlinx.serialization serializer for NativeAdElement values.
 */
package com.opera.ads.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer

/**
 * Creates the polymorphic serializer for [NativeAdElement].
 */
internal object PolymorphicSerializerFactory : () -> KSerializer<NativeAdElement> {
    /**
     * Each invocation builds a new PolymorphicSerializer instance.
     */
    override fun invoke(): KSerializer<NativeAdElement> = PolymorphicSerializer(NativeAdElement::class)
}
