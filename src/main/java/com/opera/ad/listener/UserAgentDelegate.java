package com.opera.ad.listener;

import androidx.annotation.NonNull;

/**
 * Gives the app a chance to replace the user agent the ad's web content is loaded with.
 */
public interface UserAgentDelegate {

    @NonNull
    String getUserAgent(@NonNull String userAgent);
}
