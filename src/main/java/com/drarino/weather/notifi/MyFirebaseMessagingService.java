/*
 * Receives Firebase Cloud Messaging callbacks: token refreshes and deleted or sent notices are
 * only logged, while incoming messages that have both a notification payload and a data or
 * webview_data entry are forwarded to NotificationManage.notifyPushMessage.
 */
package com.drarino.weather.notifi;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.drarino.weather.utils.LogUtils;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMessagingService";

    private void sendRegistrationToServer(String token) {
        LogUtils.d(TAG, "sendRegistrationToServer, token: " + token);
    }

    @Override
    public void onNewToken(@NonNull String token) {
        LogUtils.d(TAG, "Refreshed token: " + token);
        sendRegistrationToServer(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        LogUtils.d(TAG, "From: " + remoteMessage.getFrom());

        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // A data-only message has no notification block and is dropped here; for notification
        // messages this method runs only while the app is in the foreground, since in the
        // background the system shows them itself.
        if (notification == null) {
            LogUtils.d(TAG, "Message Notification is null" + remoteMessage);
            return;
        }

        Map<String, String> data = remoteMessage.getData();
        // Both keys are checked, so either one is enough to forward the message; the whole data
        // map is handed on, not just that entry.
        if (!data.containsKey("data") && !data.containsKey("webview_data")) {
            LogUtils.d(TAG, "Message Notification has no data: " + remoteMessage);
            return;
        }

        LogUtils.d(TAG, "getData, Notification,Title: " + notification.getTitle()
                + ",ImageUrl:" + notification.getImageUrl());

        // String.valueOf turns an absent image Uri into the text "null", which is then what
        // notifyPushMessage receives.
        NotificationManage.getInstance().notifyPushMessage(this,
                notification.getTitle(), notification.getBody(),
                String.valueOf(notification.getImageUrl()), data);
    }

    @Override
    public void onDeletedMessages() {
        LogUtils.d(TAG, "onDeletedMessages");
    }


    @Override
    public void onMessageSent(@NonNull String s) {
        LogUtils.d(TAG, "onMessageSent");
    }


}
