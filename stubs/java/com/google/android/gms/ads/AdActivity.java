// Stand-in for the Google Mobile Ads SDK: only what this app calls; no ad is requested from Google.
package com.google.android.gms.ads;

import android.app.Activity;

/** The SDK's full-screen ad activity; the stand-in's full-screen ads open none. */
public class AdActivity extends Activity {
}
