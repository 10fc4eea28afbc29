package com.opera.ads.loader

/**
 * State of a loaded ad. Idle until its bid is in, loading while it waits to be shown (active once
 * its assets are ready), then shown, failed or released.
 */
internal sealed class AdContent {
    var isActive = false
        private set

    object AdStateIdle : AdContent()

    class AdStateLoading : AdContent()

    class AdStateShown(active: Boolean) : AdContent() {
        init {
            if (active) toActive()
        }

        internal var clicked = false
    }

    object AdStateFailed : AdContent()

    object AdStateReleased : AdContent()

    val isLoading: Boolean
        get() = this is AdStateLoading

    val isClickRecorded: Boolean
        get() = (this as? AdStateShown)?.clicked == true

    fun markViewed() = Unit

    fun markClicked() {
        (this as? AdStateShown)?.clicked = true
    }

    /**
     * Runs block and takes its state; null keeps this one.
     */
    fun transform(block: () -> AdContent?): AdContent = block() ?: this

    fun toFailed(): AdContent = if (this === AdStateReleased) this else AdStateFailed

    fun toActive(): AdContent = apply { if (this is AdStateLoading || this is AdStateShown) isActive = true }

    fun toReleased(): AdContent = AdStateReleased

    /**
     * A loading ad becomes shown after onUnknown ran; a failed one runs onFailed. Either callback
     * may return the state to take instead.
     */
    fun resolveState(onUnknown: (AdContent) -> AdContent?, onFailed: (AdContent) -> AdContent?): AdContent =
        when (this) {
            is AdStateLoading -> onUnknown(this) ?: AdStateShown(isActive)
            AdStateFailed -> onFailed(this) ?: this
            else -> this
        }
}
