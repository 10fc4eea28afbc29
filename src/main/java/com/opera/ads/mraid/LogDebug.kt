/*
 * Sends a tag and message to Android's debug log level.
 */
package com.opera.ads.mraid

import android.util.Log

internal object LogDebug : (String?, String) -> Unit {
    override fun invoke(tag: String?, msg: String){ Log.d(tag, msg) }
}
