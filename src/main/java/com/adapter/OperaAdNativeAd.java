/*
 * Wraps one SDK NativeAd as a native-express ad for the mediation framework and renders its own
 * icon, title and call-to-action. After construction, loadAd attaches listeners and starts the
 * request. On success, setAdData copies the creative fields into the inherited properties and the
 * wrapper goes to LoadCallbackListener.onSuccess. getAdMediaView inflates and caches the native
 * layout; prepare then fills that layout with the Glide-loaded icon, the title, the media and the
 * button text, and registers the clickable views. destroy unregisters and releases the ad and
 * clears all held references.
 */
package com.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.opera.ad.AdError;
import com.opera.ad.MediaView;
import com.opera.ad.NativeAd;
import com.opera.ad.listener.Ad;
import com.opera.ad.listener.AdClickDelegate;
import com.opera.ad.listener.AdListener;
import com.drarino.weather.utils.GlideRoundTransform;
import com.drarino.weather.utils.LogUtils;
import com.zimi.weather.R;

import java.util.ArrayList;
import java.util.List;

public class OperaAdNativeAd extends CustomNativeAd {
    private static final String TAG = "anythink_" + OperaAdNativeAd.class.getSimpleName();
    /**
     * Context used to inflate the layout in getAdMediaView; destroy clears it.
     */
    private Context mContext;

    private NativeAd mNativeAd;
    /**
     * Receives the load outcome. It is nulled after an error and by destroy, so it reports at most
     * one error.
     */
    private LoadCallbackListener loadCallbackListener;
    /**
     * Layout inflated once by getAdMediaView and filled by prepare.
     */
    private ViewGroup mContainer;
    
    /**
     * No-op; view binding happens in the three-argument prepare.
     */
    public void prepare(View container, FrameLayout.LayoutParams params) {

    }

    /**
     * Must follow getAdMediaView and a successful load, because mContainer supplies the views and
     * the getters return what setAdData stored. The icon is loaded with r set to 0, the title and
     * call-to-action text are set, the MediaView is bound, and clickView plus every view in
     * clickViewList are registered.
     */
    public void prepare(View clickView, List<View> clickViewList, FrameLayout.LayoutParams params) {
        LogUtils.d(TAG, "prepare, view" + clickView + ", container:" + mContainer);
        final ImageView iconImageView = mContainer.findViewById(R.id.native_ad_icon);
        // An empty or missing icon URL leaves the ImageView untouched, because loadImage returns
        // early.
        loadImage(iconImageView, getIconImageUrl(), 0);
        ((TextView) mContainer.findViewById(R.id.native_ad_title)).setText(getTitle());
        final MediaView mediaView = mContainer.findViewById(R.id.native_ad_media);
        mNativeAd.setMediaView(mediaView);
        TextView callToActionView = mContainer.findViewById(R.id.native_ad_call_to_action);
        callToActionView.setText(getCallToActionText());
        mNativeAd.registerInteractionContainer(clickView); // MUST register the container of all clickable views of the ad.
        mNativeAd.registerInteractionViews(clickViewList.toArray(new View[clickViewList.size()])); // MUST register all clickable views of the ad.
        // Registers the text view itself as the call-to-action button, in addition to the click
        // views above.
        mNativeAd.registerCallToActionButton(callToActionView);
    }

    public OperaAdNativeAd(Context context, NativeAd ad, LoadCallbackListener loadCallbackListener) {
        this.mContext = context;
        this.mNativeAd = ad;
        this.loadCallbackListener = loadCallbackListener;
    }
    
    /**
     * Reads from mNativeAd rather than the argument. It sets mAdSourceType, fills the fields and
     * returns this same instance.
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
     * Swallows SDK exceptions so the field clearing always runs. After this the wrapper cannot be
     * loaded or prepared again, since mNativeAd is null.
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
     * The parent is taken only when exactly one argument is passed, and it is used for layout
     * parameters with attachToRoot false. The container is inflated once; later calls return it
     * even if a different parent is passed.
     */
    @Override
    public View getAdMediaView(Object... objects) {
        LogUtils.d(TAG, "getAdMediaView, container:" + mContainer);
        ViewGroup parent = null;
        if(objects.length == 1) {
            parent = (ViewGroup) objects[0];
        }

        if(mContainer == null) {
            mContainer = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.opera_native_layout, parent, false);
        }
        return mContainer;
    }

    @Override
    public boolean isNativeExpress() {
        return true;
    }
    
    /**
     * Attaches the listener and click delegate before calling loadAd on the SDK ad, so no callback
     * is missed. Clicks and impressions go to the inherited notify methods, a load success passes
     * the filled wrapper to onSuccess, and an error passes its message as both code and message.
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
                // After an error the listener is dropped, so later load or error callbacks report
                // nothing.
                loadCallbackListener = null;
            }
        });

        // All three hooks return false and take no action on the given strings.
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
     * Returns without a request for a null or empty URL. Otherwise Glide loads the parsed URI at
     * the view's current width and height and center-crops it. It passes r to GlideRoundTransform,
     * keeps the transformed resource in the disk cache, uses the memory cache, and shows
     * image_load_failure if the load fails.
     */
    public void loadImage(ImageView imageView, String imgUrl, int r) {
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        Glide.with(imageView.getContext())
                .load(Uri.parse(imgUrl))
                .override(imageView.getWidth(),imageView.getHeight())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(false)
                .placeholder(R.drawable.image_loading)	//shown while loading
                .error(R.drawable.image_load_failure)
                .transform(new GlideRoundTransform(imageView.getContext(), r))
                .into(imageView);
    }

    /**
     * Adds up to four image URLs in the order main, 1, 2, 3, dropping nulls; only a non-null main
     * URL also becomes the main image. With only getImageUrl3 set, the list holds one entry and no
     * main image is set.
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
