/*
 * Turns a successful OkHttp response into the value handed to result callbacks. discard ignores
 * the body, stringParser reads it as text, and JsonParser decodes it with a kotlinx.serialization
 * strategy.
 */
package com.opera.ads.http

import com.opera.ads.core.SdkUtils
import java.io.IOException
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream
import okhttp3.Response

internal fun interface ResponseParser {
    @Throws(IOException::class)
    fun parse(response: Response): Any?

    companion object {
        val discard = ResponseParser(::discardBody)

        val stringParser = ResponseParser(::readBodyString)

        private fun discardBody(response: Response) {
            // No-op
        }

        private fun readBodyString(response: Response): String {
            // Loads the whole body into memory. The !! relies on OkHttp responses returned from a
            // call always carrying a body.
            return response.body!!.string()
        }
    }

    class JsonParser<T : Any>(
        private val deserializer: DeserializationStrategy<T>,
        private val json: Json = SdkUtils.json
    ) : ResponseParser {
        override fun parse(response: Response): T {
            val responseBody = response.body!!
            // Decodes straight from the byte stream without building a string first, and decoding
            // errors propagate to the caller of parse.
            return json.decodeFromStream(deserializer, responseBody.byteStream())
        }
    }
}
