/*
 * Pairs an integer error code with a message, and its companion factories fill in a fixed default
 * message whenever the given one is null; toString prints both fields.
 */
package com.opera.ads

class AdError(val code: Int, val message: String) {

    companion object {
        /**
         * Codes 1 to 6 cover API misuse, parameters, assets, network, no fill and SDK
         * initialization.
         */
        const val ILLEGAL_API_CALL: Int   = 1
        const val INVALID_PARAMETER: Int  = 2
        const val ASSETS_ERROR: Int       = 3
        const val NETWORK_ERROR: Int      = 4
        const val NO_FILL: Int            = 5
        const val SDK_INITIALIZATION_ERROR: Int            = 6
        /**
         * Codes from 101 upward are raised when showing an ad rather than loading it.
         */
        const val SHOW_AD_REUSED: Int     = 101
        const val SHOW_AD_NOT_FOREGROUND: Int     = 102
        const val SHOW_AD_INVALIDATED: Int     = 103
        const val SHOW_AD_START_ACTIVITY_ERROR: Int     = 104
        const val UNKNOWN_ERROR: Int      = -1



        /**
         * This factory takes no default argument, so callers must pass null explicitly to get the
         * default text.
         */
        fun createIllegalCallError(message: String?) : AdError{
            return AdError(ILLEGAL_API_CALL, message ?: "Illegal call to SDK API.")
        }

        /**
         * Message defaults to null, so createInvalidParameterError() with no argument yields code
         * 2 and "Invalid parameter!".
         */
        fun createInvalidParameterError(message: String? = null) : AdError {
            return AdError(INVALID_PARAMETER, message ?: "Invalid parameter!")
        }

        fun createAssetsError(message: String?) : AdError {
            return AdError(ASSETS_ERROR, message ?: "Assets error!")
        }

        fun createNetworkError(message: String?) : AdError {
            return AdError(NETWORK_ERROR, message ?: "Network error!")
        }

        fun createNoFillError(message: String?) : AdError {
            return AdError(NO_FILL, message ?: "No suitable ad.")
        }

        fun createSdkInitializationError(message: String?) : AdError {
            return AdError(SDK_INITIALIZATION_ERROR, message ?: "Sdk initialization error.")
        }

        fun createShowAdNotForegroundError(message : String? = null) : AdError {
            return AdError(SHOW_AD_NOT_FOREGROUND, message ?: "App Not foreground.")
        }

        fun createShowAdInvalidatedError(message : String?) : AdError {
            return AdError(SHOW_AD_INVALIDATED, message ?: "Ad invalidated.")
        }

        fun createUnknownError(message: String? = null) : AdError {
            return AdError(UNKNOWN_ERROR, message ?: "Unknown error!")
        }

        fun createShowAdStartActivityError(message: String?): AdError {
            return AdError(SHOW_AD_START_ACTIVITY_ERROR, message ?: "Failed to start activity.")
        }
    }

    /**
     * The message is wrapped in single quotes; for example, createNoFillError(null) prints
     * AdError(code=5, message='No suitable ad.').
     */
    override fun toString(): String {
        return "AdError(code=$code, message='$message')"
    }
}
