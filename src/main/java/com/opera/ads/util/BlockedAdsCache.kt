/*
 * Entries live in memory in a set ordered by BlockedAd.comparator, and addBlockedAd and
 * pruneExpired change it in place. writeBlockedAds takes a snapshot on the main scope, turns it
 * into JSON on a single-threaded IO dispatcher and then puts it in preferences. loadBlockedAds
 * merges the stored list into the set once per process, guarded by an atomic flag, and saves again
 * if the merge added anything.
 */
package com.opera.ads.util

import android.content.Context
import com.opera.ads.core.CoroutineScopes
import com.opera.ads.core.SdkConfig
import com.opera.ads.core.SdkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import java.util.SortedSet
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds the creative IDs the user blocked, capped at SdkConfig.blockedAdsLimit and aged out after
 * SdkConfig.config.blockedAdExpiresMillis, and stores them as JSON in the default preferences.
 */
internal object BlockedAdsCache {
    private val json = SdkUtils.json
    private val entries: SortedSet<BlockedAd> = sortedSetOf(BlockedAd.comparator)
    private val loading = AtomicBoolean()

    // Single-threaded dispatcher for reading and writing the stored JSON.
    @OptIn(ExperimentalCoroutinesApi::class)
    private val dispatcher = Dispatchers.IO.limitedParallelism(1)

    fun getBlockedAdIds(context: Context): List<String> {
        pruneExpired(context, true)
        // The LinkedHashSet drops repeated creative IDs and keeps the set's order.
        return entries.mapTo(LinkedHashSet()) { it.creativeId }.toList()
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun writeBlockedAds(context: Context) {
        val app = context.applicationContext
        CoroutineScopes.mainScope.launch {
            // An empty set becomes null, so null is put under the key, which removes it instead of
            // storing an empty list.
            val oldAds = entries.takeIf { it.isNotEmpty() }?.toList()
            val newJson = withContext(dispatcher) {
                // An encoding failure also yields null.
                runCatching { oldAds?.let { json.encodeToString(it) } }.getOrNull()
            }
            AppPrefs.getDefaultPrefs(app)
                .edit()
                .putString("opera.ads.sdk.blocked_ads", newJson)
                .apply()
        }
    }

    fun addBlockedAd(context: Context, creativeId: String) {
        // A blank ID is ignored.
        val cleanCid = creativeId.trim().ifEmpty { return }
        pruneExpired(context, false)
        // Adding an ID again replaces its entry, which refreshes its timestamp.
        entries.removeAll { it.creativeId == cleanCid }
        // Removes from the front of the comparator order until there is room. For example, with a
        // limit of 3 and 3 entries, one entry is dropped before the add.
        while (entries.size >= SdkConfig.config.maxBlockedAdsCount) {
            entries.remove(entries.first())
        }
        entries.add(BlockedAd(cleanCid, System.currentTimeMillis()))
        writeBlockedAds(context)
    }

    // Loads the stored entries only once; expired and future-dated entries are dropped.
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun loadBlockedAds(context: Context) {
        val app = context.applicationContext
        withContext(Dispatchers.Main) {
            // Only the first call ever loads, and the flag is never reset, so a failed read is not
            // retried.
            if (!loading.compareAndSet(false, true)) return@withContext
            val newAds = withContext(dispatcher) {
                runCatching {
                    AppPrefs.getDefaultPrefs(app)
                        .getString("opera.ads.sdk.blocked_ads", null)
                        ?.let { json.decodeFromString<List<BlockedAd>>(it) }
                }.getOrNull()
                    ?.toMutableList()
                    ?.apply {
                        val now = System.currentTimeMillis()
                        val expirationCutoff = now - SdkConfig.config.blockedAdExpiresMillis
                        // For example, with an expiry of 1000 and now at 5000, timestamps of 4000
                        // or less, or above 5000, are dropped.
                        removeAll { it.timestamp <= expirationCutoff || it.timestamp > now }
                        sortWith(BlockedAd.comparator)
                    }
            }
            // After sorting, only the last maxBlockedAdsCount entries are merged, and the result
            // is saved only when the set changed.
            if (newAds != null && entries.addAll(newAds.takeLast(SdkConfig.config.maxBlockedAdsCount))) {
                writeBlockedAds(app)
            }
        }
    }

    private fun pruneExpired(context: Context, save: Boolean) {
        val cutoff = System.currentTimeMillis() - SdkConfig.config.blockedAdExpiresMillis
        // addBlockedAd passes false because it writes right after anyway.
        if (entries.removeAll { it.timestamp <= cutoff } && save) {
            writeBlockedAds(context)
        }
    }
}
