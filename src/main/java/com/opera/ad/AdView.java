/*
 * A FrameLayout that hosts one ad through an inner Adapter, which owns a BaseAd and can load,
 * pause, resume, size and render it. setUpRequester must run before loadAd. It builds the adapter
 * from an AdRequestBuilder and wraps the caller's listener, so that on load the adapter's view
 * replaces the layout's children before the caller is told. destroy, pause and resume pass through
 * to the adapter when one is present.
 */
package com.opera.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.ad.listener.Ad;
import com.opera.ad.listener.AdListener;
import com.opera.ad.listener.UserAgentDelegate;

/**
 * A view which displays an ad of a given {@link AdSize}.
 */
public class AdView extends FrameLayout {

    private static final String TAG = "AdView";

    /**
     * Null until setUpRequester runs, and null again after destroy. Each method that uses it
     * checks for null first.
     */
    @Nullable
    private Adapter<?> mAdapter;

    public AdView(Context context) {
        super(context);
    }

    public AdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void destroy() {
        if (mAdapter != null) {
            mAdapter.release();
            mAdapter = null;
        }
    }

    @Nullable
    public AdSize getAdSize() {
        if (mAdapter != null) {
            return mAdapter.getSize();
        }
        return null;
    }

    public void loadAd() {
        if (mAdapter != null) {
            mAdapter.load();
        } else {
            util.Logger2.error(TAG, "No available adapter!");
        }
    }

    public void pause() {
        if (mAdapter != null) {
            mAdapter.pause2();
        }
    }

    public void resume() {
        if (mAdapter != null) {
            mAdapter.resume2();
        }
    }

    /**
     * Sets up the ad request, releasing any previous adapter.
     *
     * @param adSize   ad size
     * @param adUnitId your ad unit id
     * @param listener your ad callback listener
     */
    public void setUpRequester(@NonNull final AdSize adSize, @NonNull String adUnitId,
                               @NonNull final AdListener listener, @Nullable String countryCode, @Nullable UserAgentDelegate userAgentDelegate,
                               @Nullable double[] location) {
        // The previous adapter is released, so its ad is unregistered and destroyed before the new
        // request replaces it.
        if (mAdapter != null) {
            mAdapter.release();
        }

        AdRequestBuilder builder = new AdRequestBuilder(getContext(), adSize, adUnitId);
        builder.setCountryCode(countryCode);
        // Coordinates are set only when at least two values are given. Indexes 0 and 1 are passed
        // in that order, and any extra values are ignored.
        if (location != null && location.length > 1) {
            builder.setCoordinate(location[0], location[1]);
        }
        builder.setUserAgentDelegate(userAgentDelegate);

        builder.setAdListener(new AdListener() {
            @Override
            public void onError(final Ad ad, final AdError error) {
                listener.onError(ad, error);
            }

            @Override
            public void onAdClicked(Ad ad) {
                listener.onAdClicked(ad);
            }

            @Override
            public void onAdLoaded(final Ad ad) {
                // The view is built and attached before the caller's onAdLoaded runs, so the
                // caller sees it in place. Old children are removed first, so only one ad view is
                // shown. For MEDIUM_RECTANGLE the child is 300 by 250 dp converted to pixels and
                // centered.
                Adapter<?> adapter = mAdapter;
                if (adapter != null) {
                    View view = adapter.createView(getContext());
                    AdView.this.removeAllViews();
                    AdView.this.addView(view, new FrameLayout.LayoutParams(util.DpUtils.dpToPx(mAdapter.getSize().width,
                            getContext()), util.DpUtils.dpToPx(mAdapter.getSize().height, getContext()),
                            Gravity.CENTER));
                }
                listener.onAdLoaded(ad);
            }

            @Override
            public void onAdShown(Ad ad) {
                listener.onAdShown(ad);
            }
        });

        mAdapter = builder.buildAdapter();
    }

    abstract static class Adapter<T extends BaseAd> {
        @NonNull
        protected T ad;

        public Adapter(@NonNull T ad) {
            this.ad = ad;
        }

        abstract View createView(@NonNull Context context);

        abstract AdSize getSize();

        abstract void pause2();

        abstract void resume2();

        void load() {
            ad.loadAd();
        }

        /**
         * After release the adapter holds no ad, which is why destroy drops its reference and
         * setUpRequester replaces it.
         */
        void release() {
            ad.unregister();
            ad.destroy();
            ad = null;
        }
    }
}
