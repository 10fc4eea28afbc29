// Stand-in for Firebase Cloud Messaging: no token or message comes from Google; a caller hands messages in.
package com.google.firebase.messaging;

import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * A push message read from a Bundle: "from" is the sender, "gcm.notification.title", ".body" and
 * ".image" make the notification part (absent when none is given), and every other key not
 * starting with "gcm." or "google." is a data entry.
 */
public class RemoteMessage {
    private static final String NOTIFICATION = "gcm.notification.";
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value != null && !key.equals("from") && !key.startsWith("gcm.") && !key.startsWith("google.")) {
                data.put(key, value.toString());
            }
        }
        return data;
    }

    public Notification getNotification() {
        for (String key : bundle.keySet()) {
            if (key.startsWith(NOTIFICATION)) return new Notification(bundle);
        }
        return null;
    }

    @Override
    public String toString() {
        return "RemoteMessage" + bundle;
    }

    public static class Notification {
        private final String title;
        private final String body;
        private final String imageUrl;

        Notification(Bundle bundle) {
            title = bundle.getString(NOTIFICATION + "title");
            body = bundle.getString(NOTIFICATION + "body");
            imageUrl = bundle.getString(NOTIFICATION + "image");
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public Uri getImageUrl() {
            return imageUrl == null ? null : Uri.parse(imageUrl);
        }
    }
}
