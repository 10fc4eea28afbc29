// Stand-in for the Google Mobile Ads SDK: only what this app calls; no ad is requested from Google.
package com.google.android.gms.ads.initialization;

/** The SDK's state once initialized; the stand-in has no mediation adapters to report. */
public class InitializationStatus {
}
