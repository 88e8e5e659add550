// Stands in for the Beacon support SDK (com.melvinia.beacon, served nowhere): shows a support push
// as a notification, one per conversation, on its own channel.
package com.melvinia.beacon.internal.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.melvinia.beacon.internal.core.model.BeaconNotification

class PushNotificationDisplayer {

    fun display(context: Context, notification: BeaconNotification) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(
                    CHANNEL_ID, "Support messages", NotificationManager.IMPORTANCE_DEFAULT))
        }
        manager.notify(notification.conversationId.hashCode(), NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(notification.title)
                .setContentText(notification.body)
                .setAutoCancel(true)
                .build())
    }

    companion object {
        private const val CHANNEL_ID = "beacon_messages"
    }
}
