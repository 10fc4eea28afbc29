/*
 * Sends a tag and message to Android's warning log level.
 */
package com.opera.ads.mraid

import android.util.Log

internal object LogWarn : (String?, String) -> Unit {
    override fun invoke(tag: String?, msg: String){ Log.w(tag, msg) }
}
