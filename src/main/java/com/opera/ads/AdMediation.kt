package com.opera.ads

/**
 * Mediation platforms that may load the SDK; the id is sent as source.ext.mediationid.
 */
enum class AdMediation(val id: String) {
    TOPON("topon"),
    APPLOVIN_MAX("applovin_max"),
}
