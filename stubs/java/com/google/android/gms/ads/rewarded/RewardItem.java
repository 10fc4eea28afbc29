// Stand-in for the Google Mobile Ads SDK: only what this app calls; no ad is requested from Google.
package com.google.android.gms.ads.rewarded;

/** The reward a user earned by watching a rewarded ad. */
public class RewardItem {
}
