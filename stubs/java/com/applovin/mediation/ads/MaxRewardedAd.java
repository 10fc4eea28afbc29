// Stand-in for AppLovin MAX (the AppLovin SDK): only what this app and the Opera MAX adapter call; no AppLovin server is reached.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * A rewarded ad, one per ad unit until destroyed; see FullscreenAd. The blank ad, watched through,
 * earns the user the reward, between its display and its hiding; no reward is set on a dashboard
 * here, so its amount is 0 and its label empty.
 */
public class MaxRewardedAd extends FullscreenAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return INSTANCES.computeIfAbsent(adUnitId, MaxRewardedAd::new);
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showAd(String placement) {
        show();
    }

    @Override
    void watched(MaxAd ad) {
        ((MaxRewardedAdListener) listener).onUserRewarded(ad, new MaxReward() {
            @Override
            public int getAmount() {
                return 0;
            }

            @Override
            public String getLabel() {
                return "";
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        INSTANCES.remove(adUnitId);
    }
}
