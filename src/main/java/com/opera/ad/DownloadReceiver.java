/*
 * On a download broadcast, looks up the finished file by its download id. If DownloadManager
 * reports the apk mime type, it starts the package installer with read permission granted on the
 * file's content uri.
 */
package com.opera.ad;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the installer for an apk that ClickHandler downloaded.
 */
public class DownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = manager.getUriForDownloadedFile(id);
        // Other mime types, and ids the manager returns no uri for, are ignored.
        if (uri != null && "application/vnd.android.package-archive".equals(manager.getMimeTypeForDownloadedFile(id))) {
            context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
        }
    }
}
