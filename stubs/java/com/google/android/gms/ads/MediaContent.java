// Stand-in for the Google Mobile Ads SDK: only what this app calls; no ad is requested from Google.
package com.google.android.gms.ads;

/** A native ad's media: empty in the stand-in's ads. */
public class MediaContent {
    private final VideoController videoController = new VideoController();

    public VideoController getVideoController() {
        return videoController;
    }
}
