package callbacks;

import androidx.annotation.NonNull;

import com.opera.ad.AdError;
import com.opera.ad.listener.Ad;
import com.opera.ad.listener.AdListener;

/**
 * The listener an ad holds when nobody listens: every event is dropped.
 */
public enum EmptyAdListener implements AdListener {
    INSTANCE;

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdShown(Ad ad) {
    }

    @Override
    public void onError(Ad ad, @NonNull AdError error) {
    }
}
