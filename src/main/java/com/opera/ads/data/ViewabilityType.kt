package com.opera.ads.data

/**
 * Event tracker events of the native markup (OpenRTB Native 1.2: 1 impression, 2 viewable-mrc50).
 */
internal enum class ViewabilityType(val event: Int) {
    IMPRESSION(1),
    VIEWABLE_MRC50(2),
}
