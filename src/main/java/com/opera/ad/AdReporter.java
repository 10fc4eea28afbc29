package com.opera.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.ad.entity.AdData;
import com.opera.ad.utils.Callback;

import java.util.List;

import util.HttpTask;
import utils.Logger;

/**
 * Fires tracking urls and submits user answers, each as a background request.
 */
public final class AdReporter {

    private AdReporter() {
    }

    public static void track(@Nullable String url, @NonNull TrackingEvent event) {
        if (url == null) {
            return;
        }
        Logger.debug("AdReporter", event + " " + url);
        new HttpTask(url, null).execute();
    }

    /**
     * An ad taken from the cache fires its CACHED trackers.
     */
    public static void reportCachedAd(@NonNull AdData.Bundle bundle) {
        if (bundle.trackers == null) {
            return;
        }
        for (AdData.Tracker tracker : bundle.trackers) {
            if (tracker.event == TrackingEvent.CACHED && tracker.urls != null) {
                for (String url : tracker.urls) {
                    track(url, TrackingEvent.CACHED);
                }
            }
        }
    }

    /**
     * Posts the result to every address. The configurator sees each task before it runs.
     */
    public static void submit(@NonNull String result, @NonNull List<String> urls, @NonNull Callback<HttpTask> configurator) {
        for (String url : urls) {
            HttpTask task = new HttpTask(url, result);
            configurator.callback(task);
            task.execute();
        }
    }
}
