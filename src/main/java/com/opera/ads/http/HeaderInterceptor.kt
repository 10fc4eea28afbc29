/*
 * Gzips each request body as it is written and labels it Content-Encoding: gzip; requests without
 * a body pass through untouched.
 */
package com.opera.ads.http

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink
import okio.GzipSink
import okio.buffer

/**
 * Gzips the request body and marks it with Content-Encoding: gzip.
 */
internal object HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val body = request.body ?: return chain.proceed(request)
        val gzipped = object : RequestBody() {
            override fun contentType(): MediaType? = body.contentType()

            override fun writeTo(sink: BufferedSink) {
                // Closing the gzip sink writes its trailer. contentLength keeps the default
                // unknown value, so the body is sent without a fixed length.
                GzipSink(sink).buffer().use { body.writeTo(it) }
            }
        }
        return chain.proceed(
            request.newBuilder().header("Content-Encoding", "gzip").method(request.method, gzipped).build()
        )
    }
}
