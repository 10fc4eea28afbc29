package com.opera.ads.analytics

import com.opera.ads.util.ElapsedTimer

/**
 * Times the SDK initialization and reports it as SDK_INITIALIZE.
 */
internal class InitTimer {
    private val timer = ElapsedTimer()

    fun start() {
        timer.recordTime()
    }

    fun stop() {
        timer.recordTime()
    }

    fun report(result: Int, errorCode: Int) {
        SDKInitializeEvent(result, timer.elapsedTime.toInt(), errorCode).log()
    }
}
