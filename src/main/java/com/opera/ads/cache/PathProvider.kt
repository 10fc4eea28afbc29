package com.opera.ads.cache

import java.io.File

/**
 * Where the SDK keeps its files: one directory per ad, and the download directory holding mraid.js.
 */
interface PathProvider {
    fun getFileFor(id: String): File

    fun getDownloadDirectory(): File

    fun getMraidFile(): CachedFile
}
