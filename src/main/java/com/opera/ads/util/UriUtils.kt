/*
 * Percent-encodes strings and checks URL schemes on strings and Uris.
 */
package com.opera.ads.util

import android.net.Uri
import android.webkit.URLUtil

fun String.urlEncode(): String = Uri.encode(this)

/**
 * "a b" encodes to "a%20b", giving length 5.
 */
val String.encodedLength: Int get() = urlEncode().length

val String.isNetworkUrl: Boolean get() = URLUtil.isNetworkUrl(this)
val String.isHttpsUrl: Boolean get() = URLUtil.isHttpsUrl(this)
val Uri.isNetworkUrl: Boolean get() = toString().isNetworkUrl
val Uri.isHttpsUrl: Boolean get() = toString().isHttpsUrl
