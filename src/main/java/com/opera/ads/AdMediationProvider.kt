package com.opera.ads

import kotlin.jvm.JvmField

class AdMediationProvider(

    // Mediation type, see AdMediation class for the supported mediation types.
    @JvmField val mediation: AdMediation,

    // Mediation SDK version.
    @JvmField val mediationSdkVersion: String,

    // Adapter class.
    @JvmField val mediationAdapterClass: Class<*>,

    // Version of the adapter.
    @JvmField val mediationAdapterVersion: String,
)
