package com.opera.ads.measurement

import android.content.Context
import com.opera.ads.util.AdsLog
import java.io.File

/**
 * Open Measurement. The OM SDK is not part of this build, so no measurement runs: fetching its
 * script and tracking fail, and ads show without verification.
 */
internal class OmSdkFactory private constructor() {
    fun fetch(callback: (Result<File>) -> Unit) {
        callback(Result.failure(unavailable()))
    }

    fun track(callback: (Result<Unit>) -> Unit) {
        callback(Result.failure(unavailable()))
    }

    companion object {
        private const val TAG = "OmSdk"

        private fun unavailable() = IllegalStateException("OM SDK is not available")

        fun init(context: Context) {
            AdsLog.logInfo(TAG, "OM SDK is not available, ads run without measurement")
        }

        fun activate(context: Context) = init(context)

        fun create(context: Context) = OmSdkFactory()
    }
}
