/*
 * Exposes the landing page's landingUrl as a Property, read again on each access.
 */
package com.opera.ads.data

internal class LandingUrlProperty(private val receiver: LandingPage): Property<String?> {
    override val value: String?
        get() = receiver.landingUrl
}
