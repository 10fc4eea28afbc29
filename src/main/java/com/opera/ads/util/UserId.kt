/*
 * Provides a process-wide user id, a 64-character lowercase hex string held in a UserIdHolder and
 * persisted in the default shared preferences. Loading takes the stored id when it passes
 * validation; otherwise it generates a new random id and flags it for saving. The id is saved only
 * when the holder accepts it through trySetUserId. getUserId does this inline with an asynchronous
 * apply, while persistUserId does it on the IO dispatcher with a synchronous commit.
 */
package com.opera.ads.util

import android.content.Context
import android.os.SystemClock
import androidx.core.content.edit
import java.nio.ByteBuffer
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object UserId {
    private val store = UserIdHolder()

    fun getUserIdStore(): UserIdHolder = store

    /**
     * Accepts exactly 64 characters of 0-9 and a-f, so uppercase hex is rejected.
     */
    fun isValidUserId(value: String): Boolean {
        if (value.length != 64) return false
        for (ch in value) {
            if (ch !in '0'..'9' && ch !in 'a'..'f') return false
        }
        return true
    }

    fun checkUserId(value: String): Boolean = isValidUserId(value)

    /**
     * Fills 32 bytes: the UUID's two longs, then each one inverted and XORed with the mask and a
     * clock reading. 32 bytes hex-encoded give exactly 64 characters, so padEnd and take leave the
     * length unchanged.
     */
    fun generateUserId(): String {
        val buffer = ByteBuffer.wrap(ByteArray(32))
        val uuid = UUID.randomUUID()
        val fst = uuid.mostSignificantBits
        val snd = uuid.leastSignificantBits
        buffer.putLong(fst)
        buffer.putLong(snd)

        val hash = StringHash.hash("$fst$snd")
        // The low 32 bits of the hash fill both halves of the mask, so a hash whose low word is
        // 0x12345678 gives 0x1234567812345678.
        val mask = hash shl 32 or hash.toUInt().toLong()
        buffer.putLong(fst.inv() xor mask xor System.currentTimeMillis())
        buffer.putLong(snd.inv() xor mask xor SystemClock.elapsedRealtimeNanos())

        return buffer.array()
            .joinToString("") { HexByteFormatter.formatHexByte(it) }
            .padEnd(64, '0')
            .take(64)
            .lowercase(Locale.US)
            .also { check(isValidUserId(it)) }
    }

    /**
     * The Boolean is true only for a freshly generated id, which still needs saving.
     */
    fun loadUserIdPair(context: Context): Pair<String, Boolean> {
        val prefs = AppPrefs.getDefaultPrefs(context)
        val stored = prefs.getString("opera.ads.sdk.user_id", null)
            ?.takeIf { isValidUserId(it) }
        return if (stored != null) {
            stored to false
        } else {
            generateUserId() to true
        }
    }

    fun getUserIdPair(context: Context): Pair<String, Boolean> = loadUserIdPair(context)

    fun getUserId(context: Context): String {
        store.userId?.let { return it }
        val (newId, needSave) = loadUserIdPair(context)
        // Only an id the holder accepts gets written, and the method returns whatever the holder
        // holds afterwards.
        if (store.trySetUserId(newId) && needSave) {
            AppPrefs.getDefaultPrefs(context).edit {
                putString("opera.ads.sdk.user_id", newId)
            }
        }
        return store.userId!!
    }

    suspend fun persistUserId(context: Context) {
        store.userId
        val appContext = context.applicationContext
        withContext(Dispatchers.IO) {
            val (newId, needSave) = loadUserIdPair(appContext)
            if (store.trySetUserId(newId) && needSave) {
                // commit = true writes synchronously on the IO thread, rather than scheduling an
                // asynchronous apply as getUserId does.
                AppPrefs.getDefaultPrefs(appContext).edit(commit = true) {
                    putString("opera.ads.sdk.user_id", newId)
                }
            }
        }
    }
}
