/*
 * Drives the rating prompt through app launches and dialog buttons, then checks the dialog text,
 * any activity started, and the three preferences the prompt keeps. Each test sets the
 * `PreferenceHelper` values first, then launches the app or calls `RatingNag.appLaunched`, which
 * reads and updates them. In every test, a launch with the prompt enabled counts one more launch,
 * and the prompt appears once the count reaches 5.
 */
package tv.vhx.cheddar

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.melvinia.beacon.ui.BeaconActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tv.vhx.cheddar.utility.PreferenceHelper
import tv.vhx.cheddar.utility.RatingNag

@RunWith(AppTestRunner::class)
class RatingNagTest {
    private val tag = "Rating Nag Dialog"
    private val playStore = "https://play.google.com/store/apps/details?id=tv.vhx.cheddar"

    /**
     * Null while no prompt dialog is attached under the tag.
     */
    private fun nag(activity: FragmentActivity) = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun text(dialog: Dialog) = dialog.findViewById<TextView>(R.id.rating_description).text.toString()

    /**
     * Clicks the buttons in order, waiting after each so the dialog has switched state before the
     * next click.
     */
    private fun tap(dialog: Dialog, vararg buttons: Int) {
        for (button in buttons) {
            dialog.findViewById<View>(button).performClick()
            waitFor { true }
        }
    }

    /** The preferences the nag keeps: launch count, last nagged version, nag on. */
    private fun counters() = Triple(PreferenceHelper.getLaunchCount(), PreferenceHelper.getLastNagVersion(), PreferenceHelper.getShowRatingNag())

    @Test
    fun nagAsksWhenTheLaunchCountIsReachedAndYesRateOpensThePlayStore() {
        RuntimeEnvironment.getApplication()
        PreferenceHelper.setLaunchCount(3)
        // The count goes from 3 to 4, which is not enough for a prompt.
        val first = launchApp().get()
        assertNull(nag(first))
        val base = launchApp().get()
        // The second launch brings the count to 5, and the prompt appears.
        val dialog = waitFor { nag(base)?.dialog }
        assertEquals(base.getString(R.string.rating_nag_question), text(dialog))
        tap(dialog, R.id.accept)
        assertEquals(base.getString(R.string.rating_nag_rating), text(dialog))
        // After the first accept, the dialog switches to its rating text and shows the later
        // button.
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.later).visibility)
        tap(dialog, R.id.accept)
        val store = shadowOf(base).nextStartedActivity
        // The second accept opens the app's store page in the store app.
        assertEquals(listOf(Intent.ACTION_VIEW, playStore, "com.android.vending"), listOf(store.action, store.dataString, store.`package`))
        // Accepting twice turns the prompt off and keeps the count at 5.
        assertEquals(Triple(5L, 0, false), counters())
        assertNull(nag(base))
    }

    @Test
    fun launchesAreCountedAndTheNagShowsOncePerVersion() {
        val base = launchApp().get()
        // A fresh launch has counted one launch.
        assertEquals(1L, PreferenceHelper.getLaunchCount())
        fun launched(): DialogFragment? {
            RatingNag.appLaunched(base.supportFragmentManager, null)
            waitFor { true }
            return nag(base)
        }
        PreferenceHelper.setShowRatingNag(false)
        PreferenceHelper.setLaunchCount(4)
        // With the prompt off, no dialog appears and the launch is not counted (4 stays 4).
        assertNull(launched())
        assertEquals(4L, PreferenceHelper.getLaunchCount())

        PreferenceHelper.setShowRatingNag(true)
        // Turned on, a count of 4 becomes 5 and the dialog appears.
        launched()!!.dismiss()
        assertEquals(5L, PreferenceHelper.getLaunchCount())

        // This version already nagged: the count drops back to 2.
        PreferenceHelper.setLastNagVersion(542)
        PreferenceHelper.setLaunchCount(9)
        // With this version already recorded, a count of 9 gives no prompt and is reset to 2.
        assertNull(launched())
        assertEquals(2L, PreferenceHelper.getLaunchCount())

        // An older version nagged: asked again with the update text.
        PreferenceHelper.setLastNagVersion(541)
        PreferenceHelper.setLaunchCount(9)
        // With an older recorded version, a count of 9 becomes 10 and the prompt uses the update
        // wording.
        assertEquals(base.getString(R.string.rating_nag_update), text(launched()!!.requireDialog()))
        assertEquals(10L, PreferenceHelper.getLaunchCount())
    }

    @Test
    fun eachAnswerSetsTheCountersAsTheCodeSays() {
        val base = launchApp().get()
        // Each answer starts from the prompt on, recorded version 0 and count 4, so the launch
        // brings the count to 5 and shows the prompt.
        fun answer(vararg buttons: Int): Triple<Long, Int, Boolean> {
            PreferenceHelper.setShowRatingNag(true)
            PreferenceHelper.setLastNagVersion(0)
            PreferenceHelper.setLaunchCount(4)
            RatingNag.appLaunched(base.supportFragmentManager, null)
            val dialog = waitFor { nag(base)?.dialog }
            // No buttons means the dialog is cancelled instead.
            if (buttons.isEmpty()) dialog.cancel() else tap(dialog, *buttons)
            // Counters are read only after the dialog is gone.
            waitFor { base.takeIf { nag(it) == null } }
            return counters()
        }
        val accept = R.id.accept
        val decline = R.id.decline
        val later = R.id.later
        // Cancelling sets the count to 2 and leaves the prompt on.
        assertEquals(Triple(2L, 0, true), answer())
        // Accept then later resets the count to 0.
        assertEquals(Triple(0L, 0, true), answer(accept, later))
        // Accept then decline turns the prompt off and keeps the count at 5.
        assertEquals(Triple(5L, 0, false), answer(accept, decline))
        assertEquals(Triple(0L, 0, true), answer(decline, later))
        // Decline twice records the current version, sets the count to 2, and starts no activity
        // (406).
        assertEquals(Triple(2L, 542, true), answer(decline, decline))
        assertNull(shadowOf(base).nextStartedActivity)
        // Decline then accept sets the same counters and opens the `BeaconActivity` screen.
        assertEquals(Triple(2L, 542, true), answer(decline, accept))
        assertEquals(BeaconActivity::class.java.name, shadowOf(base).nextStartedActivity.component?.className)
    }
}
