package vast;

import androidx.annotation.NonNull;

import com.opera.ad.AdError;
import com.opera.ad.entity.VastAd;

/**
 * Loads a VAST creative for a native ad: it loads when the creative names its media.
 */
public class VastLoader extends VastRequest {

    VastLoader(@NonNull VastAd ad, @NonNull VastListener listener) {
        super(ad);
        if (ad.mediaUrl == null) {
            listener.onAdLoadFailed(AdError.NO_SUITABLE_AD);
        } else {
            listener.onAdLoaded();
        }
    }
}
