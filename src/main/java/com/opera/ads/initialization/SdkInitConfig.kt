/*
 * Holds the settings read during SDK initialization as read-only fields. The constructor is
 * private, so an instance can only come from Builder. Only the application id is required. Every
 * other setting is optional: the nullable ones default to null and the two flags default to false.
 */
package com.opera.ads.initialization

import com.opera.ads.AdMediationProvider

/**
 * Configuration to be used during SDK initialization.
 */
class SdkInitConfig private constructor(
    @JvmField val applicationId: String,
    @JvmField val publisherName: String?,
    @JvmField val mediationProvider: AdMediationProvider?,
    @JvmField val usPrivacy: String?,
    @JvmField val coppa: Int?,
    @JvmField val testMode: Boolean,
    @JvmField val enableLog: Boolean,
) {
    /**
     * The application id is fixed when the builder is created. Each setter below returns the same
     * builder, so calls can be chained in any order, and calling a setter again overwrites the
     * earlier value.
     */
    class Builder(private val applicationId: String) {
        private var publisherName: String? = null
        private var mediationProvider: AdMediationProvider? = null
        private var usPrivacy: String? = null
        private var coppa: Int? = null
        private var testMode: Boolean = false
        private var enableLog: Boolean = false

        fun publisherName(value: String?) = apply { this.publisherName = value }

        fun mediationProvider(value: AdMediationProvider?) = apply { this.mediationProvider = value }

        fun usPrivacy(value: String?) = apply { this.usPrivacy = value }

        fun coppa(value: Int?) = apply { this.coppa = value }

        fun testMode(value: Boolean) = apply { this.testMode = value }

        fun enableLog(value: Boolean) = apply { this.enableLog = value }

        /**
         * Copies the builder's current values into a new config. Calling build again after more
         * setter calls yields a separate config, and configs already built keep their old values.
         */
        fun build() =
            SdkInitConfig(
                applicationId = applicationId,
                publisherName = publisherName,
                mediationProvider = mediationProvider,
                usPrivacy = usPrivacy,
                coppa = coppa,
                testMode = testMode,
                enableLog = enableLog,
            )
    }
}
