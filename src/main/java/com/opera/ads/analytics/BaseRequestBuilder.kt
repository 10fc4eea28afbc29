package com.opera.ads.analytics

import com.opera.ads.util.ElapsedTimer

/**
 * Starts timing at construction; each timer() call moves the end to now.
 */
internal abstract class BaseRequestBuilder {
    private val timer = ElapsedTimer().recordTime()

    fun timer(): ElapsedTimer = timer.recordTime()
}
