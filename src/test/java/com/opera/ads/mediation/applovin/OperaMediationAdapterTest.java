package com.opera.ads.mediation.applovin;

import static com.opera.ads.mediation.topon.OperaTopOnAdaptersTest.clear;
import static com.opera.ads.mediation.topon.OperaTopOnAdaptersTest.find;
import static com.opera.ads.mediation.topon.OperaTopOnAdaptersTest.send;
import static com.zimi.weather.stub.Loopback.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.opera.ads.core.SdkInitializer;
import com.opera.ads.internal.fullscreenad.AdActivity;
import com.opera.ads.stub.MediationHost;
import com.opera.ads.stub.OperaAdServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OperaMediationAdapterTest {
    /**
     * The slash-form app id is passed both at init and in every set of response parameters.
     */
    private static final String APP_ID = "pub1/ep1/app1";
    private Activity activity;
    private MediationHost host;
    private OperaMediationAdapter adapter;

    @Before
    public void setUp() throws Exception {
        System.setProperty("opera.ads.server", "http://127.0.0.1:" + OperaAdServer.start(0));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        clear(SdkInitializer.class, null, "initResult", "appInstance");
        // sInitStatus is static and would otherwise carry one test's init into the next.
        clear(OperaMediationAdapter.class, null, "sInitStatus");
        host = MediationHost.max("com.opera.ads.mediation.applovin.OperaMediationAdapter", activity);
        adapter = (OperaMediationAdapter) host.adapter;
        // The completion listener comes from the host, so its call shows up in host.callbacks.
        adapter.initialize(host.maxParameters(MaxAdapterInitializationParameters.class, APP_ID, null), activity,
                host.listener(MaxAdapter.OnCompletionListener.class));
        // The recorded string holds the status and the message, here INITIALIZED_SUCCESS with no
        // message.
        waitFor(() -> host.callbacks.contains("onCompletion[INITIALIZED_SUCCESS, null]"));
    }

    @Test
    public void bannerAndInterstitialLoadAndTheInterstitialShows() throws Exception {
        adapter.loadAdViewAd(params("banner1"), MaxAdFormat.BANNER, activity, host.listener(MaxAdViewAdapterListener.class));
        // A banner load is confirmed by the callback's key appearing in host.args.
        waitFor(() -> host.args.containsKey("onAdViewAdLoaded"));
        MaxInterstitialAdapterListener listener = host.listener(MaxInterstitialAdapterListener.class);
        adapter.loadInterstitialAd(params("inter1"), activity, listener);
        waitFor(() -> host.callbacks.contains("onInterstitialAdLoaded"));
        adapter.showInterstitialAd(params("inter1"), activity, listener);
        // Show only records the started AdActivity; building it from that intent is what fires the
        // display callback.
        AdActivity adActivity = Robolectric.buildActivity(AdActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertTrue(host.callbacks.contains("onInterstitialAdDisplayed"));
        // The page's close command makes the adapter report the ad as hidden.
        send(find(adActivity.getWindow().getDecorView()), "mraid://close");
        waitFor(() -> host.callbacks.contains("onInterstitialAdHidden"));
    }

    @Test
    public void aMissingSlotIdFailsThroughTheListener() throws Exception {
        // An empty slot id must fail the load through the interstitial listener.
        adapter.loadInterstitialAd(params(""), activity, host.listener(MaxInterstitialAdapterListener.class));
        waitFor(() -> host.args.containsKey("onInterstitialAdLoadFailed"));
    }

    private MaxAdapterResponseParameters params(String slotId) {
        // Builds response parameters for the given slot under the shared app id.
        return host.maxParameters(MaxAdapterResponseParameters.class, APP_ID, slotId);
    }
}
