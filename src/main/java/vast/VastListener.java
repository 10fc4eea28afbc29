/*
 * Wraps an AdLoadListener and hands onAdLoaded and onAdLoadFailed, with the same error, straight
 * to it. VastLoader calls these from its constructor, so they run on the thread that calls
 * VastManager.load.
 */
package vast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.ad.AdError;
import com.opera.ad.listener.AdInteractionListener;
import com.opera.ad.listener.AdLoadListener;

/**
 * Passes a VAST ad's load result on to the ad's load listener.
 */
public class VastListener implements AdLoadListener {
    @NonNull
    private final AdLoadListener loadListener;

    public VastListener(@NonNull AdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setInteractionListener(@Nullable AdInteractionListener interactionListener) {
    }

    @Override
    public void onAdLoadFailed(@NonNull AdError error) {
        loadListener.onAdLoadFailed(error);
    }

    @Override
    public void onAdLoaded() {
        loadListener.onAdLoaded();
    }
}
