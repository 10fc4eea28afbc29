/*
 * Base holder of a VAST creative. Subclasses reach the ad through the protected field, and
 * getMediaUrl may return null.
 */
package vast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.ad.entity.VastAd;

/**
 * The VAST creative a VastView plays.
 */
public class VastRequest {
    @NonNull
    protected final VastAd ad;

    public VastRequest(@NonNull VastAd ad) {
        this.ad = ad;
    }

    @Nullable
    public String getMediaUrl() {
        return ad.mediaUrl;
    }
}
