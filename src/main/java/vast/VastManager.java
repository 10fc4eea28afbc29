/*
 * Process-wide singleton for VAST work. preload fetches the creative's media url into
 * ResourceCache, and load builds a VastLoader, which reports the result through the listener
 * before load returns.
 */
package vast;

import android.content.Context;

import androidx.annotation.NonNull;

import com.opera.ad.entity.VastAd;

import resource.ResourceCache;

public final class VastManager {
    private static final VastManager INSTANCE = new VastManager();

    @NonNull
    public static VastManager getInstance() {
        return INSTANCE;
    }

    /**
     * Fetches the media into the resource cache ahead of loading.
     */
    public void preload(@NonNull Context context, @NonNull VastAd ad, boolean interstitial, boolean ignoreSkippable) {
        // ResourceCache.preload ignores a null media url and anything before its init.
        ResourceCache.preload(ad.mediaUrl);
    }

    @NonNull
    public VastLoader load(@NonNull VastAd ad, @NonNull VastListener listener) {
        return new VastLoader(ad, listener);
    }
}
