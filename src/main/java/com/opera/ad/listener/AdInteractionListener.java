/*
 * Callbacks for user-facing ad events: click, dismissal, display, and failure with its error.
 */
package com.opera.ad.listener;

import androidx.annotation.NonNull;

import com.opera.ad.AdError;

public interface AdInteractionListener {

    void onAdClicked();

    void onAdDismissed();

    void onAdDisplayed();

    void onAdFailed(@NonNull AdError error);
}
