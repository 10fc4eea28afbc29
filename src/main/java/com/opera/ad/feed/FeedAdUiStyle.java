package com.opera.ad.feed;

public enum FeedAdUiStyle {
    OPERA_MINI_STYLE
}
