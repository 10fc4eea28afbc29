package com.opera.ad;

/**
 * The events an ad's tracking urls are fired for.
 */
public enum TrackingEvent {
    IMPRESSION,
    CLICK,
    AD_CHOICE,
    CACHED,
    ILLEGAL
}
