/*
 * Keeps the last advertising ID info in a volatile field, and both getters read it, giving null
 * and false until a fetch succeeds. fetchAdInfo asks AdvertisingIdClient on the IO dispatcher and,
 * if that throws, builds the info from secure settings instead.
 */
package com.opera.ads.util

import android.content.Context
import android.provider.Settings
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object AdIdProvider {
    @Volatile
    private var adInfo: AdvertisingIdClient.Info? = null

    val advertisingId: String?
        get() = adInfo?.id?.takeIf {
            it != "00000000-0000-0000-0000-000000000000"
        }

    suspend fun fetchAdInfo(context: Context) {
        val app = context.applicationContext
        withContext(Dispatchers.IO) {
            runCatching {
                @Suppress("deprecation")
                AdvertisingIdClient.getAdvertisingIdInfo(app)
            }.recoverCatching { e ->
                // Fall back to reading the ID directly from the secure settings.
                val cr = app.contentResolver
                // A missing or empty setting rethrows the first error, so the failure is swallowed
                // and adInfo keeps its old value.
                val id = Settings.Secure.getString(cr, "advertising_id")?.takeIf { it.isNotEmpty() }
                    ?: throw e
                val limitAdTracking = Settings.Secure.getInt(cr, "limit_ad_tracking", 0) == 1
                @Suppress("deprecation")
                AdvertisingIdClient.Info(id, limitAdTracking)
            }.onSuccess {
                adInfo = it
            }
        }
    }

    val isLimitAdTrackingEnabled: Boolean
        get() = adInfo?.isLimitAdTrackingEnabled == true
}
