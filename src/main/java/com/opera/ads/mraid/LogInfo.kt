/*
 * Sends a tag and message to Android's info log level.
 */
package com.opera.ads.mraid

import android.util.Log

internal object LogInfo : (String?, String) -> Unit {
    override fun invoke(tag: String?, msg: String){ Log.i(tag, msg) }
}
