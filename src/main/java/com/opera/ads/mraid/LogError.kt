/*
 * Sends a tag and message to Android's error log level.
 */
package com.opera.ads.mraid

import android.util.Log

internal object LogError : (String?, String) -> Unit {
    override fun invoke(tag: String?, msg: String){ Log.e(tag, msg) }
}
