/*
 * Sends a tag and message to Android's verbose log level.
 */
package com.opera.ads.mraid

import android.util.Log

internal object LogVerbose : (String?, String) -> Unit {
    override fun invoke(tag: String?, msg: String){ Log.v(tag, msg) }
}
