package com.opera.ad;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.ad.listener.AdClickDelegate;

import utils.Logger;

/**
 * Follows an ad click: an apk is downloaded, a store link or any other url is opened. The
 * delegate may take each of them over.
 */
public final class ClickHandler {
    @NonNull
    private final Context context;
    @NonNull
    private final ClickContext target;
    @Nullable
    private final AdClickDelegate delegate;

    public ClickHandler(@NonNull Context context, @NonNull ClickContext target, @Nullable AdClickDelegate delegate) {
        this.context = context;
        this.target = target;
        this.delegate = delegate;
    }

    public void handle(@Nullable View view) {
        final String url = target.url;
        // A null or empty url ends the click with nothing done, and the delegate is not asked.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Tested before the store check, so a store url ending in .apk is downloaded rather than
        // opened.
        if (url.endsWith(".apk")) {
            if (delegate == null || !delegate.downloadApk(url, target.title)) {
                DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                // The title comes from ClickContext, which holds an empty string when the ad has
                // none. The notification stays visible after the download completes.
                manager.enqueue(new DownloadManager.Request(Uri.parse(url)).setTitle(target.title)
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED));
            }
        } else if (url.startsWith("market://") || url.contains("play.google.com/store")) {
            if (delegate == null || !delegate.openStore(url)) {
                open(url);
            }
        } else if (delegate == null || !delegate.openUrl(url)) {
            open(url);
        }
    }

    private void open(@NonNull String url) {
        try {
            // NEW_TASK is required because the context need not be an Activity, and starting an
            // activity from a non-activity context without it throws.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // A url that no installed app can open is logged and dropped. The click has already
            // been tracked by AdContainerView before the handler runs.
            Logger.warn("ClickHandler", "no activity for " + url);
        }
    }
}
