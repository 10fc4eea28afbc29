package com.opera.ads

import android.content.Context
import com.opera.ads.core.SdkInitializer
import com.opera.ads.core.SdkUtils
import com.opera.ads.initialization.OnSdkInitCompleteListener
import com.opera.ads.initialization.SdkInitConfig

/**
 * Entry point of the SDK: initialization, version and the mute setting passed to the ads.
 */
object OperaAds {
    @JvmStatic
    fun getVersion(): String = "2.7.0"

    /**
     * Initializes the SDK once; the listener hears the result on the main thread.
     */
    @JvmStatic
    fun initialize(context: Context, config: SdkInitConfig, listener: OnSdkInitCompleteListener) {
        SdkInitializer.initWithListener(context, config, listener)
    }

    /**
     * Null leaves the choice to the ad ("unset").
     */
    @JvmStatic
    fun setMuted(muted: Boolean?) {
        SdkUtils.setInitStatus(muted)
    }
}
