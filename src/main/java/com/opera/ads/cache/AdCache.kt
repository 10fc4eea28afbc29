/*
 * Keeps one process-wide cache rooted in the app's no-backup files directory, with an ads
 * directory for per-id files and a download directory that holds the MRAID script. getInstance
 * builds the object lazily with double-checked locking, and clearCache deletes both subdirectories
 * on the IO dispatcher. download makes sure the target directory exists, hands the URL to
 * FileDownloader with a callback bound to the file, and turns a successful result into the
 * CachedFile itself.
 */
package com.opera.ads.cache

import android.content.Context
import com.opera.ads.http.DownloadResult
import com.opera.ads.http.FileDownloadCallback
import com.opera.ads.http.FileDownloader
import com.opera.ads.http.HttpMethod
import com.opera.ads.util.AdCallback
import com.opera.ads.util.AdConfig
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Headers

class AdCache private constructor(context: Context) : PathProvider {

    companion object {

        @Volatile
        private var instance: AdCache? = null

        internal fun getInstance(context: Context): AdCache =
            instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building an instance; keeping the application context avoids holding on to
                // an Activity.
                instance ?: AdCache(context.applicationContext).also { instance = it }
            }

        internal suspend fun clearCache(context: Context) {
            val cache = getInstance(context)
            withContext(Dispatchers.IO) {
                // Only the two subdirectories are removed, not the root; download recreates a
                // missing directory through ensureDir before writing.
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
            AdConfig.getMraidJsUrl(),
            downloadDir
        )
    }

    override fun getFileFor(id: String): File = File(adsDir, id)

    override fun getDownloadDirectory(): File = downloadDir

    override fun getMraidFile(): CachedFile = mraidJs

    /**
     * Downloads the file's URL into it; the callback gets the file back or the failure.
     */
    internal fun download(file: CachedFile, callback: AdCallback) {
        file.ensureDir()
        FileDownloader.download(file.url, HttpMethod.GET, object : FileDownloadCallback(file.file) {
            override fun onResponse(code: Int, headers: Headers, data: Result<DownloadResult>) {
                // A failed Result passes through unchanged, while a successful one is replaced by
                // the CachedFile, so the caller gets the file rather than the raw download result.
                callback(data.map { file })
            }
        })
    }
}
