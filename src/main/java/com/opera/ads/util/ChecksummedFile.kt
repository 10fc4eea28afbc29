/*
 * Persists one value of type T in a versioned, checksummed layout: a 4-byte version, a 1-byte
 * codec mode (version 2 only), the codec-encoded payload from the subclass writer, then an 8-byte
 * CRC32 of everything before it. save builds the whole file under a separate temporary name and
 * only then renames it over the target. load reads the layout back: it picks the codec from the
 * header, hands the payload to the subclass reader and rejects the file when the stored CRC32
 * differs from the one it computes.
 */
package com.opera.ads.util

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.zip.CRC32
import java.util.zip.CheckedInputStream
import java.util.zip.CheckedOutputStream
import java.util.zip.DeflaterOutputStream
import kotlin.io.use
import kotlinx.serialization.SerializationException

// Storage format versions
private const val FILE_STORAGE_FORMAT_VERSION_1 = 1
private const val FILE_STORAGE_FORMAT_VERSION_2 = 2

abstract class ChecksummedFile<T>(
    protected val file: File,
) {
    /**
     * Subclass hook that serializes the value into the stream already wrapped by the chosen codec;
     * the codec finish, flush and checksum trailer are written after it returns.
     */
    protected abstract val writer: (T, OutputStream) -> Unit
    /**
     * Subclass hook that reads the value from the decoded payload; a SerializationException or
     * IllegalArgumentException it throws is rethrown as StorageException.
     */
    protected abstract val reader: (InputStream) -> T

    fun save(
        value: T,
        tmpFile: File,
        transformer: StorageCodec = StorageCodec.GZIP,
        ensureActive: () -> Unit = NoOpCallback::run,
    ) {
        assertOffMainThread()
        // Writing to the target directly would skip the rename step, and the finally block would
        // then delete the freshly written file.
        require(tmpFile != file)

        try {
            FileOutputStream(tmpFile.also { it.parentFile?.mkdirs() }).use { outputStream ->
                ensureActive()
                // The CRC32 sees every byte that passes through the CheckedOutputStream, which
                // means the header and the encoded payload, until its value is read for the
                // trailer.
                val crc32 = CRC32()
                DataOutputStream(
                    CheckedOutputStream(
                        if (outputStream is BufferedOutputStream) outputStream else BufferedOutputStream(outputStream),
                        crc32,
                    )
                ).use { dataStream ->
                    ensureActive()

                    dataStream.writeInt(FILE_STORAGE_FORMAT_VERSION_2)
                    dataStream.writeByte(transformer.mode)
                    // ensureActive runs between steps so a caller can abort by throwing; the
                    // finally block then removes the partial temp file.
                    ensureActive()

                    val transformedStream = transformer.encode(dataStream)
                    writer.invoke(value, transformedStream)
                    // finish() writes the remaining compressed data without closing the underlying
                    // stream, which must stay open for the checksum trailer.
                    if (transformedStream is DeflaterOutputStream) {
                        transformedStream.finish()
                    }
                    ensureActive()

                    transformedStream.flush()
                    ensureActive()

                    // crc32.value is read before writeLong, so the stored checksum covers the
                    // header and payload but not itself.
                    dataStream.writeLong(crc32.value)
                    ensureActive()

                    // Flush and fsync failures are swallowed, and the rename below still runs.
                    runCatching {
                        dataStream.flush()
                        outputStream.fd.sync()
                    }
                }
            }

            file.parentFile?.mkdirs()
            var renamed = tmpFile.renameTo(file)
            // renameTo may refuse to replace an existing target, so the old file is deleted and
            // the rename is tried once more.
            if (!renamed && tmpFile.exists() && file.exists()) {
                file.delete()
                renamed = tmpFile.renameTo(file)
            }
            if (!renamed) {
                throw IOException("Failed to rename after writing to tmp file")
            }
        } finally {
            // After a successful rename the temp file no longer exists, so this only cleans up
            // after a failure.
            tmpFile.delete()
        }
    }

    fun load(): T {
        assertOffMainThread()
        return FileInputStream(file).use { inputStream ->
            val crc32 = CRC32()
            DataInputStream(
                CheckedInputStream(
                    if (inputStream is BufferedInputStream) inputStream else BufferedInputStream(inputStream),
                    crc32,
                )
            ).use { dataStream ->
                val version = dataStream.readInt()
                if (version != FILE_STORAGE_FORMAT_VERSION_1 && version != FILE_STORAGE_FORMAT_VERSION_2) {
                    throw StorageException("Unknown version $version, current: $FILE_STORAGE_FORMAT_VERSION_2")
                }
                // Version 1 files have no codec byte and are always decoded as RAW.
                val transformer = if (version == FILE_STORAGE_FORMAT_VERSION_1) {
                    StorageCodec.RAW
                } else {
                    val mode = dataStream.readByte().toInt()
                    StorageCodec.all().firstOrNull { it.mode == mode }
                        ?: throw StorageException("Bad transformer mode: $mode")
                }
                // Header size is the 4-byte version plus, for version 2, the 1-byte mode; a
                // 100-byte version 2 file leaves 100 - 5 - 8 = 87 payload bytes.
                val bytesRead = (if (version == FILE_STORAGE_FORMAT_VERSION_1) 0 else 1) + 4
                val limitBytes = file.length() - bytesRead - Long.SIZE_BYTES

                val value = try {
                    // The payload length computed above is the limit given to the bounding stream
                    // that the codec decodes from.
                    val limitStream = BoundedInputStream(dataStream, 0L, limitBytes)
                    val transformedStream = transformer.decode(limitStream)
                    reader.invoke(transformedStream)
                } catch (e: SerializationException) {
                    throw StorageException(e)
                } catch (e: IllegalArgumentException) {
                    throw StorageException(e)
                }
                // Taken before the trailer is read, so the value covers only the header and
                // payload bytes consumed, matching what save stored.
                val expectedContentCksum = crc32.value
                val contentCksum = dataStream.readLong()
                if (contentCksum != expectedContentCksum) {
                    throw StorageException("Bad content cksum: $expectedContentCksum, expected: $contentCksum")
                }
                dataStream.read()
                value
            }
        }
    }

    /**
     * A missing file counts as success; only a file that still exists after delete() raises
     * IOException.
     */
    fun delete() {
        file.delete()
        if (file.exists()) {
            throw IOException("Failed to remove target file")
        }
    }
}
