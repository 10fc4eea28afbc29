/*
 * Exposes only length bytes of a stream, starting offset bytes in. The constructor skips ahead,
 * and then reads, skips and available are clamped by a remaining counter that drops by the bytes
 * actually consumed. Mark and reset are disabled.
 */
package com.opera.ads.util

import java.io.EOFException
import java.io.FilterInputStream
import java.io.IOException
import java.io.InputStream
import kotlin.math.min

internal class BoundedInputStream(
    source: InputStream,
    offset: Long,
    length: Long,
) : FilterInputStream(source) {

    init {
        if (offset < 0L) throw IOException("offset < 0")
        if (length < 0L) throw IOException("length < 0")
        // Rejects an end past Long.MAX_VALUE, for example an offset of Long.MAX_VALUE - 5 with a
        // length of 6.
        if (length > Long.MAX_VALUE - offset) throw IOException("offset + length > Long.MAX_VALUE")
        if (offset > 0) skipFully(source, offset)
    }

    private var remaining: Long = length

    override fun read(): Int {
        if (remaining <= 0) return -1
        return super.read().also { result ->
            if (result >= 0) remaining--
        }
    }

    override fun read(b: ByteArray, offset: Int, length: Int): Int {
        if (remaining <= 0) return -1
        // The cast is safe because the value is at most the Int length.
        val clamped = min(length.toLong(), remaining).toInt()
        val result = super.read(b, offset, clamped)
        if (result > 0) remaining -= result.toLong()
        return result
    }

    private fun skipFully(stream: InputStream, amount: Long) {
        var todo = amount
        while (todo > 0L) {
            val skipped = stream.skip(todo)
            when {
                // skip may return less than asked, so the loop keeps going with the rest.
                skipped in 1..todo -> todo -= skipped
                skipped == 0L -> {
                    // Try blocking read to tell EOF and avoid an infinite loop.
                    if (stream.read() == -1) throw EOFException()
                    // The single byte read counts toward the skip.
                    todo--
                }
                else -> throw IOException("Unable to skip exactly")
            }
        }
    }

    override fun available(): Int {
        return min(super.available().toLong(), remaining).toInt()
    }

    override fun mark(readlimit: Int) {
        // do nothing
    }

    override fun markSupported(): Boolean = false

    override fun reset() {
        throw IOException("mark/reset not supported")
    }

    override fun skip(count: Long): Long {
        // A zero or negative count, or an exhausted bound, skips nothing and leaves remaining
        // untouched.
        val skipped = min(count, remaining)
        if (skipped <= 0L) return 0L
        return super.skip(skipped).also { actual ->
            if (actual > 0L) remaining -= actual
        }
    }
}
