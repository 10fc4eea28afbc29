package com.opera.ads.mediation.topon;

import androidx.annotation.Keep;

/**
 * Marker class of the TopOn mediation adapter for {@link com.opera.ads.OperaAds}.
 * It is passed to the SDK as the mediation adapter class and its name is used as the log tag.
 */
@Keep
public final class OperaMediationAdapter {
}
