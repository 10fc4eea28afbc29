// Stand-in for the Google Mobile Ads SDK: only what this app calls; no ad is requested from Google.
package com.google.android.gms.ads;

/** Controls an ad's video; the stand-in's ads hold none. */
public class VideoController {
    public boolean hasVideoContent() {
        return false;
    }

    // With no video, no lifecycle callback ever fires.
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
