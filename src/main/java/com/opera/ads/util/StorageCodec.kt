package com.opera.ads.util

import java.io.InputStream
import java.io.OutputStream
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * How the payload of a stored file is encoded; the mode byte is written into the file.
 */
enum class StorageCodec(val mode: Int) {
    RAW(0) {
        override fun encode(stream: OutputStream): OutputStream = stream
        override fun decode(stream: InputStream): InputStream = stream
    },
    GZIP(1) {
        override fun encode(stream: OutputStream): OutputStream = GZIPOutputStream(stream)
        override fun decode(stream: InputStream): InputStream = GZIPInputStream(stream)
    };

    abstract fun encode(stream: OutputStream): OutputStream

    abstract fun decode(stream: InputStream): InputStream

    companion object {
        fun all(): List<StorageCodec> = entries
    }
}
