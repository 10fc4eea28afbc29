/*
 * Supplies an empty function, the default ensureActive callback of ChecksummedFile.save.
 */
package com.opera.ads.util

object NoOpCallback {
    fun run() {}
}
