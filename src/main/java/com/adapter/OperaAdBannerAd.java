/*
 * Wraps one SDK NativeAd as a native-express banner for the mediation framework. The caller builds
 * it with a context, an ad and a LoadCallbackListener, then calls loadAd. On load, convert copies
 * the title, text, icon, images and call-to-action into the inherited fields and passes this
 * object to onSuccess, while an error goes to onFail at most once. getAdMediaView inflates and
 * caches the banner layout in mContainer, which prepare later reads to attach the media view and
 * register the clickable views. destroy releases the ad and clears every held reference.
 */
package com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.opera.ad.AdError;
import com.opera.ad.MediaView;
import com.opera.ad.NativeAd;
import com.opera.ad.listener.Ad;
import com.opera.ad.listener.AdClickDelegate;
import com.opera.ad.listener.AdListener;
import com.drarino.weather.utils.LogUtils;
import com.zimi.weather.R;

import java.util.ArrayList;
import java.util.List;

public class OperaAdBannerAd extends CustomNativeAd {
    private static final String TAG = "anythink_" + OperaAdBannerAd.class.getSimpleName();
    /**
     * Context used only to inflate the banner layout in getAdMediaView; destroy clears it.
     */
    private Context mContext;

    private NativeAd mNativeAd;
    /**
     * Receives the single load outcome. It is set to null after an error and by destroy, so a
     * later callback reports nothing.
     */
    private LoadCallbackListener loadCallbackListener;
    /**
     * Banner view inflated on the first getAdMediaView call and reused after that; prepare depends
     * on it being set.
     */
    private ViewGroup mContainer;
    
    /**
     * Does nothing; view binding and click registration happen in the three-argument overload.
     */
    public void prepare(View container, FrameLayout.LayoutParams params) {

    }

    /**
     * Requires getAdMediaView to have run first, because mContainer is dereferenced here and a
     * null container throws. It binds the layout's MediaView to the ad, then registers clickView
     * and every view in clickViewList; an empty list registers a zero-length array.
     */
    public void prepare(View clickView, List<View> clickViewList, FrameLayout.LayoutParams params) {
        LogUtils.d(TAG, "prepare, view" + clickView + ", container:" + mContainer);
        final MediaView mediaView = mContainer.findViewById(R.id.banner_ad_media);
        mNativeAd.setMediaView(mediaView);
        mNativeAd.registerInteractionContainer(clickView); // MUST register the container of all clickable views of the ad.
        mNativeAd.registerInteractionViews(clickViewList.toArray(new View[clickViewList.size()])); // MUST register all clickable views of the ad.
    }

    public OperaAdBannerAd(Context context, NativeAd ad, LoadCallbackListener loadCallbackListener) {
        this.mContext = context;
        this.mNativeAd = ad;
        this.loadCallbackListener = loadCallbackListener;
    }
    
    /**
     * Ignores its argument and reads from mNativeAd. It sets mAdSourceType, fills the fields
     * through setAdData and returns this same instance, so the caller receives the wrapper rather
     * than a new object.
     */
    private CustomNativeAd convert(NativeAd nativeAd) {
        mAdSourceType = "2";
        setAdData();

        return this;
    }

    @Override
    public void clear(View view) {

    }

    /**
     * Exceptions from unregister or destroy are swallowed, so the field clearing below always
     * runs. After this the wrapper must not be loaded or prepared again, since mNativeAd is null.
     */
    @Override
    public void destroy() {
        try {
            if(mNativeAd != null) {
                mNativeAd.unregister();
                mNativeAd.destroy();
            }
        } catch (Exception e) {
        }

        mContext = null;
        mNativeAd = null;
        mContainer = null;
        loadCallbackListener = null;
    }

    /**
     * The single argument becomes the layout parent only when exactly one is passed; with zero or
     * two arguments, parent stays null. The view is inflated with attachToRoot false, so the
     * parent supplies layout parameters without the view being added to it. Later calls return the
     * first container even if a different parent is passed.
     */
    @Override
    public View getAdMediaView(Object... objects) {
        LogUtils.d(TAG, "getAdMediaView, container:" + mContainer);
        ViewGroup parent = null;
        if(objects.length == 1) {
            parent = (ViewGroup) objects[0];
        }

        if(mContainer == null) {
            mContainer = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.opera_banner_layout, parent, false);
        }
        return mContainer;
    }

    @Override
    public boolean isNativeExpress() {
        return true;
    }
    
    /**
     * The listener and click delegate are attached before mNativeAd.loadAd() so the load result
     * reaches them. Clicks and impressions go to the inherited notify methods, a load success
     * passes the filled wrapper to onSuccess, and an error passes its message as both code and
     * message.
     */
    public void loadAd() {
        mNativeAd.setAdListener(new AdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                notifyAdClicked();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if(loadCallbackListener != null) {
                    loadCallbackListener.onSuccess(convert(mNativeAd));
                }
            }

            @Override
            public void onAdShown(Ad ad) {
                notifyAdImpression();
            }

            @Override
            public void onError(Ad ad, @NonNull AdError adError) {
                if(loadCallbackListener != null) {
                    loadCallbackListener.onFail(adError.getErrorMsg(), adError.getErrorMsg());
                }
                // Dropping the listener makes any later load or error callback a no-op.
                loadCallbackListener = null;
            }
        });

        // Each hook returns false without acting on the URL or package strings.
        mNativeAd.setAdClickDelegate(new AdClickDelegate() {
            @Override
            public boolean downloadApk(@NonNull String s, @NonNull String s1) {
                return false;
            }

            @Override
            public boolean openStore(@NonNull String s) {
                return false;
            }

            @Override
            public boolean openUrl(@NonNull String s) {
                return false;
            }
        });

        mNativeAd.loadAd();
    }

    /**
     * Builds the image list in the order main, 1, 2, 3, skipping null entries; only the first URL
     * also sets the main image. For example, if getImageUrl is null and getImageUrl1 and
     * getImageUrl2 are set, the list holds those two and no main image URL is set.
     */
    public void setAdData() {
        setTitle(mNativeAd.getTitle());
        setDescriptionText(mNativeAd.getDescription());
        setIconImageUrl(mNativeAd.getIconUrl());
        ArrayList<String> imgUrlList = new ArrayList<>();
        if(mNativeAd.getImageUrl() != null) {
            imgUrlList.add(mNativeAd.getImageUrl());
            setMainImageUrl(mNativeAd.getImageUrl());
        }
        if(mNativeAd.getImageUrl1() != null) {
            imgUrlList.add(mNativeAd.getImageUrl1());
        }
        if(mNativeAd.getImageUrl2() != null) {
            imgUrlList.add(mNativeAd.getImageUrl2());
        }
        if(mNativeAd.getImageUrl3() != null) {
            imgUrlList.add(mNativeAd.getImageUrl3());
        }
        setImageUrlList(imgUrlList);
        setCallToActionText(mNativeAd.getCtaButtonText());
    }

    /**
     * Outcome of loadAd: onSuccess receives this wrapper after setAdData, and onFail receives the
     * error message in both arguments.
     */
    protected interface LoadCallbackListener {
        void onSuccess(CustomNativeAd customNativeAd);
        void onFail(String code, String msg);
    }
}
