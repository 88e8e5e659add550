/*
 * Calls `BasicFirebaseMessagingService` directly, as built by Robolectric, to check where tokens
 * and messages go. `AirshipFirebaseIntegration` reports the processed token count and the last
 * message forwarded. The shadow `NotificationManager` lists the notifications posted. A payload
 * carrying all six beacon keys is shown as its own notification and is not forwarded; any other
 * payload is forwarded.
 */
package tv.vhx.cheddar

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.push.fcm.AirshipFirebaseIntegration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tv.vhx.cheddar.handlers.BasicFirebaseMessagingService

@RunWith(AppTestRunner::class)
class PushTest {
    @Test
    fun tokenAndMessageGoToAirship() {
        launchApp()
        val service = startService()
        service.onNewToken("new-token")
        // The new token was handed over once.
        assertEquals(1, AirshipFirebaseIntegration.getProcessedTokenCount())
        service.onMessageReceived(message("m1", "title" to "Breaking", "alert" to "Markets open higher"))
        assertEquals("m1", AirshipFirebaseIntegration.getLastMessage()?.messageId)
        // The message's "title" and "alert" values become the notification's title and text.
        assertEquals(listOf("Breaking" to "Markets open higher"), shownNotifications())
    }

    @Test
    fun beaconPayloadShowsBeaconNotificationOthersGoToAirship() {
        val beacon = arrayOf("twi_action" to "reply", "conversationId" to "c1", "twi_title" to "Support",
            "mailboxId" to "mb", "twi_message_id" to "tm1", "twi_body" to "We answered")
        val service = startService()
        service.onMessageReceived(message("b1", *beacon))
        // A beacon payload never reaches the integration, so no last message is recorded.
        assertNull(AirshipFirebaseIntegration.getLastMessage())
        assertEquals(listOf("Support" to "We answered"), shownNotifications())
        // Without one of the six keys the payload is an ordinary message.
        service.onMessageReceived(message("b2", *beacon.dropLast(1).toTypedArray()))
        assertEquals("b2", AirshipFirebaseIntegration.getLastMessage()?.messageId)
        // Still one notification, the earlier beacon's; the forwarded message adds none here.
        assertEquals(1, shownNotifications().size)
    }

    private fun startService() = Robolectric.buildService(BasicFirebaseMessagingService::class.java).create().get()

    /**
     * Builds a `RemoteMessage` from a `Bundle` holding a sender, a message id and each data pair
     * as a string extra.
     */
    private fun message(id: String, vararg data: Pair<String, String>) = RemoteMessage(Bundle().apply {
        putString("from", "123456789012")
        putString("google.message_id", id)
        data.forEach { putString(it.first, it.second) }
    })

    private fun shownNotifications(): List<Pair<String?, String?>> {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Reads the title and text extras of every posted notification; the text is a
        // `CharSequence`, so it is turned into a `String`.
        return shadowOf(manager).allNotifications.map {
            it.extras.getString(Notification.EXTRA_TITLE) to it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString()
        }
    }
}
