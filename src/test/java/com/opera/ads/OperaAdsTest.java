package com.opera.ads;

import static com.opera.ads.mediation.topon.OperaTopOnAdaptersTest.clear;
import static com.opera.ads.mediation.topon.OperaTopOnAdaptersTest.find;
import static com.opera.ads.mediation.topon.OperaTopOnAdaptersTest.send;
import static com.zimi.weather.stub.Loopback.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.opera.ads.appopen.AppOpenAd;
import com.opera.ads.appopen.AppOpenAdInteractionListener;
import com.opera.ads.appopen.AppOpenAdLoadListener;
import com.opera.ads.banner.BannerAd;
import com.opera.ads.banner.BannerAdListener;
import com.opera.ads.banner.BannerAdView;
import com.opera.ads.core.SdkInitializer;
import com.opera.ads.initialization.OnSdkInitCompleteListener;
import com.opera.ads.initialization.SdkInitConfig;
import com.opera.ads.internal.fullscreenad.AdActivity;
import com.opera.ads.interstitial.InterstitialAd;
import com.opera.ads.interstitial.InterstitialAdInteractionListener;
import com.opera.ads.interstitial.InterstitialAdLoadListener;
import com.opera.ads.mraid.AdContainerView;
import com.opera.ads.nativead.MediaView;
import com.opera.ads.nativead.NativeAd;
import com.opera.ads.nativead.NativeAdListener;
import com.opera.ads.nativead.NativeAdLoader;
import com.opera.ads.rewarded.RewardedAd;
import com.opera.ads.rewarded.RewardedAdInteractionListener;
import com.opera.ads.rewarded.RewardedAdLoadListener;
import com.opera.ads.stub.OperaAdServer;
import com.opera.ads.util.AdConfig;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class OperaAdsTest {
    /**
     * Callbacks may add entries on other threads while the test reads the list; copy-on-write
     * keeps those reads and streams free of concurrent-modification errors.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * A single slot that the anonymous load listeners can write, since they cannot assign a local
     * variable.
     */
    private final Object[] loaded = new Object[1];
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // The expected URLs below are built from this property, e.g. server + "/privacy", using
        // the port OperaAdServer.start returns.
        System.setProperty("opera.ads.server", "http://127.0.0.1:" + OperaAdServer.start(0));
        // Requests recorded by earlier tests are cleared, so each requests(...) check sees only
        // this test's traffic.
        OperaAdServer.REQUESTS.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void initializeParsesTheAppIdAndRejectsABadOne() throws Exception {
        // The app id is split on slashes: "pub7/ep8/app9" gives a request URL ending in /ep8/ad
        // and the application id app9.
        assertEquals("initialized", initialize("pub7/ep8/app9"));
        assertTrue(AdConfig.INSTANCE.getAdRequestUrl().endsWith("/ep8/ad"));
        assertEquals("app9", AdConfig.INSTANCE.getAPPLICATION_ID());
        // An id that is not in the slash form fails with error code 6.
        assertEquals("error 6", initialize("pub7-app9"));
    }

    @Test
    public void bannerLoadsAndReportsItsImpression() throws Exception {
        BannerAdView banner = loadBanner();
        // With null no mraid command is sent; the page only reports that it finished loading,
        // which is enough for the impression.
        send(find(banner), null);
        waitFor(() -> events.contains("impression"));
        // The impression also reaches the server as an advisible tracking request.
        waitFor(() -> !OperaAdServer.requests("/track/advisible").isEmpty());
    }

    @Test
    public void aBannerWhosePageProcessIsGoneLeavesTheView() throws Exception {
        BannerAdView banner = loadBanner();
        WebView web = find(banner);
        send(web, null);
        waitFor(() -> events.contains("impression"));
        // The system killed the page's render process.
        assertTrue(shadowOf(web).getWebViewClient().onRenderProcessGone(web, new RenderProcessGoneDetail() {
            @Override public boolean didCrash() { return false; }
            @Override public int rendererPriorityAtExit() { return WebView.RENDERER_PRIORITY_BOUND; }
        }));
        // The dead WebView is gone from the banner, so find returns null.
        assertNull(find(banner));
    }

    @Test
    public void theTemplatePageGetsThePrivacyAndAdChoiceUrlsOfTheBid() throws Exception {
        BannerAdView banner = loadBanner();
        // The args that the page gets through mraid.init.
        Field args = AdContainerView.class.getDeclaredField("args");
        args.setAccessible(true);
        JSONObject page = new JSONObject((String) args.get(find(banner).getParent()));
        String server = System.getProperty("opera.ads.server");
        assertEquals(server + "/privacy", page.optString("privacyUrl"));
        // The ad choice URL carries the bid's creative id as crid, here cr-banner1.
        assertEquals(server + "/adchoice?crid=cr-banner1", page.optString("adChoiceUrl"));
    }

    @Test
    public void interstitialLoadsShowsAndDismisses() throws Exception {
        initialize("pub1/ep1/app1");
        InterstitialAd.load(activity, "inter1", new InterstitialAdLoadListener() {
            @Override public void onAdLoaded(InterstitialAd ad) { loaded[0] = ad; }
            @Override public void onAdFailedToLoad(AdError error) { events.add("failed " + error.getCode()); }
        });
        // Loading is asynchronous; show is called only once the listener has stored the ad.
        waitFor(() -> loaded[0] != null);
        ((InterstitialAd) loaded[0]).show(activity, new ShowListener());
        // The page's close command must dismiss the ad without any failure event.
        closeByPage(showAdActivity(), "mraid://close");
    }

    @Test
    public void appOpenAdLoadsShowsAndDismisses() throws Exception {
        initialize("pub1/ep1/app1");
        // The app-open ad follows the same load, show and close path as the interstitial.
        AppOpenAd.load(activity, "appopen1", new AppOpenAdLoadListener() {
            @Override public void onAdLoaded(AppOpenAd ad) { loaded[0] = ad; }
            @Override public void onAdFailedToLoad(AdError error) { events.add("failed " + error.getCode()); }
        });
        waitFor(() -> loaded[0] != null);
        ((AppOpenAd) loaded[0]).show(activity, new ShowListener());
        closeByPage(showAdActivity(), "mraid://close");
    }

    @Test
    public void rewardedAdGrantsItsRewardAndSendsTheVerification() throws Exception {
        initialize("pub1/ep1/app1");
        RewardedAd.load(activity, "reward1", new RewardedAdLoadListener() {
            @Override public void onAdLoaded(RewardedAd ad) { loaded[0] = ad; }
            @Override public void onAdFailedToLoad(AdError error) { events.add("failed " + error.getCode()); }
        });
        waitFor(() -> loaded[0] != null);
        RewardedAd ad = (RewardedAd) loaded[0];
        // These options are set before show; the verification request is expected to carry the
        // user id and the custom data.
        ad.setRewardSsvOptions(new RewardSsvOptions.Builder().userId("user1").customData("data1").build());
        ad.show(activity, new ShowListener());
        AdActivity adActivity = showAdActivity();
        // The page grants the reward through an mraid command, and the listener records its type
        // and amount, here coins and 10.
        send(find(adActivity.getWindow().getDecorView()), "mraid://rewardGranted");
        assertTrue(events.contains("reward coins 10"));
        waitFor(() -> !OperaAdServer.requests("/ssv").isEmpty());
        String ssv = OperaAdServer.requests("/ssv").get(0);
        // The request must carry cd and then puid and end with a sig of 64 lowercase hex
        // characters; the request text serves as the failure message.
        assertTrue(ssv, ssv.contains("cd=data1&puid=user1") && ssv.matches(".*&sig=[0-9a-f]{64}"));
        closeByPage(adActivity, "mraid://close");
    }

    @Test
    public void nativeAdLoadsItsAssetsAndTakesClicksOnItsViews() throws Exception {
        initialize("pub1/ep1/app1");
        NativeAdLoader.loadAd(activity, "native1", new NativeAdListener() {
            @Override public void onAdLoaded(NativeAd ad) { loaded[0] = ad; }
            @Override public void onAdFailedToLoad(AdError error) { events.add("failed " + error.getCode()); }
            @Override public void onAdClicked() { events.add("clicked"); }
            @Override public void onAdImpression() { events.add("impression"); }
        });
        waitFor(() -> loaded[0] != null);
        NativeAd ad = (NativeAd) loaded[0];
        assertEquals("Title of native1", ad.title());
        assertEquals("Body of native1", ad.description());
        assertEquals("Install", ad.callToAction());
        // A root holding the media, title and call-to-action views is set as content, so all three
        // are attached before they are registered.
        FrameLayout root = new FrameLayout(activity);
        TextView title = new TextView(activity);
        Button cta = new Button(activity);
        MediaView media = new MediaView(activity);
        root.addView(media);
        root.addView(title);
        root.addView(cta);
        activity.setContentView(root);
        ad.registerInteractionViews(root, new NativeAd.InteractionViews.Builder(media).setTitleView(title).setCallToActionView(cta).build());
        // A click on the registered call-to-action view must reach both the listener and the click
        // tracker.
        cta.performClick();
        assertTrue(events.contains("clicked"));
        waitFor(() -> !OperaAdServer.requests("/track/native-click").isEmpty());
        // The impression is reported to the listener and to the server, both as native-imp and as
        // advisible with crid cr-native1.
        waitFor(() -> events.contains("impression"));
        waitFor(() -> !OperaAdServer.requests("/track/native-imp").isEmpty());
        waitFor(() -> !OperaAdServer.requests("/track/advisible?crid=cr-native1").isEmpty());
    }

    @Test
    public void aClientBidReportsItsWinToTheServer() throws Exception {
        initialize("pub1/ep1/app1");
        // loadC2SBid gives an ad whose bid can be read and settled before any show.
        AppOpenAd.loadC2SBid(activity, "appopen1", new AppOpenAdLoadListener() {
            @Override public void onAdLoaded(AppOpenAd ad) { loaded[0] = ad; }
            @Override public void onAdFailedToLoad(AdError error) { events.add("failed " + error.getCode()); }
        });
        waitFor(() -> loaded[0] != null);
        AdBid bid = ((AppOpenAd) loaded[0]).getBid();
        assertEquals(1.5, bid.getEcpm(), 0.0);
        bid.notifyWin(1.2, "other");
        // The win report carries the bid's own price, 1.5, not the 1.2 passed to notifyWin, and no
        // loss is sent.
        waitFor(() -> !OperaAdServer.requests("/win?price=1.5").isEmpty());
        assertTrue(OperaAdServer.requests("/loss").isEmpty());
    }

    @Test
    public void aClientBidReportsItsLossWithTheReasonCode() throws Exception {
        initialize("pub1/ep1/app1");
        AppOpenAd.loadC2SBid(activity, "appopen1", new AppOpenAdLoadListener() {
            @Override public void onAdLoaded(AppOpenAd ad) { loaded[0] = ad; }
            @Override public void onAdFailedToLoad(AdError error) { events.add("failed " + error.getCode()); }
        });
        waitFor(() -> loaded[0] != null);
        ((AppOpenAd) loaded[0]).getBid().notifyLose(LossReason.LOST_TO_HIGHER_BID, 2.0, "other");
        // LOST_TO_HIGHER_BID is sent as reason 102 in the loss request.
        waitFor(() -> !OperaAdServer.requests("/loss?reason=102").isEmpty());
    }

    @Test
    public void anUnknownPlacementGetsNoFill() throws Exception {
        initialize("pub1/ep1/app1");
        InterstitialAd.load(activity, "unknown", new InterstitialAdLoadListener() {
            @Override public void onAdLoaded(InterstitialAd ad) { events.add("loaded"); }
            @Override public void onAdFailedToLoad(AdError error) { events.add("failed " + error.getCode()); }
        });
        // Only the first event is awaited, and it must be the NO_FILL failure rather than a load.
        waitFor(() -> !events.isEmpty());
        assertEquals("failed " + AdError.NO_FILL, events.get(0));
    }

    /** Initializes the SDK anew (it keeps its first result for the process) on this test's application. */
    private BannerAdView loadBanner() throws Exception {
        // Each banner test starts from a fresh init with the common app id.
        initialize("pub1/ep1/app1");
        BannerAdView banner = new BannerAdView(activity);
        banner.setPlacementId("banner1");
        banner.setAdSize(AdSize.BANNER);
        // The banner is set as content so that its view is attached while it loads.
        activity.setContentView(banner);
        banner.loadAd(new BannerAdListener() {
            @Override public void onAdLoaded(BannerAd ad) { events.add("loaded"); }
            @Override public void onAdFailedToLoad(AdError error) { events.add("failed " + error.getCode()); }
            @Override public void onAdClicked() { events.add("clicked"); }
            @Override public void onAdImpression() { events.add("impression"); }
        });
        // The first event decides the outcome: a failure is recorded as "failed " plus its code
        // and fails the next assertion.
        waitFor(() -> !events.isEmpty());
        assertEquals("loaded", events.get(0));
        return banner;
    }

    private String initialize(String appId) throws Exception {
        // These are static fields, hence the null target; clearing them lets OperaAds.initialize
        // run again in this test instead of reusing an earlier result.
        clear(SdkInitializer.class, null, "initResult", "appInstance");
        String[] result = new String[1];
        // The listener writes one of two strings: "initialized", or "error " followed by the code,
        // e.g. "error 6".
        OperaAds.initialize(activity, new SdkInitConfig.Builder(appId).build(), new OnSdkInitCompleteListener() {
            @Override public void onSuccess() { result[0] = "initialized"; }
            @Override public void onError(AdError error) { result[0] = "error " + error.getCode(); }
        });
        waitFor(() -> result[0] != null);
        return result[0];
    }

    private AdActivity showAdActivity() throws Exception {
        // The show call only records the started AdActivity intent, so the activity is built from
        // that intent here.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        AdActivity adActivity = Robolectric.buildActivity(AdActivity.class, intent).setup().get();
        // The displayed callback must have fired by the time the ad activity's setup returns.
        assertTrue(events.contains("displayed"));
        return adActivity;
    }

    private void closeByPage(AdActivity adActivity, String command) throws Exception {
        // The command goes to the first WebView under the ad activity's decor view.
        send(find(adActivity.getWindow().getDecorView()), command);
        waitFor(() -> events.contains("dismissed"));
        assertTrue(adActivity.isFinishing());
        // Any event that starts with failed, including a failure to show, fails the test, with the
        // event list as the message.
        assertFalse(events.toString(), events.stream().anyMatch(e -> e.startsWith("failed")));
    }

    /**
     * One listener type serves interstitial, app-open and rewarded shows, and each callback adds
     * its own event string.
     */
    private class ShowListener implements InterstitialAdInteractionListener, AppOpenAdInteractionListener, RewardedAdInteractionListener {
        @Override public void onAdDisplayed() { events.add("displayed"); }
        @Override public void onAdClicked() { events.add("clicked"); }
        @Override public void onAdDismissed() { events.add("dismissed"); }
        @Override public void onAdFailedToShow(AdError error) { events.add("failed to show " + error.getCode()); }
        /**
         * For example, a reward of type coins and amount 10 adds "reward coins 10".
         */
        @Override public void onUserRewarded(RewardItem reward) { events.add("reward " + reward.type + " " + reward.amount); }
    }
}
