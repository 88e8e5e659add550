// Stand-in for Urban Airship's com.urbanairship.push.fcm.AirshipFirebaseIntegration (urbanairship-fcm),
// which is not served here. It records what it is handed; a message becomes a notification when
// the user's notifications are enabled (UAirship's PushManager) and it has a title or text.
package com.urbanairship.push.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.google.firebase.messaging.RemoteMessage;
import com.urbanairship.UAirship;

import java.util.Map;

public final class AirshipFirebaseIntegration {
    static final String CHANNEL_ID = "airship_standin";

    private static int processedTokenCount;
    private static RemoteMessage lastMessage;
    private static int nextNotificationId = 1;

    private AirshipFirebaseIntegration() {
    }

    /** Records that a new registration token was processed. */
    public static synchronized void processNewToken(Context context) {
        processedTokenCount++;
    }

    /**
     * Keeps the message; with notifications enabled, shows it with the data's "title" and "alert",
     * else the notification part's title and body. Nothing is shown when both are missing.
     */
    public static void processMessageSync(Context context, RemoteMessage message) {
        synchronized (AirshipFirebaseIntegration.class) {
            lastMessage = message;
        }
        if (!UAirship.shared().getPushManager().isUserNotificationsEnabled()) return;

        Map<String, String> data = message.getData();
        RemoteMessage.Notification notification = message.getNotification();
        String title = data.get("title");
        String text = data.get("alert");
        if (title == null && notification != null) title = notification.getTitle();
        if (text == null && notification != null) text = notification.getBody();
        if (title == null && text == null) return;
        show(context, title, text);
    }

    /** How many times processNewToken was called. */
    public static synchronized int getProcessedTokenCount() {
        return processedTokenCount;
    }

    /** The message last handed to processMessageSync, or null. */
    public static synchronized RemoteMessage getLastMessage() {
        return lastMessage;
    }

    @SuppressWarnings("deprecation") // Notification.Builder(Context) for API < 26
    private static void show(Context context, String title, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        int icon = context.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true);
        int id;
        synchronized (AirshipFirebaseIntegration.class) {
            id = nextNotificationId++;
        }
        manager.notify(id, builder.build());
    }
}
