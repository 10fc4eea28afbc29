package com.opera.ads.util

import java.io.File

internal object FileCopier {
    /**
     * Replaces the target; false when the copy fails.
     */
    fun copy(source: File, target: File): Boolean = runCatching {
        source.copyTo(target, overwrite = true)
    }.isSuccess
}
