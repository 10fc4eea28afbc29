/*
 * Represents an issued request. CallHandle wraps the enqueued OkHttp call, and UrlHandle stands
 * for a URL that failed to parse and never reached the network.
 */
package com.opera.ads.http

import okhttp3.Call

sealed interface RequestHandle {
    class CallHandle(val call: Call) : RequestHandle

    class UrlHandle(val url: String) : RequestHandle {
        @Volatile
        var cancelled: Boolean = false
            private set

        fun isCanceled() = cancelled
    }
}
