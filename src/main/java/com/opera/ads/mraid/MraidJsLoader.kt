/*
 * Hands the PathProvider's mraid file entry to the callback. On a cache hit the callback is called
 * right away and synchronously. Otherwise it is called after FileDownloader fetches the entry's
 * URL with GET into that entry's file.
 */
package com.opera.ads.mraid

import com.opera.ads.cache.PathProvider
import com.opera.ads.error.AdException
import com.opera.ads.http.DownloadResult
import com.opera.ads.http.FileDownloadCallback
import com.opera.ads.http.FileDownloader
import com.opera.ads.http.HttpMethod
import com.opera.ads.util.AdCallback
import okhttp3.Headers

/**
 * Provides mraid.js, downloading it into the cached file when it is not cached yet
 */
internal object MraidJsLoader {

    fun loadMraidJs(pathProvider: PathProvider, callback: AdCallback) {
        if (pathProvider.getMraidFile().isCached()) {
            callback.invoke(Result.success(pathProvider.getMraidFile()))
            return
        }

        FileDownloader.download(
            pathProvider.getMraidFile().url,
            HttpMethod.GET,
            callback = object : FileDownloadCallback(pathProvider.getMraidFile().file) {
                override fun onResponse(code: Int, headers: Headers, data: Result<DownloadResult>) {
                    data.onSuccess {
                        // The DownloadResult is not used; the callback gets the same provider
                        // entry as on a cache hit.
                        callback.invoke(Result.success(pathProvider.getMraidFile()))
                    }.onFailure {
                        // Every download failure is reported as an AdException with code 9003, and
                        // the original cause is dropped.
                        callback.invoke(Result.failure(AdException(9003)))
                    }
                }
            })
    }

}
