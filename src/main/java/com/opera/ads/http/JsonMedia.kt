/*
 * Holds the JSON media type with UTF-8 charset, parsed once on first use.
 */
package com.opera.ads.http

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

object JsonMedia {
    val jsonMediaType: MediaType by lazy { "application/json; charset=utf-8".toMediaType() }
}
