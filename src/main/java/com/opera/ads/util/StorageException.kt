package com.opera.ads.util

import java.io.IOException

/**
 * A stored file that can't be read: unknown version or codec, bad checksum or bad content.
 */
class StorageException : IOException {
    constructor(message: String) : super(message)

    constructor(cause: Throwable) : super(cause)
}
