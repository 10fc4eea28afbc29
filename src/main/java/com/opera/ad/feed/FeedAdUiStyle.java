/*
 * Names feed ad UI styles; BaseAd.getAdStyle returns the one held in AdSettings.
 */
package com.opera.ad.feed;

public enum FeedAdUiStyle {
}
