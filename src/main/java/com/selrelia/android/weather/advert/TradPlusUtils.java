/*
 * Wraps the TradPlus ad SDK behind the CommonAdvertUtils contract, covering splash, banner,
 * native-banner, in-page native and exit native ads for the weather app's screens. initAdSDK must
 * run first: it loads the ad unit IDs from string resources, and every loader and report helper
 * compares against those fields. Each loader attaches a listener, starts the load, and then
 * reports a request event. Listener callbacks later report "rec" on load and "dis" on impression
 * through the three report helpers, which turn an ad unit ID into an analytics event name. The
 * splash, the in-page native and the exit native objects are held in fields that destoryAd clears.
 */
package com.selrelia.android.weather.advert;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.weather.R;
import com.selrelia.android.weather.analytics.DataAnalyticsUtils;
import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.base.common.TPImageLoader;
import com.tradplus.ads.mgr.nativead.TPCustomNativeAd;
import com.tradplus.ads.open.TradPlusSdk;
import com.tradplus.ads.open.banner.BannerAdListener;
import com.tradplus.ads.open.banner.TPBanner;
import com.tradplus.ads.open.nativead.NativeAdListener;
import com.tradplus.ads.open.nativead.TPNative;
import com.tradplus.ads.open.nativead.TPNativeAdRender;
import com.tradplus.ads.open.nativead.TPNativeBanner;
import com.tradplus.ads.open.splash.SplashAdListener;
import com.tradplus.ads.open.splash.TPSplash;

public class TradPlusUtils extends CommonAdvertUtils {

    private static final String TAG = "TradPlus";

    // 中心页原生广告
    private String centerAdId = "";
    // 中心页原生广告
    private String center2AdId = "";
    // 信息流
    private String feedsAdId = "";
    // 退出广告
    private String exitAdId = "";

    //开屏
    private String splashAdId = "";
    // 中心页Banneer
    private String centerBannerAdId = "";
    // 中心页Banneer
    private String center2BannerAdId = "";

    // tradplus 平台的appid
    private static final String tradPlusSdkAppId = "YOUR_TRADPLUS_APP_ID";

    private TPBaseAd exitNativeAd;

    /**
     * Native ad from the most recent loadNative call; its onAdLoaded callback checks this field
     * before showing anything.
     */
    private TPNative mTPNative1;
    /**
     * Exit-screen native loader created by loadExitAd and read by showExitAd.
     */
    private  TPNative mTPNative;
    /**
     * Current splash loader; loadSplashAd replaces it on every call, and hasCachedSplashAd and
     * showSplashAd read it.
     */
    private  TPSplash mTPSplash;
    /**
     * Set only when the exit native ad finishes loading, so a non-null value tells showExitAd that
     * a load has succeeded.
     */
    private TPBaseAd mtpBaseAd;


    /**
     * Reads the unit IDs from resources before any load, because both the SDK objects and the
     * event-name matching depend on them.
     */
    @Override
    void initAdSDK(Context context) {
        splashAdId = context.getResources().getString(R.string.tradplus_open_ad_id);
        centerAdId = context.getResources().getString(R.string.tradplus_center_native_ad_id);
        centerBannerAdId = context.getResources().getString(R.string.tradplus_center_banner_ad_id);
        center2AdId = context.getResources().getString(R.string.tradplus_center2_native_ad_id);
        exitAdId = context.getResources().getString(R.string.tradplus_exit_native_ad_id);

        // The getIsInit guard stops a second call from initialising the SDK again, so the GDPR
        // child flag and the CCPA do-not-sell flag are only applied together with that first
        // initialisation.
        if(!TradPlusSdk.getIsInit()) {
            TradPlusSdk.initSdk(context, tradPlusSdkAppId);
            // GDPR
            TradPlusSdk.setGDPRChild(context, true);
            // CCPA
            TradPlusSdk.setCCPADoNotSell(context, true);
        }

    }

    /**
     * Shows the splash only when a load has finished; if it has not, the call does nothing, so
     * callers should wait for onLoad from loadSplashAd.
     */
    @Override
    void showSplashAd() {
        if(mTPSplash!=null &&mTPSplash.isReady()){
            mTPSplash.showAd();
        }
    }

    @Override
    void destorySplashAd() {

    }

    /**
     * True only when a splash object exists and the SDK reports its ad ready; after destoryAd it
     * is false.
     */
    @Override
    boolean hasCachedSplashAd() {
        if(mTPSplash!=null && mTPSplash.isReady()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Starts a splash load into rootView and reports the result through onAdCloseListener, which
     * must not be null because every callback dereferences it. A successful load calls onLoad. A
     * close, a load failure or a show failure all call onClose(0, null), so the caller hears
     * onClose on each of those paths.
     */
    @Override
    void loadSplashAd(final ViewGroup rootView, final OnAdCloseListener onAdCloseListener) {
        final Context context = rootView.getContext();

        // A splash that is already ready is shown at once. The field is still replaced just below,
        // so the next splash is loaded in the background.
        if(hasCachedSplashAd()){
            Log.i(TAG, "splash hasCachedSplashAd ");
            mTPSplash.showAd(rootView);
        }
        mTPSplash = new TPSplash(context, splashAdId);
        Log.i(TAG, "splash start load: ");

        mTPSplash.setAdListener(new SplashAdListener() {
            @Override
            public void onAdClicked(TPAdInfo tpAdInfo) {
                Log.i(TAG, "splash onAdClicked: ");
                onAdCloseListener.onClick();
            }

            @Override
            public void onAdImpression(TPAdInfo tpAdInfo) {
                Log.d(TAG, "splash onAdImpression: ");
                reportDisAdData(context, splashAdId);

            }

            @Override
            public void onAdClosed(TPAdInfo tpAdInfo) {
                Log.i(TAG, "splash onAdClosed: ");
                // The splash reports closure with the same onClose(0, null) call on close, load
                // failure and show failure, so the caller cannot tell these apart.
                onAdCloseListener.onClose(0, null);
            }

            @Override
            public void onAdLoaded(TPAdInfo tpAdInfo, TPBaseAd tpBaseAd) {
                Log.i(TAG, "splash onAdLoaded: ");
                reportRecAdData(context, splashAdId);
                // Loading does not show the splash by itself; the caller decides when to call
                // showSplashAd.
                onAdCloseListener.onLoad(0, null);
            }

            @Override
            public void onAdLoadFailed(TPAdError tpAdError) {
                Log.i(TAG, "splash onAdLoadFailed: ");
                onAdCloseListener.onClose(0, null);
            }

            @Override
            public void onAdShowFailed(TPAdError tpAdError, TPAdInfo tpAdInfo) {
                Log.i(TAG, "splash onAdShowFailed: ");
                onAdCloseListener.onClose(0, null);
            }
        });
        // The listener is attached before loadAd so that a fast load result is not missed. The
        // request event is reported right after the load starts.
        mTPSplash.loadAd(rootView);
        reportRqAdData(context, splashAdId);
    }

    /**
     * Returns true only when loadExitAd has created the loader and its onAdLoaded has stored
     * mtpBaseAd, and the SDK still hands back a native ad; it then renders that ad into view with
     * the native_ad_list_item layout.
     */
    @Override
    boolean showExitAd(final ViewGroup view) {
        if(mTPNative!=null&&mtpBaseAd!=null){
            TPCustomNativeAd mTPNativeAd1 = mTPNative.getNativeAd();
            if(mTPNativeAd1!=null){
                mTPNativeAd1.showAd(view,R.layout.native_ad_list_item,"");
                return true;
            }
        }
        return false;
    }

    @Override
    void loadInterstitial(OnAdStateListener listener) {
        // 中心页插屏
    }

    @Override
    public boolean isInterstitalReady() {
        return false;
    }

    @Override
    void showInterstitial() {
        // 中心页插屏
    }
    /**
     * Creates a new TPBanner on each call and does not keep it in a field, so destoryAd does not
     * reach it, and each call adds another banner view to viewGroup. Reports use adId, so
     * centerBannerAdId produces banner_center_req, then banner_center_rec on load and
     * banner_center_dis on impression.
     */
    private void loadBanner(final ViewGroup viewGroup, final String adId, final OnAdCloseListener onAdCloseListener) {
        final Context context = viewGroup.getContext();
        TPBanner mTPBanner = new TPBanner(context);
        /**
         * set banner ad listener
         */
        mTPBanner.setAdListener(new BannerAdListener() {
            @Override
            public void onAdClicked(TPAdInfo tpAdInfo) {
                LogUtils.d(TAG, "onAdClicked: " + tpAdInfo.adSourceName + "被点击了");
            }

            @Override
            public void onAdImpression(TPAdInfo tpAdInfo) {
                LogUtils.d(TAG, "onAdImpression: " + tpAdInfo.adSourceName + "展示了");
                reportDisAdData(context, adId);
            }

            @Override
            public void onAdLoaded(TPAdInfo tpAdInfo) {
                LogUtils.d(TAG, "onAdLoaded: " + tpAdInfo.adSourceName + "加载成功");
                reportRecAdData(context, adId);
            }

            @Override
            public void onAdLoadFailed(TPAdError tpAdError) {
                LogUtils.d(TAG, "onAdLoadFailed: 加载失败，code :" + tpAdError.getErrorCode() + ", msg : " + tpAdError.getErrorMsg());
            }

            @Override
            public void onAdClosed(TPAdInfo tpAdInfo) {
                LogUtils.d(TAG, "onAdClosed: " + tpAdInfo.adSourceName + "广告关闭");
            }

        });
        // The banner view joins the hierarchy before loadAd, so the ad has a place to render as
        // soon as it loads.
        viewGroup.addView(mTPBanner);
        mTPBanner.loadAd(adId);
        reportRqAdData(context, adId);
    }

    /**
     * Sends each ad type to its loader. NATIVE_BANNER reuses centerAdId, so it reports under the
     * nad_center_* events, the same as NATIVE.
     */
    @Override
    void showCenterAd(ViewGroup viewGroup, AdvertType advertType, OnAdCloseListener onAdCloseListener) {
        if(advertType == AdvertType.BANNER) {
            printLog("center", "request Center Banner");
            loadBanner(viewGroup, centerBannerAdId, onAdCloseListener);
        } else if(advertType == AdvertType.NATIVE) {
            // 展示原生广告
            loadNative(viewGroup, centerAdId, NativeStyle.SMALL);
        }else if(advertType == AdvertType.NATIVE_BANNER){
            loadNativeBanner(viewGroup, centerAdId, NativeStyle.SMALL);
        }
    }

    /**
     * The parameter centerAdId shadows the field of the same name, so the loader and the reports
     * use whatever ID the caller passes. The ad renders through the custom layout set below rather
     * than a layout resource ID.
     */
    private void loadNativeBanner(final ViewGroup viewGroup, final String centerAdId, NativeStyle smallRes) {
        final Context context = viewGroup.getContext();
        TPNativeBanner mTPNativeBanner = new TPNativeBanner(context);

        /**
         * set banner ad listener
         */
        mTPNativeBanner.setAdListener(new BannerAdListener() {
            @Override
            public void onAdClicked(TPAdInfo tpAdInfo) {
                Log.i(TAG, "NativeBanner onAdClicked: "+tpAdInfo.adSourceName +"被点击了");
            }

            @Override
            public void onAdLoaded(TPAdInfo tpAdInfo) {
                Log.i(TAG, "NativeBanner onAdLoaded: "+tpAdInfo.adSourceName +"加载成功");
                reportRecAdData(context, centerAdId);
            }

            @Override
            public void onAdImpression(TPAdInfo tpAdInfo) {
                Log.i(TAG, "NativeBanner onAdImpression: "+tpAdInfo.adSourceName +"展示");
                reportDisAdData(context, centerAdId);
            }

            @Override
            public void onAdLoadFailed(TPAdError tpAdError) {
                Log.i(TAG, "NativeBanner onAdLoadFailed:加载失败: " +"code : "+tpAdError.getErrorCode()+", msg :"+tpAdError.getErrorMsg());
            }

            @Override
            public void onAdClosed(TPAdInfo tpAdInfo) {
                Log.i(TAG, "NativeBanner onAdClosed: "+tpAdInfo.adSourceName +"被关闭");
            }
        });
        // The view is added before the render callbacks and loadAd are set up, the same order
        // loadBanner uses.
        viewGroup.addView(mTPNativeBanner);
        mTPNativeBanner.setNativeAdRender(new TPNativeAdRender() {
           @Override
           public ViewGroup createAdLayoutView() {
               LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
               // Inflated with a null parent, so the SDK decides how to attach it; each call
               // creates a fresh layout.
               return (ViewGroup) layoutInflater.inflate(R.layout.tp_native_banner_ad_unit, null);
           }

           // Fills a newly inflated layout from the ad's assets. Each text or image is set only
           // when both its view and its value exist, so a missing asset leaves the layout's
           // default in place.
           @Override
           public ViewGroup renderAdView(TPNativeAdView nativeAdViews) {

               ViewGroup mTpNativeAdView = createAdLayoutView();

               ImageView mIcon = mTpNativeAdView.findViewById(R.id.native_icon_image);
               // An icon drawable from the ad takes priority; only when there is none is the icon
               // URL loaded through TPImageLoader.
               if (mIcon != null) {
                   if(nativeAdViews.getIconImage() !=null){
                       mIcon.setImageDrawable(nativeAdViews.getIconImage());
                   }
                   else if(nativeAdViews.getIconImageUrl() !=null){
                       TPImageLoader.getInstance().loadImage(mIcon,nativeAdViews.getIconImageUrl());
                   }
               }

               TextView title = mTpNativeAdView.findViewById(R.id.native_title);
               if (title != null && nativeAdViews.getTitle()!=null) {
                   title.setText(nativeAdViews.getTitle());
               }

               TextView mDesc = mTpNativeAdView.findViewById(R.id.native_text);
               if (mDesc != null && nativeAdViews.getSubTitle()!=null) {
                   mDesc.setText(nativeAdViews.getSubTitle());
               }
               Button button = mTpNativeAdView.findViewById(R.id.native_cta_btn);
               if(button!=null &&nativeAdViews.getCallToAction()!=null)  {
                   button.setText(nativeAdViews.getCallToAction());
               }

               FrameLayout mChoiceArea = mTpNativeAdView.findViewById(R.id.ad_choices_container);

               //Set views to clickable
               setIconView(mIcon, true);
               setTitleView(title, true);
               setSubTitleView(mDesc, true);
               setCallToActionView(button, true);
               // The ad choices container is registered but passed false, so it is not marked
               // clickable like the icon, title, subtitle and call-to-action button.
               setAdChoicesContainer(mChoiceArea, false);

               return mTpNativeAdView;
           }
         });
        mTPNativeBanner.loadAd(centerAdId);
        reportRqAdData(context, centerAdId);
    }

    /**
     * For BANNER this only logs and loads nothing; NATIVE loads center2AdId in the small style.
     */
    @Override
    void showCenter2Ad(ViewGroup viewGroup, AdvertType advertType, OnAdCloseListener onAdCloseListener) {
        if(advertType == AdvertType.BANNER) {
            printLog("center", "request Center Banner");
        } else if(advertType == AdvertType.NATIVE) {
            // 展示原生广告
            loadNative(viewGroup, center2AdId, NativeStyle.SMALL);
        }
    }

    @Override
    void showFeedsAd(ViewGroup viewGroup, AdvertType advertType, OnAdCloseListener onAdCloseListener) {
        // 暂时不支持
    }

    /**
     * Loads a native ad and shows it in viewGroup as soon as it loads. The height style argument
     * is accepted but not read.
     */
    private void loadNative(final ViewGroup viewGroup, final String adId, NativeStyle height) {
        final Context context = viewGroup.getContext();
        final TPNative tpNative = new TPNative(context, adId);
        // Storing the loader in mTPNative1 lets destoryAd cancel the display. If destoryAd runs
        // before onAdLoaded, the null check below skips both the display and the rec report.
        mTPNative1 = tpNative;
        mTPNative1.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(TPAdInfo tpAdInfo, TPBaseAd tpBaseAd) {
                Log.i(TAG, "Native onAdLoaded: "+tpAdInfo.adSourceName +"加载成功");
                if (mTPNative1 != null) {
                    // Uses the captured local tpNative rather than the field, so a later
                    // loadNative that replaces mTPNative1 does not stop this earlier load from
                    // showing its own ad.
                    TPCustomNativeAd nativeAd = tpNative.getNativeAd();
                    if (nativeAd != null) {
                        nativeAd.showAd(viewGroup, R.layout.native_ad_list_item, "");
                    }
                    reportRecAdData(context, adId);
                }
            }
            @Override
            public void onAdClicked(TPAdInfo tpAdInfo) {
                Log.i(TAG, "Native onAdClicked: "+tpAdInfo.adSourceName +"被点击");
            }

            @Override
            public void onAdImpression(TPAdInfo tpAdInfo) {
                Log.i(TAG, "Native onAdImpression: "+tpAdInfo.adSourceName +"展示");
                reportDisAdData(context, adId);
            }

            @Override
            public void onAdShowFailed(TPAdError tpAdError, TPAdInfo tpAdInfo) {
                Log.i(TAG, "Native onAdShowFailed: "+tpAdInfo.adSourceName +"展示失败");

            }

            @Override
            public void onAdLoadFailed(TPAdError tpAdError) {
                Log.i(TAG, "Native onAdLoadFailed: "+"加载失败 , code : "+tpAdError.getErrorCode()+", msg :"+tpAdError.getErrorMsg());
            }

            @Override
            public void onAdClosed(TPAdInfo tpAdInfo) {
                Log.i(TAG, "Native onAdClosed: "+tpAdInfo.adSourceName +"广告关闭");
            }
        });
        mTPNative1.loadAd();
        reportRqAdData(context, adId);
    }

    /**
     * Preloads the exit native ad without showing it. showExitAd renders it later, once onAdLoaded
     * has set mtpBaseAd.
     */
    @Override
    void loadExitAd(final Context context) {
        mTPNative = new TPNative(context, exitAdId);
        mTPNative.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(TPAdInfo tpAdInfo, TPBaseAd tpBaseAd) {
                Log.i(TAG, "ExitAd onAdLoaded: "+tpAdInfo.adSourceName +"加载成功");
                // This assignment is what makes showExitAd able to return true; a load failure
                // leaves mtpBaseAd as it was.
                mtpBaseAd = tpBaseAd;
                reportRecAdData(context, exitAdId);
            }

            @Override
            public void onAdClicked(TPAdInfo tpAdInfo) {
                Log.i(TAG, "ExitAd onAdClicked: "+tpAdInfo.adSourceName +"被点击");
            }

            @Override
            public void onAdImpression(TPAdInfo tpAdInfo) {
                Log.i(TAG, "ExitAd onAdImpression: "+tpAdInfo.adSourceName +"展示");
                reportDisAdData(context, exitAdId);
            }

            @Override
            public void onAdShowFailed(TPAdError tpAdError, TPAdInfo tpAdInfo) {
                Log.i(TAG, "ExitAd onAdShowFailed: "+tpAdInfo.adSourceName +"展示失败");
            }

            @Override
            public void onAdLoadFailed(TPAdError tpAdError) {
                Log.i(TAG, "ExitAd onAdLoadFailed: "+"加载失败 , code : "+tpAdError.getErrorCode()+", msg :"+tpAdError.getErrorMsg());
            }

            @Override
            public void onAdClosed(TPAdInfo tpAdInfo) {
                Log.i(TAG, "ExitAd onAdClosed: "+tpAdInfo.adSourceName +"广告关闭");

            }
        });
        mTPNative.loadAd();
        reportRqAdData(context, exitAdId);
    }

    /**
     * Drops the references to the splash, both native loaders and the loaded exit ad. After this,
     * hasCachedSplashAd and showExitAd return false, and a pending loadNative callback no longer
     * shows its ad. Banners and native banners are not held in fields, so they are not affected.
     */
    @Override
    void destoryAd() {
        mtpBaseAd = null;
        mTPNative = null;
        mTPNative1 = null;
        mTPSplash = null;
    }

    /**
     * 请求
     * @param adId
     */
    private void reportRqAdData(Context context, String adId) {
        // Compares adId with the unit IDs in a fixed order and keeps the first match. For example,
        // exitAdId gives nad_exit_req. If two units share an ID, the earlier branch wins. If
        // nothing matches, eventName keeps its initial value and is still sent.
        String eventName = "";
        if(centerAdId.equals(adId)) {
            eventName = "nad_center_req";
        } else if(centerBannerAdId.equals(adId)) {
            eventName = "banner_center_req";
        } else if(center2AdId.equals(adId)) {
            eventName = "nad_center2_req";
        } else if(center2BannerAdId.equals(adId)) {
            eventName = "banner_center2_req";
        } else if(feedsAdId.equals(adId)) {
            eventName = "nad_feed_req";
        } else  if(exitAdId.equals(adId)) {
            eventName = "nad_exit_req";
        } else if(splashAdId.equals(adId)) {
            eventName = "nad_splash_req";
        }

        // The analytics call is wrapped so that any exception it throws is only printed and never
        // breaks the caller or the SDK listener that triggered it.
        try {
            DataAnalyticsUtils.onEvent(context, eventName);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same ID-to-name matching as reportRqAdData with the _rec suffix, and is called from
     * the load-success callbacks, for example nad_splash_rec once a splash loads.
     */
    private void reportRecAdData(Context context, String adId) {
        String eventName = "";
        if(centerAdId.equals(adId)) {
            eventName = "nad_center_rec";
        } else if(centerBannerAdId.equals(adId)) {
            eventName = "banner_center_rec";
        } else if(center2AdId.equals(adId)) {
            eventName = "nad_center2_rec";
        } else if(center2BannerAdId.equals(adId)) {
            eventName = "banner_center2_rec";
        } else if(feedsAdId.equals(adId)) {
            eventName = "nad_feed_rec";
        } else  if(exitAdId.equals(adId)) {
            eventName = "nad_exit_rec";
        } else if(splashAdId.equals(adId)) {
            eventName = "nad_splash_rec";
        }

        try {
            DataAnalyticsUtils.onEvent(context, eventName);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses the same matching again with the _dis suffix, and is called from the impression
     * callbacks, so one ad unit produces the sequence req, rec, dis as it is requested, loaded and
     * shown.
     */
    private void reportDisAdData(Context context, String adId) {
        String eventName = "";
        if(centerAdId.equals(adId)) {
            eventName = "nad_center_dis";
        } else if(centerBannerAdId.equals(adId)) {
            eventName = "banner_center_dis";
        } else if(center2AdId.equals(adId)) {
            eventName = "nad_center2_dis";
        } else if(center2BannerAdId.equals(adId)) {
            eventName = "banner_center2_dis";
        } else if(feedsAdId.equals(adId)) {
            eventName = "nad_feed_dis";
        } else  if(exitAdId.equals(adId)) {
            eventName = "nad_exit_dis";
        } else if(splashAdId.equals(adId)) {
            eventName = "nad_splash_dis";
        }

        try {
            DataAnalyticsUtils.onEvent(context, eventName);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    void onPause(Context context) {

    }

    @Override
    void onResume(Context context) {

    }
}
