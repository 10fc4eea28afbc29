package com.opera.ads.http

import java.io.File
import okhttp3.Headers
import okhttp3.Response

/**
 * Saves the response body into file, through a temporary file so a failed download leaves no
 * partial file behind.
 */
internal abstract class FileDownloadCallback(private val file: File) : ResultCallback {
    abstract fun onResponse(code: Int, headers: Headers, data: Result<DownloadResult>)

    override fun parse(response: Response): DownloadResult {
        val tmp = File(file.path + ".tmp")
        file.parentFile?.mkdirs()
        tmp.outputStream().use { response.body!!.byteStream().copyTo(it) }
        if (!tmp.renameTo(file)) {
            tmp.delete()
            throw java.io.IOException("Can't save $file")
        }
        return DownloadResult()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onResult(code: Int, headers: Headers?, body: Any?) {
        onResponse(code, headers ?: Headers.headersOf(), body as Result<DownloadResult>)
    }
}
