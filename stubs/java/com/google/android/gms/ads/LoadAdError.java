// Stand-in for the Google Mobile Ads SDK: only what this app calls; no ad is requested from Google.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
