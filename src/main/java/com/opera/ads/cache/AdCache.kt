package com.opera.ads.cache

import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AdCache private constructor(context: Context) : PathProvider {

    companion object {

        @Volatile
        private var instance: AdCache? = null

        /**
         * The volatile field lets later calls skip the lock, and the second check stops two
         * threads creating separate instances.
         */
        internal fun getInstance(context: Context): AdCache =
            instance ?: synchronized(this) {
                // Keeps only the application context, so an Activity passed in is not retained.
                instance ?: AdCache(context.applicationContext).also { instance = it }
            }

        internal suspend fun clearCache(context: Context) {
            val cache = getInstance(context)
            // Recursive deletes are disk I/O, so they run off the caller's thread.
            withContext(Dispatchers.IO) {
                cache.adsDir.deleteRecursively()
                cache.downloadDir.deleteRecursively()
            }
        }
    }

    private val rootDir = File(context.noBackupFilesDir, "opera_ads")
    private val downloadDirName = "download"
    private val adsDirName = "ads"
    private val downloadDir = File(rootDir, "download")
    private val adsDir: File by lazy { File(rootDir, adsDirName) }
    private val mraidJs: CachedFile by lazy {
        CachedFile(
            "mraid.js",
            "https://img-odx.op-mobile.opera.com/a/js/mraid.js",
            downloadDir
        )
    }

    override fun getFileFor(id: String): File = File(adsDir, id)

    override fun getDownloadDirectory(): File = downloadDir

    override fun getMraidFile(): CachedFile = mraidJs
}
