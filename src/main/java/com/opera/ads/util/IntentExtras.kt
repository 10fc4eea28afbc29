/*
 * Reads a Serializable extra as the requested type, using the typed lookup from API 33 and casting
 * the untyped result on older versions.
 */
package com.opera.ads.util

import android.content.Intent
import android.os.Build
import java.io.Serializable

internal object IntentExtras {
    fun <T : Serializable> getExtra(intent: Intent, key: String, type: Class<T>): T? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(key, type)
        } else {
            @Suppress("DEPRECATION")
            type.cast(intent.getSerializableExtra(key))
        }
}
