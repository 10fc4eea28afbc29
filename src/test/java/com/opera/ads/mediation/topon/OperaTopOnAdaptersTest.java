package com.opera.ads.mediation.topon;

import static com.zimi.weather.stub.Loopback.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.opera.ads.core.SdkInitializer;
import com.opera.ads.internal.fullscreenad.AdActivity;
import com.opera.ads.stub.MediationHost;
import com.opera.ads.stub.OperaAdServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class OperaTopOnAdaptersTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        System.setProperty("opera.ads.server", "http://127.0.0.1:" + OperaAdServer.start(0));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The SDK and the adapters keep their first init for the process; each test starts anew.
        clear(SdkInitializer.class, null, "initResult", "appInstance");
        // OperaInitializer keeps this state on its singleton instance, so the instance is the
        // target here rather than null.
        clear(OperaInitializer.class, OperaInitializer.getInstance(), "mInitialized", "mInitError");
    }

    @Test
    public void nativeAndBannerAdsLoadForTheHost() throws Exception {
        MediationHost nativeHost = load("OperaNativeAdapter", "native1", null);
        // The first argument of onAdCacheLoaded is an array whose first element is the loaded
        // native ad.
        CustomNativeAd ad = (CustomNativeAd) ((Object[]) nativeHost.args.get("onAdCacheLoaded")[0])[0];
        assertEquals("Title of native1", ad.getTitle());
        // The banner adapter is given its size as width x height, here 320x50.
        MediationHost bannerHost = load("OperaBannerAdapter", "banner1", "320x50");
        // A loaded banner adapter must hold a banner view.
        assertNotNull(((CustomBannerAdapter) bannerHost.adapter).getBannerView());
    }

    @Test
    public void fullscreenAdsLoadShowAndCloseForTheHost() throws Exception {
        // Each row gives the adapter class, the placement, and the show and close callbacks the
        // host must record.
        String[][] cases = {{"OperaInterstitialAdapter", "inter1", "onInterstitialAdShow", "onInterstitialAdClose"},
                {"OperaRewardAdapter", "reward1", "onRewardedVideoAdPlayStart", "onRewardedVideoAdClosed"},
                {"OperaSplashAdapter", "appopen1", "onSplashAdShow", "onSplashAdDismiss"}};
        for (String[] c : cases) {
            MediationHost host = load(c[0], c[1], null);
            host.showTopOn(activity);
            // Each show starts a new AdActivity, and building it from the next started intent must
            // fire the show callback.
            AdActivity adActivity = Robolectric.buildActivity(AdActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
            assertTrue(host.callbacks.toString(), host.callbacks.contains(c[2]));
            send(find(adActivity.getWindow().getDecorView()), "mraid://close");
            // The close command must bring the matching close callback before the next case runs.
            waitFor(() -> host.callbacks.contains(c[3]));
        }
    }

    @Test
    public void aMissingSlotIdFailsThroughTheListener() throws Exception {
        MediationHost host = MediationHost.topOn("com.opera.ads.mediation.topon.OperaInterstitialAdapter");
        host.loadTopOn(activity, "pub1/ep1/app1", null, null);
        waitFor(() -> !host.callbacks.isEmpty());
        // The error string holds code 2 and the message for a missing placement id.
        assertEquals("onAdLoadError[2, placement id is invalid]", host.callbacks.get(0));
    }

    /** The host creates the adapter by its class name and loads a placement of the stand-in ad server. */
    private MediationHost load(String adapter, String slotId, String size) throws Exception {
        // The short class name is completed with this package, e.g. OperaNativeAdapter becomes
        // com.opera.ads.mediation.topon.OperaNativeAdapter.
        MediationHost host = MediationHost.topOn("com.opera.ads.mediation.topon." + adapter);
        host.loadTopOn(activity, "pub1/ep1/app1", slotId, size);
        waitFor(() -> !host.callbacks.isEmpty());
        // The first callback must be onAdCacheLoaded; the whole callback list is the failure
        // message.
        assertTrue(host.callbacks.toString(), host.callbacks.get(0).startsWith("onAdCacheLoaded"));
        return host;
    }

    /**
     * Resets the named declared fields of type, on target, or on the class itself for static
     * fields when target is null. A primitive boolean is set to false and any other field to null,
     * so a primitive of another type makes Field.set throw IllegalArgumentException.
     */
    public static void clear(Class<?> type, Object target, String... names) throws Exception {
        for (String name : names) {
            Field field = type.getDeclaredField(name);
            // setAccessible allows private fields to be written.
            field.setAccessible(true);
            field.set(target, field.getType() == boolean.class ? (Object) false : null);
        }
    }

    /** What the ad's template page does once loaded, then what it sends through mraid:// (none for null). */
    @SuppressWarnings("deprecation")
    public static void send(WebView web, String url) throws InterruptedException {
        // The page is reported as finished with the URL the WebView last loaded, as a real page
        // load would report it.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // The command is held back until the ad has made its WebView visible.
        waitFor(() -> web.getVisibility() == View.VISIBLE);
        if (url != null) shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    /**
     * Depth-first search: returns the view itself if it is a WebView, otherwise the first WebView
     * among its descendants in child order, or null if there is none.
     */
    public static WebView find(View view) {
        if (view instanceof WebView) return (WebView) view;
        // The instanceof check in the loop condition ends the loop at once for a view that is not
        // a group.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
