/*
 * Combines parsing and result delivery: HttpClient parses with the callback itself, then calls
 * onResult. HandlerCallback fixes parsing to a supplied parser, DefaultCallback discards the body,
 * and NoOpCallback ignores the result.
 */
package com.opera.ads.http

import java.io.IOException
import okhttp3.Headers
import okhttp3.Response

internal interface ResultCallback : ResponseParser {
    fun onResult(
        code: Int, // may be 0 if no HTTP response received
        headers: Headers?,
        body: Any?,
    )

    abstract class HandlerCallback(private val responseHandler: ResponseParser) : ResultCallback {
        @Throws(IOException::class)
        final override fun parse(response: Response): Any? {
            return responseHandler.parse(response)
        }
    }

    abstract class DefaultCallback : HandlerCallback(responseHandler = ResponseParser.discard)

    object NoOpCallback : DefaultCallback() {
        override fun onResult(code: Int, headers: Headers?, body: Any?) {}
    }
}
