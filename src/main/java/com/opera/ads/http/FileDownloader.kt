/*
 * Queues a request with no body, named by method; callback saves the body.
 */
package com.opera.ads.http

internal object FileDownloader {
    fun download(url: String, method: HttpMethod, callback: FileDownloadCallback): RequestHandle =
        HttpClient.enqueueAsync(url, { method(method.name, null) }, null, callback)
}
