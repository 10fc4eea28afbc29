/*
 * Pairs a file name and source URL with a directory and reports whether that file exists.
 */
package com.opera.ads.cache

import java.io.File

open class CachedFile(val fileName: String, val url: String, val dir: File) {
    val file: File by lazy { File(dir, fileName) }

    fun isCached(): Boolean = file.exists()

    fun ensureDir() {
        if (!dir.exists()) {
            dir.mkdirs()
        }
    }
}
