/*
 * HTTP verbs for downloads; name is used as the request method.
 */
package com.opera.ads.http

internal enum class HttpMethod {
    GET,
}
