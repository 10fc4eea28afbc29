package com.opera.ads.privacy

import android.content.Context
import com.opera.ads.util.AppPrefs

object PrivacyManager {

    private const val TC_STRING_KEY = "IABTCF_TCString"

    private const val GDPR_APPLIES_KEY = "IABTCF_gdprApplies"

    /**
     * Volatile, so a value set on one thread is seen by readers on other threads.
     */
    @Volatile
    internal var usPrivacy: String? = null
        private set

    @Volatile
    internal var coppa: Int? = null
        private set

    /**
     * TCF v2 string. Value is read from shared pref [TC_STRING_KEY]
     */
    internal fun tcString(context: Context): String? =
        AppPrefs.getDefaultPrefs(context).getString(TC_STRING_KEY, null)

    /**
     * Gets GDPR info from shared pref [GDPR_APPLIES_KEY],
     * supports backward compatibility with int and strings values
     * returns null if the shared pref doesn't exists or holds a value other than 0 or 1
     */
    internal fun gdprApplies(context: Context): Int? {
        // getInt throws when the value was stored as a String. The string is then parsed instead.
        // A non-numeric string ends as null.
        val result = runCatching {
            AppPrefs.getDefaultPrefs(context).getInt(GDPR_APPLIES_KEY, -1)
        }.recoverCatching {
            AppPrefs.getDefaultPrefs(context).getString(GDPR_APPLIES_KEY, null)?.toInt()
        }.getOrNull()

        // A missing key reads as -1 and is dropped here along with any other value outside 0 and
        // 1.
        return result?.takeIf { it == 0 || it == 1 }
    }

    @JvmStatic
    fun setCoppa(coppa: Int?) {
        this.coppa = coppa
    }

    @JvmStatic
    fun setUSPrivacy(usPrivacy: String?) {
        this.usPrivacy = usPrivacy
    }
}
