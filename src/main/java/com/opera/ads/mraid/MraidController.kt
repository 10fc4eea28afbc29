/*
 * Moves an MRAID ad view through load, show, loaded and pause steps, and tracks an integer state
 * so that each step runs only when the state allows it. load() sets LOADING. show() acts only
 * while LOADING: it makes the view visible, calls onLoadUrl and shows the cached file. onLoaded()
 * acts only from VISIBLE or STOPPED, and pause() acts only from VISIBLE or LOADED.
 */
package com.opera.ads.mraid

import android.view.View
import com.opera.ads.cache.CachedFile

internal class MraidController(
    internal val mraidView: AdContainerView,
    val indexVM: CachedFile,
    private val creativeId: String,
    private val mraidArgs: String,
    private val onLoadUrl: () -> Unit
) {
    internal val view: View
        get() = mraidView

    private val viewState = ViewState()

    fun startTimeout() {
        mraidView.startTimeout(TIMEOUT_MS)
        // In TIMEOUT, show, onLoaded and pause all do nothing until load() sets LOADING again.
        viewState.setState(TIMEOUT)
    }

    fun onLoaded() {
        if (viewState.isVisible()) {
            mraidView.onLoaded()
            viewState.setState(LOADED)
        }
    }

    fun load() {
        viewState.setState(LOADING)
        mraidView.load(creativeId, mraidArgs)
    }

    fun pause() {
        if (viewState.canPause()) {
            mraidView.onPause()
            // STOPPED still counts as visible, so a later onLoaded() call moves on to LOADED.
            viewState.setState(STOPPED)
        }
    }

    fun show() {
        if (viewState.isLoading()) {
            viewState.setState(VISIBLE)
            mraidView.visibility = View.VISIBLE
            onLoadUrl()
            mraidView.show(indexVM)
        }
    }

    private class ViewState(private var state: Int = INITIAL) {

        fun setState(newState: Int) {
            state = newState
        }

        fun isVisible() = state == VISIBLE || state == STOPPED

        fun canPause() = state == VISIBLE || state == LOADED

        fun isLoading() = state == LOADING
    }

    companion object {
        /**
         * Passed to mraidView.startTimeout, as 4000 by the name's unit.
         */
        private const val TIMEOUT_MS = 4000L

        private const val INITIAL = 0
        private const val LOADING = 1
        private const val VISIBLE = 2
        private const val STOPPED = 3
        private const val LOADED = 4
        private const val TIMEOUT = 5
    }
}
