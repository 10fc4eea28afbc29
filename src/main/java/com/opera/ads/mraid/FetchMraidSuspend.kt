/*
 * Fetches a URL with a GET through HttpClient.executeSync and returns the second element of the
 * result, cast to String.
 */
package com.opera.ads.mraid

import com.opera.ads.http.HttpClient
import com.opera.ads.http.ResponseParser

suspend fun fetchMraidSuspend(url:String): String = HttpClient
        .executeSync (
            url,
            { get() },
            null,
            ResponseParser
                .stringParser
        )
        .second as String
