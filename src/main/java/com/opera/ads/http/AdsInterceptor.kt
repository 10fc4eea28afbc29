package com.opera.ads.http

import android.content.Context
import com.opera.ads.util.UserAgent
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends every SDK request with the WebView's user agent, the one the ads will run in.
 */
internal class AdsInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val userAgent = UserAgent.getUserAgent(context)
            ?: return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())
    }
}
