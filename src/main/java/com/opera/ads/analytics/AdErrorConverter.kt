/*
 * Maps any Throwable to a public AdError category, keeping the throwable's message. AdException
 * codes are grouped by a fixed table into assets, network, no-fill, illegal-call,
 * SDK-initialization or unknown errors; unlisted codes fall to unknown.
 */
package com.opera.ads.analytics

import com.opera.ads.AdError
import com.opera.ads.error.AdException

fun Throwable.toAdError(): AdError {
    if (this is AdException) {
        return when (code) {
            1001,
            1002,
            9008,
            9009 -> AdError.createAssetsError(message)

            -1 -> AdError.createUnknownError(message)
            // Code 0 is the only case that drops the original message and uses a fixed text
            // instead.
            0 -> AdError.createUnknownError("Should not happen!")

            1,
            2 -> AdError.createNetworkError(message)

            100 -> AdError.createNoFillError(message)

            101 -> AdError.createIllegalCallError(message)

            102,
            104 -> AdError.createSdkInitializationError(message)

            103 -> AdError.createNetworkError(message)

            9000,
            9001,
            9002,
            9003,
            9004,
            9005,
            9006 -> AdError.createAssetsError(message)

            9100 -> AdError.createNoFillError(message)

            9101,
            9103 -> AdError.createIllegalCallError(message)

            9102 -> AdError.createAssetsError(message)

            else -> AdError.createUnknownError(message)
        }
    }

    // Any throwable that is not an AdException, for example an IOException, becomes an unknown
    // error.
    return AdError.createUnknownError(message)
}
