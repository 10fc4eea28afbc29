/*
 * Helpers for the ad code: appending query parameters to url lists, saving failed submissions in
 * SharedPreferences, and filling AdSettings and ResourceCache from device and SDK state.
 * initUserAgent and initCache take their context from OperaAdSdk.getInstance().getContext(), so
 * they need that instance to exist.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;

import com.opera.ad.OperaAdSdk;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import resource.ResourceCache;
import utils.Logger;

public final class AdUtils {

    private AdUtils() {
    }

    @NonNull
    public static List<String> addParameter(@NonNull List<String> urls, @NonNull String key, @NonNull String value) {
        // Builds a new list in the same order; the caller's list is not modified.
        List<String> result = new ArrayList<>(urls.size());
        for (String url : urls) {
            // appendQueryParameter encodes the value and appends it even when the key is already
            // present, so "a?t=1" with t=2 becomes "a?t=1&t=2".
            result.add(Uri.parse(url).buildUpon().appendQueryParameter(key, value).build().toString());
        }
        return result;
    }

    /**
     * Adds the current time in milliseconds under the given key.
     */
    @NonNull
    public static List<String> addTimestamp(@NonNull List<String> urls, @NonNull String key) {
        return addParameter(urls, key, String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Keeps a submission that could not be sent, one entry per address.
     */
    public static void storeFailedSubmission(@NonNull Context context, @NonNull List<String> urls, @NonNull String result) {
        SharedPreferences prefs = context.getSharedPreferences("opera_ad_submissions", Context.MODE_PRIVATE);
        // Android forbids modifying the set that getStringSet returns, so it is copied before
        // entries are added.
        Set<String> failed = new HashSet<>(prefs.getStringSet("failed", new HashSet<>()));
        for (String url : urls) {
            // Each entry is the url and the result joined by a newline; a repeated pair collapses
            // into one entry because this is a set.
            failed.add(url + "\n" + result);
        }
        prefs.edit().putStringSet("failed", failed).apply();
    }

    public static void initDeviceInfo() {
        AdSettings.deviceInfo = "Android " + Build.VERSION.RELEASE + "; " + Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static void initUserAgent() {
        try {
            AdSettings.userAgent = WebSettings.getDefaultUserAgent(OperaAdSdk.getInstance().getContext());
        } catch (RuntimeException e) {
            Logger.warn("AdUtils", "no WebView user agent: " + e);
        }
    }

    public static void initCache() {
        ResourceCache.init(new File(OperaAdSdk.getInstance().getContext().getCacheDir(), "opera_ad"));
    }
}
