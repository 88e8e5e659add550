/*
 * Checks the feedback path from Profile. Tapping Feedback starts the contact form activity, and
 * the form is then built from the captured intent, because Robolectric records started activities
 * without launching them. The test checks which form fields are shown, that sending with an empty
 * message sets an error and records nothing, and that a filled form records exactly one message
 * with the prefilled subject and then finishes.
 */
package tv.vhx.cheddar

import android.view.View
import android.widget.EditText
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.melvinia.beacon.internal.BeaconServer
import com.melvinia.beacon.ui.BeaconActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class FeedbackTest {
    @Test
    fun profileFeedbackOpensTheContactFormWhichRefusesAnEmptyMessageAndSendsAFilledOne() {
        val base = launchApp().get()
        base.findViewById<BottomNavigationView>(R.id.navBar).selectedItemId = R.id.profileFragment
        waitFor { base.findViewById<View>(R.id.feedback) }.performClick()
        // nextStartedActivity stays null until the click's intent has been recorded, so it is
        // polled.
        val intent = waitFor { shadowOf(base).nextStartedActivity }
        assertEquals(BeaconActivity::class.java.name, intent.component?.className)
        val form = Robolectric.buildActivity(BeaconActivity::class.java, intent).setup().get()
        val root = form.window.decorView
        fun field(tag: String) = root.findViewWithTag<EditText>(tag)

        // As MelviNiaHelper configured it: name and message shown, the subject prefilled but hidden.
        assertEquals(View.VISIBLE, field("beacon_name").visibility)
        assertEquals(View.VISIBLE, field("beacon_message").visibility)
        assertEquals(View.GONE, field("beacon_email").visibility)
        assertEquals(View.GONE, field("beacon_phone").visibility)
        assertEquals(View.GONE, field("beacon_subject").visibility)
        assertEquals(base.getString(R.string.beacon_feedback_subject), field("beacon_subject").text.toString())

        val send = root.findViewWithTag<View>("beacon_send")
        send.performClick()
        assertNotNull(field("beacon_message").error)
        assertTrue(BeaconServer.messages.isEmpty())

        field("beacon_name").setText("Ana")
        field("beacon_message").setText("Captions lag behind.")
        send.performClick()
        val sent = BeaconServer.messages.single()
        // The sent subject is the hidden prefilled one, although only name and message were typed.
        assertEquals(listOf("Ana", "Feedback on the Android app", "Captions lag behind."), listOf(sent.name, sent.subject, sent.message))
        // A successful send closes the form.
        assertTrue(form.isFinishing)
    }
}
