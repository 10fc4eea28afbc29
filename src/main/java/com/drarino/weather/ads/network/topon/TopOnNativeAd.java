/*
 * Wraps one native ad placement of the AnyThink (TopOn) SDK for the host OpNativeAd. loadAd builds
 * an ATNative loader with a size hint and sends the request. Its load callback renders into a
 * remembered container if show was already called, then notifies the host. show draws only once
 * the SDK reports the ad ready: a template (express) ad is drawn by the SDK, otherwise a layout is
 * inflated and filled by bindSelfRenderView. Request, load, error, impression and click stats
 * share an event key taken from the placement id, and destroy releases the SDK objects.
 */
package com.drarino.weather.ads.network.topon;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATShakeViewListener;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.api.ATNativeMaterial;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.drarino.weather.R;
import com.drarino.weather.ads.entity.OpNativeAd;
import com.drarino.weather.ads.network.PrivateNativeAd;
import com.drarino.weather.statistic.DrarinoStatsReporter;
import com.drarino.weather.utils.AppUtil;
import com.drarino.weather.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopOnNativeAd implements PrivateNativeAd {

    private static final String TAG = "OpNativeAd:TopOnNativeAd";

    /**
     * Supplies the placement id and context, and receives load and close notifications.
     */
    private OpNativeAd mHost;
    /**
     * Ad currently bound to mNativeAdView; show destroys the previous one before replacing it.
     */
    private NativeAd mNativeAd;
    /**
     * Null before loadAd and after destroy, which makes isAdReady return false and keeps show from
     * rendering.
     */
    private ATNative mAtNative;
    /**
     * Created once by show and reused; each show clears its children before rendering again.
     */
    private ATNativeAdView mNativeAdView;
    /**
     * Set by show even when the ad is not ready, so onNativeAdLoaded can render into it later;
     * loadAd also reads its horizontal padding.
     */
    private ViewGroup mContainer;
    /**
     * Short form of the placement id used as the key for every stats event of this ad.
     */
    private String mEventKey;
    /**
     * Pixel size computed in loadAd; sent to the SDK as a local extra, and the height is also the
     * container layout height in show.
     */
    private int mAdViewWidth;
    private int mAdViewHeight;
    /**
     * Inflated self-render layout; show inflates a fresh one only when mNativeAdView has no
     * parent, otherwise the previous one is filled again.
     */
    private View mSelfRenderView;

    public TopOnNativeAd(OpNativeAd opNativeAd) {
        this.mHost = opNativeAd;
    }

    /**
     * Fills the self-render layout from the ad material and registers each view's role in
     * atNativePrepareInfo for the SDK. A field is shown only when the material has a value, and
     * only views that received content go into the click list. selfRenderView must contain every
     * id looked up here with the cast type, or the casts and setters fail.
     */
    public static void bindSelfRenderView(Context context, final ATNativeMaterial atNativeMaterial, View selfRenderView, ATNativePrepareInfo atNativePrepareInfo) {

        TextView titleView = (TextView) selfRenderView.findViewById(R.id.native_ad_title);
        TextView textView = (TextView) selfRenderView.findViewById(R.id.native_ad_desc);
        TextView ctaView = (TextView) selfRenderView.findViewById(R.id.native_ad_install_btn);
        TextView fromView = (TextView) selfRenderView.findViewById(R.id.native_ad_from);
        FrameLayout mainImageArea = (FrameLayout) selfRenderView.findViewById(R.id.native_ad_content_image_area);
        FrameLayout iconImageArea = (FrameLayout) selfRenderView.findViewById(R.id.native_ad_image);
        ATNativeImageView logoView = (ATNativeImageView) selfRenderView.findViewById(R.id.native_ad_logo);
        ImageView closeView = (ImageView) selfRenderView.findViewById(R.id.close_view);
        // Uses the same id as mainImageArea, so a shake view is stacked on top of the media inside
        // that one FrameLayout.
        FrameLayout shakeViewLayout = (FrameLayout) selfRenderView.findViewById(R.id.native_ad_content_image_area);

        List<View> clickViews = new ArrayList<>();
        //Title
        String title = atNativeMaterial.getTitle();
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            atNativePrepareInfo.setTitleView(titleView);
            clickViews.add(titleView);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        //Description
        String desc = atNativeMaterial.getDescriptionText();
        if (!TextUtils.isEmpty(desc)) {
            textView.setText(desc);
            atNativePrepareInfo.setDescView(textView);
            clickViews.add(textView);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }

        final View adIconView = atNativeMaterial.getAdIconView();
        String iconimageurl = atNativeMaterial.getIconImageUrl();
        // Cleared first because a reused self-render view would otherwise keep the icon from the
        // previous ad.
        iconImageArea.removeAllViews();
        ATNativeImageView iconImageView = new ATNativeImageView(context);
        // An SDK-supplied icon view takes precedence over loading the icon URL into the
        // ATNativeImageView created above.
        if (adIconView != null) {
            iconImageArea.addView(adIconView);
            atNativePrepareInfo.setIconView(adIconView);
            clickViews.add(adIconView);
            iconImageArea.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(iconimageurl)) {
            iconImageArea.addView(iconImageView);
            iconImageView.setImage(iconimageurl);
            atNativePrepareInfo.setIconView(iconImageView);
            clickViews.add(iconImageView);
            iconImageArea.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the icon area keeps its space and the text beside it
            // does not shift.
            iconImageArea.setVisibility(View.INVISIBLE);
        }

        //CTA
        String cta = atNativeMaterial.getCallToActionText();
        if (!TextUtils.isEmpty(cta)) {
            ctaView.setText(cta);
            atNativePrepareInfo.setCtaView(ctaView);
            clickViews.add(ctaView);
            ctaView.setVisibility(View.VISIBLE);
        } else {
            ctaView.setVisibility(View.GONE);
        }

        View contentMediaView = atNativeMaterial.getAdMediaView(mainImageArea);
        int mainImageHeight = atNativeMaterial.getMainImageHeight();
        int mainImageWidth = atNativeMaterial.getMainImageWidth();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        // Media width is the screen width minus 10dp; the default height uses a 1024:600 ratio.
        // With a 1080px screen at density 3: width = 1080 - 30 = 1050, height = 1050 * 600 / 1024
        // = 615 after integer division.
        int width = dm.widthPixels - ConvertUtils.dp2px(10);
        int height = width * 600 / 1024;

        FrameLayout.LayoutParams mainImageParam = new FrameLayout.LayoutParams(-1, -2);

        // Unknown sizes and portrait or square images get full width and the default height. Wider
        // images keep their own ratio: a 1280x720 image gives 720 * 1050 / 1280 = 590.
        if (mainImageWidth <= 0 || mainImageHeight <= 0 || mainImageWidth <= mainImageHeight) {
            mainImageParam.width = -1;
            mainImageParam.height = height;
        } else {
            mainImageParam.width = width;
            mainImageParam.height = mainImageHeight * width / mainImageWidth;
        }
        mainImageArea.removeAllViews();

        if (contentMediaView != null) {
            // The media view may still be attached from an earlier render; a View can have only
            // one parent, so addView would throw without this detach.
            if (contentMediaView.getParent() != null) {
                ((ViewGroup) (contentMediaView.getParent())).removeView(contentMediaView);
            }

            mainImageParam.gravity = Gravity.CENTER;
            contentMediaView.setLayoutParams(mainImageParam);
            mainImageArea.addView(contentMediaView, mainImageParam);
            // Only clickable here; unlike the URL image below, it is not registered as the main
            // image view.
            clickViews.add(contentMediaView);
            mainImageArea.setVisibility(View.VISIBLE);

        } else {
            String mainImageUrl = atNativeMaterial.getMainImageUrl();
            if (!TextUtils.isEmpty(mainImageUrl)) {
                ATNativeImageView imageView = new ATNativeImageView(context);
                imageView.setImage(mainImageUrl);
                imageView.setLayoutParams(mainImageParam);
                mainImageArea.addView(imageView, mainImageParam);
                atNativePrepareInfo.setMainImageView(imageView);
                clickViews.add(imageView);
                mainImageArea.setVisibility(View.VISIBLE);
            } else {
                //没有视频或者主图
                mainImageArea.removeAllViews();
                mainImageArea.setVisibility(View.GONE);
            }
        }

        String adChoicesIconUrl = atNativeMaterial.getAdChoiceIconUrl();
        final Bitmap logoBitmap = atNativeMaterial.getAdLogo();
        // The ad-choices URL wins over the logo bitmap, and only the URL version is registered
        // with the prepare info.
        if (!TextUtils.isEmpty(adChoicesIconUrl)) {
            logoView.setImage(adChoicesIconUrl);
            atNativePrepareInfo.setAdLogoView(logoView);
            logoView.setVisibility(View.VISIBLE);
        } else {
            if (logoBitmap != null) {
                logoView.setImageBitmap(logoBitmap);
                logoView.setVisibility(View.VISIBLE);
            } else {
                logoView.setImageBitmap(null);
                logoView.setVisibility(View.GONE);
            }
        }

        String adFrom = atNativeMaterial.getAdFrom();
        if (!TextUtils.isEmpty(adFrom)) {
            fromView.setText(adFrom);
            fromView.setVisibility(View.VISIBLE);
        } else {
            fromView.setVisibility(View.GONE);
        }
        // Registered even when hidden because the material has no source text.
        atNativePrepareInfo.setAdFromView(fromView);


        int configWidth = ConvertUtils.dp2px(100);
        int configHeight = ConvertUtils.dp2px(100);

        // The SDK may return null when the ad has no shake interaction; dismissal needs no
        // handling here.
        View shakeView = atNativeMaterial.getShakeView(configWidth, configHeight, new ATShakeViewListener() {
            @Override
            public void onDismiss() {
            }
        });
        if (shakeView != null && shakeViewLayout != null) {
            shakeViewLayout.setVisibility(View.VISIBLE);
            // Both variables come from the same id, so this check keeps the media that was just
            // added instead of clearing it.
            if (shakeViewLayout != mainImageArea) {
                shakeViewLayout.removeAllViews();
            }
            FrameLayout.LayoutParams shakeLayoutParams = new FrameLayout.LayoutParams(configWidth, configHeight);
            shakeLayoutParams.gravity = Gravity.CENTER;
            shakeViewLayout.addView(shakeView, shakeLayoutParams);
        }

        //this means that adLogoView's position is decide by yourself
        FrameLayout.LayoutParams adLogoLayoutParams = new FrameLayout.LayoutParams(ConvertUtils.dp2px(40), ConvertUtils.dp2px(10));
        // Pins a 40x10dp ad-choices badge to the top-right corner of the ad view.
        adLogoLayoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
        atNativePrepareInfo.setChoiceViewLayoutParams(adLogoLayoutParams);

        atNativePrepareInfo.setCloseView(closeView);

        // Contains only the title, description, icon, CTA and media views that actually received
        // content.
        atNativePrepareInfo.setClickViewList(clickViews);

        //Creative area
        if (atNativePrepareInfo instanceof ATNativePrepareExInfo) {

            List<View> creativeViewList = new ArrayList<>();
            creativeViewList.add(ctaView);
            ((ATNativePrepareExInfo) atNativePrepareInfo).setCreativeClickViewList(creativeViewList);
        }
    }

    /**
     * Tears down the ad, then the loader, then the wrapper view; afterwards isAdReady is false and
     * show does nothing until loadAd runs again.
     */
    @Override
    public void destroy() {
        if (mNativeAd != null) {
            mNativeAd.destory();
            mNativeAd = null;
        }
        if (mAtNative != null) {
            // Drops the width and height map handed to the loader in loadAd.
            mAtNative.setLocalExtra(null);
            mAtNative = null;
        }
        if (mNativeAdView != null) {
            mNativeAdView.destory();
            mNativeAdView = null;
        }
    }

    @Override
    public boolean isAdReady() {
        // False until loadAd has created the loader, and again after destroy.
        if (mAtNative != null) {
            ATAdStatusInfo atAdStatusInfo = mAtNative.checkAdStatus();
            if (atAdStatusInfo != null) {
                return atAdStatusInfo.isReady();
            }
        }
        return false;
    }

    @Override
    public void loadAd() {
        // Placement ids containing "weather_" use the text after it, so "x_weather_home" gives
        // "home". Other ids use their last 8 characters, or the whole id when it is 8 or shorter.
        String adPlacementId = mHost.getPlacementId();
        if (adPlacementId.contains("weather_")) {
            mEventKey = RegexUtils.getSplits(adPlacementId, "weather_")[1];
        } else {
            mEventKey = adPlacementId.length() > 8 ? adPlacementId.substring(adPlacementId.length() - 8) : adPlacementId;
        }
        // The callbacks run later, after makeAdRequest; on success a container stored by an
        // earlier show gets the ad before the host is notified.
        mAtNative = new ATNative(mHost.getContext(), adPlacementId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                LogUtils.i(TAG, "onNativeAdLoaded");
                if (mContainer != null) {
                    show(mContainer, 0);
                }
                DrarinoStatsReporter.getInstance().onAdLoaded(mHost.getContext(), "na", mEventKey);
                mHost.notifyAdLoad();
            }

            @Override
            public void onNativeAdLoadFail(final AdError adError) {
                // Error stats key is platformCode_code_eventKey, so failures are grouped by SDK
                // source and error code.
                String eventKey = adError.getPlatformCode() + "_" + adError.getCode() + "_" + mEventKey;
                DrarinoStatsReporter.getInstance().onAdError(mHost.getContext(), "na", eventKey);
                LogUtils.e(TAG, "onNativeAdLoadFail:" + adError.getFullErrorInfo());
            }
        });
        DisplayMetrics displayMetrics = AppUtil.getDisplayMetrics(mHost.getContext());
        int containerPaddingWidth = 0;
        // The container is known only if show ran before this load; otherwise the full screen
        // width is used.
        if (mContainer != null) {
            containerPaddingWidth = mContainer.getPaddingLeft() + mContainer.getPaddingRight();
        }
        mAdViewWidth = displayMetrics.widthPixels - containerPaddingWidth;

        // Landscape uses a 4:1 box and portrait uses 30:11. A 1080px portrait width gives 1080 *
        // 11 / 30 = 396px; a 2340px landscape width gives 585px.
        if (mHost.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //如果是横排
            mAdViewHeight = mAdViewWidth / 4;
        } else {
            mAdViewHeight = mAdViewWidth * 11 / 30;
        }
        // Size hint the SDK reads through these keys when building the ad.
        final Map<String, Object> localMap = new HashMap<>();
        localMap.put("key_width", mAdViewWidth);
        localMap.put("key_height", mAdViewHeight);
        mAtNative.setLocalExtra(localMap);
        LogUtils.d(TAG, "loadNativeAd adViewWidth:" + mAdViewWidth + "  adViewHeight:" + mAdViewHeight + "\t");
        // Sent after the local extra is set, so the size hint applies to this request.
        mAtNative.makeAdRequest();
        DrarinoStatsReporter.getInstance().onAdRequest(mHost.getContext(), "na", mEventKey);
    }

    @Override
    public void onPause() {
        // Forwards lifecycle only to the ad currently shown; before the first show it does
        // nothing.
        if (mNativeAd != null) {
            mNativeAd.onPause();
        }
    }

    @Override
    public void onResume() {
        if (mNativeAd != null) {
            mNativeAd.onResume();
        }
    }

    @Override
    public void requestLayout() {

    }

    /**
     * threshold is not used. Rendering needs the ad to be ready; until then the container is only
     * stored for the load callback.
     */
    @Override
    public void show(ViewGroup container, float threshold) {
        if (!isAdReady()) {
            LogUtils.i(TAG, "show is not ready");
            if (container != null) {
                mContainer = container;
            }
            return;
        }
        // The SDK can report ready yet return no ad, in which case nothing is drawn.
        NativeAd nativeAd = mAtNative.getNativeAd();
        LogUtils.i(TAG, "showNativeAd nativeAd:" + nativeAd);
        if (nativeAd == null) {
            return;
        }

        if (mNativeAdView == null) {
            mNativeAdView = new ATNativeAdView(mHost.getContext());
        }

        // Removes the previous ad's rendering before the next one is bound.
        mNativeAdView.removeAllViews();
        // A new layout is inflated and attached only when the ad view is detached, for example on
        // the first show or after the close button removed it.
        if (mNativeAdView.getParent() == null) {
            if (container != null) {
                mContainer = container;
            }

            mSelfRenderView = LayoutInflater.from(mHost.getContext())
                    .inflate(R.layout.anythink_native_ad_item, null);

            if (mContainer != null) {
                // Clears the container so this ad is its only child, sized to the height computed
                // in loadAd.
                mContainer.removeAllViews();
                mContainer.addView(mNativeAdView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        mAdViewHeight));
            }
        }

        LogUtils.i(TAG, "showNativeAd mNativeAd:" + mNativeAd);
        // The previous ad is destroyed before the new one takes its place, so only one ad is tied
        // to mNativeAdView at a time.
        if (mNativeAd != null) {
            mNativeAd.destory();
            mNativeAd = null;
        }
        mNativeAd = nativeAd;
        mNativeAd.setNativeEventListener(new ATNativeEventListener() {
            @Override
            public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                DrarinoStatsReporter.getInstance().onAdShow(mHost.getContext(), "na", mEventKey);
                LogUtils.i(TAG, "native ad onAdImpressed:" + entity.toString());
            }

            @Override
            public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                DrarinoStatsReporter.getInstance().onAdClick(mHost.getContext(), "na", mEventKey);
                LogUtils.i(TAG, "native ad onAdClicked:" + entity.toString());
            }

            @Override
            public void onAdVideoStart(ATNativeAdView view) {
                LogUtils.i(TAG, "native ad onAdVideoStart");
            }

            @Override
            public void onAdVideoEnd(ATNativeAdView view) {
                LogUtils.i(TAG, "native ad onAdVideoEnd");
            }

            @Override
            public void onAdVideoProgress(ATNativeAdView view, int progress) {
                LogUtils.i(TAG, "native ad onAdVideoProgress:" + progress);
            }
        });

        // Closing removes the ad view from its parent and tells the host; mNativeAdView is kept,
        // so the next show finds it detached and attaches it again.
        mNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo atAdInfo) {
                LogUtils.i(TAG, "native ad onAdCloseButtonClick");

                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                mHost.notifyAdLoadClose();
            }
        });

        LogUtils.i(TAG, "是否是模版渲染:" + mNativeAd.isNativeExpress());
        // Express ads render their own content, so no layout or prepare info is passed.
        if (mNativeAd.isNativeExpress()) {
            //This is a Native Express Ad.
            mNativeAd.renderAdContainer(mNativeAdView, null);
            mNativeAd.prepare(mNativeAdView, null);
        } else {
            //Native Ad Self-render.
            try {
                ATNativePrepareInfo atNativePrepareInfo = new ATNativePrepareInfo();
                bindSelfRenderView(mHost.getContext(), nativeAd.getAdMaterial(), mSelfRenderView, atNativePrepareInfo);
                mNativeAd.renderAdContainer(mNativeAdView, mSelfRenderView);
                mNativeAd.prepare(mNativeAdView, atNativePrepareInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mNativeAdView.setVisibility(View.VISIBLE);
    }
}
