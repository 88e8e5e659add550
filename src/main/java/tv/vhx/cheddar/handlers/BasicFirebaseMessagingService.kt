package tv.vhx.cheddar.handlers

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.melvinia.beacon.ui.BeaconPushNotificationsProcessor
import com.urbanairship.push.fcm.AirshipFirebaseIntegration

/**
 * This class is meant to hook created FirebaseMessagingService delegate methods to Airship,
 * and hands Beacon's support replies to Beacon
 */
class BasicFirebaseMessagingService: FirebaseMessagingService() {

     /**
      * Airship needs each refreshed token so pushes keep reaching this device.
      */
     override fun onNewToken(token: String) {
         super.onNewToken(token)
         AirshipFirebaseIntegration.processNewToken(applicationContext)
     }

     override fun onMessageReceived(message: RemoteMessage) {
         super.onMessageReceived(message)
         if (BeaconPushNotificationsProcessor.isBeaconNotification(message.data)) {
             BeaconPushNotificationsProcessor().process(this, message.data)
             return
         }
         // Airship handles the message synchronously, before this callback returns.
         AirshipFirebaseIntegration.processMessageSync(applicationContext, message)

     }
 }
