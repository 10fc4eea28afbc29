package com.opera.ads.core

/**
 * Creative kinds of a bid, read from its ext.mtype (OpenRTB: 1 banner, 2 video, 4 native). The
 * value names the kind in analytics events.
 */
internal enum class CreativeType(val value: String, private val mtype: Int) {
    BANNER("banner", 1),
    VIDEO("video", 2),
    NATIVE("native", 4);

    object CreativeTypes {
        fun fromString(mtype: String?): CreativeType? = entries.find { it.mtype.toString() == mtype }
    }
}
