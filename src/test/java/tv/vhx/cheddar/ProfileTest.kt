/*
 * Opens the profile tab of the launched app, taps each row, and checks the intent each tap starts
 * and the analytics events logged. Measurement events are caught by a listener that adds to a
 * synchronized list; the final check reads that list while holding the same lock. The version
 * row's text is compared with an exact string.
 */
package tv.vhx.cheddar

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.google.android.gms.measurement.api.AppMeasurementSdk
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.util.Collections

@RunWith(AppTestRunner::class)
class ProfileTest {
    @Test
    fun rowsOpenLinksMailAndLogEvents() {
        val base = launchApp().get()
        val events = Collections.synchronizedList(mutableListOf<Pair<String, Bundle>>())
        // Collects every event's name and parameters, not only those from the profile rows.
        AppMeasurementSdk.getInstance(base).registerOnMeasurementEventListener { _, name, params, _ -> events += name to params }
        // Selecting the bottom navigation item opens the profile screen.
        base.findViewById<BottomNavigationView>(R.id.navBar).selectedItemId = R.id.profileFragment
        // Waits until the profile screen's version row exists before reading it.
        val version = waitFor { base.findViewById<android.view.View>(R.id.version) }
        assertEquals("5.4.2 (11695)", version.findViewById<TextView>(R.id.cell_text).text.toString())

        fun tap(row: Int): Intent {
            base.findViewById<android.view.View>(row).performClick()
            // Robolectric's `nextStartedActivity` removes the intent it returns, so each tap sees
            // only the intent it started.
            return waitFor { shadowOf(base).nextStartedActivity }
        }
        val links = mapOf(
            R.id.privacy_policy to "https://news-site.example/privacy",
            R.id.tos to "https://news-site.example/terms",
            R.id.newsletters to "https://newsdesk.example/newsletter",
            R.id.social_twitter to "https://twitter.com/newsdesk",
            R.id.social_facebook to "https://www.facebook.com/newsdesk/",
            R.id.social_instagram to "https://www.instagram.com/newsdesk/",
            R.id.social_tiktok to "https://www.tiktok.com/@newsdesk",
            R.id.social_linkedin to "https://www.linkedin.com/company/newsdesk/",
            R.id.social_youtube to "https://www.youtube.com/channel/UC000000000000000000000A")
        // Each link row must start an `ACTION_VIEW` whose data is exactly its URL.
        for ((row, url) in links) {
            val intent = tap(row)
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(url, intent.dataString)
        }
        val mail = tap(R.id.contact_email)
        // The mail row uses `ACTION_SENDTO` with a bare `mailto:` and puts the address in
        // `EXTRA_EMAIL`.
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        assertArrayEquals(arrayOf("support@news-site.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))

        // One newsletter event with no network parameter, then a follow event per social row, in
        // tap order.
        val expected = listOf("get_newsletter" to null) +
            listOf("twitter", "facebook", "instagram", "tiktok", "linkedin", "youtube").map { "follow" to it }
        val logged = waitFor {
            // Other events are filtered out; the wait ends once exactly the expected number have
            // arrived.
            synchronized(events) { events.filter { it.first == "get_newsletter" || it.first == "follow" } }
                .takeIf { it.size == expected.size }
        }
        // The newsletter event's missing network parameter reads as null, matching the null in
        // `expected`.
        assertEquals(expected, logged.map { it.first to it.second.getString("network") })
    }
}
