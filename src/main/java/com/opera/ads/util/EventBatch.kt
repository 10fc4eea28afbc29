/*
 * Supplies JSON stream encoding and decoding of one value of type T, using the given Json instance
 * and serializer, to the ChecksummedFile base that receives the file and reads the reader and
 * writer properties.
 */
package com.opera.ads.util

import java.io.File
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream
import kotlinx.serialization.json.encodeToStream

internal class EventBatch<T : Any>(
    file: File,
    private val json: Json,
    private val serializer: KSerializer<T>
) : ChecksummedFile<T>(file) {

    private val encoder: (T, OutputStream) -> Unit = { list, stream ->
        json.encodeToStream(serializer, list, stream)
    }

    private val decoder: (InputStream) -> T = { stream ->
        json.decodeFromStream(serializer, stream)
    }

    /**
     * Each getter returns the lambda created once at construction rather than a new one per
     * access.
     */
    override val reader: (InputStream) -> T
        get() = decoder

    override val writer: (T, OutputStream) -> Unit
        get() = encoder
}
