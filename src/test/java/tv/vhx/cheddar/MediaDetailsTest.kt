/*
 * Opens stories from the home feed and checks the details screen. It covers the displayed fields,
 * the HTML body, the hero-video player with its volume, scrubbing and fullscreen controls, tapping
 * related media and going back, and the share intent. openFromHome scrolls the feed until a row
 * with the wanted title is attached, taps it and waits for MediaDetailsFragment.
 */
package tv.vhx.cheddar

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.comscore.streaming.StreamingAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tv.vhx.cheddar.utility.CheddarApp
import tv.vhx.cheddar.views.ui.BaseActivity
import tv.vhx.cheddar.views.ui.MediaDetailsFragment

@RunWith(AppTestRunner::class)
class MediaDetailsTest {
    @Test
    fun detailsShowTheStoryAndPlayTheHeroVideo() {
        val app = launchApp()
        val base = app.get()
        // rowDate is the date text from the feed row; the details screen must show the same
        // string.
        val (details, rowDate) = openFromHome(base, "AI Tutors Arrive in Classrooms")
        val view = details.requireView()
        fun text(id: Int) = view.findViewById<TextView>(id).text.toString()
        assertEquals("AI Tutors Arrive in Classrooms", text(R.id.details_title))
        assertEquals(rowDate, text(R.id.details_date))
        assertEquals("Photo: Newsdesk staff", text(R.id.details_photo_credit))
        assertEquals("Marco Reyes and Priya Natarajan", text(R.id.details_byline))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.details_byline_holder).visibility)
        val page = shadowOf(view.findViewById<android.webkit.WebView>(R.id.details_body)).lastLoadDataWithBaseURL
        assertEquals("file:///android_asset/", page.baseUrl)
        assertTrue(page.data.contains("href=style.css /><p>Schools test software tutors"))
        assertTrue(page.data.contains("href='https://news-site.example/media/ai-in-classrooms'"))
        // open throws if style.css is missing from the assets, which makes the test fail.
        base.assets.open("style.css").close()

        val player = details.exoPlayerInstance
        // The hero video's HLS playlist is what gets loaded, with the HLS MIME type.
        assertTrue(player.currentMediaItem!!.playbackProperties!!.uri.toString().endsWith("/video/9.m3u8"))
        assertEquals("application/x-mpegURL", player.currentMediaItem!!.playbackProperties!!.mimeType)
        // Mute and unmute.
        view.findViewById<View>(R.id.live_stream_volume).performClick()
        assertEquals(0f, player.volume)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.live_stream_muted).visibility)
        view.findViewById<View>(R.id.live_stream_volume).performClick()
        assertEquals(1f, player.volume)
        // Scrub to the end of the 12 s stub playlist: the player seeks and comScore restarts there.
        val duration = waitFor { player.duration.takeIf { it > 0 } }
        val bar = view.findViewById<DefaultTimeBar>(R.id.exo_progress)
        // Presses in the middle of the bar, drags to its last pixel and releases there.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to bar.width / 2f, MotionEvent.ACTION_MOVE to bar.width - 1f, MotionEvent.ACTION_UP to bar.width - 1f)) {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, bar.height / 2f, 0))
        }
        // After the drag, the player position and the comScore start position both equal the
        // duration, and comScore is back in PLAYING.
        assertEquals(duration, player.currentPosition)
        assertEquals(duration, CheddarApp.streamingAnalytics.startPosition)
        assertEquals(StreamingAnalytics.State.PLAYING, CheddarApp.streamingAnalytics.state)
        // Fullscreen: the expand button asks for landscape; the landscape layout has the exit button.
        view.findViewById<View>(R.id.vod_player_expand).performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, base.requestedOrientation)
        RuntimeEnvironment.setQualifiers("+land")
        // Robolectric does not rotate by itself, so the new landscape configuration is delivered
        // by hand.
        app.configurationChange(base.resources.configuration)
        assertEquals(View.GONE, base.findViewById<View>(R.id.navBar).visibility)
        view.findViewById<View>(R.id.vod_player_exit_fs).performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, base.requestedOrientation)
    }

    @Test
    fun relatedMediaOpensOnTapAndBackReturns() {
        val base = launchApp().get()
        val (first, _) = openFromHome(base, "Central Bank Holds Rates Steady")
        val rows = first.requireView().findViewById<ViewGroup>(R.id.relatedMediaFrame)
        // Waits until the related-media frame holds all five rows.
        waitFor { rows.takeIf { it.childCount == 5 } }
        assertEquals(listOf("Retail Earnings Beat Expectations", "Housing Market Cools for a Third Month", "Trade Deal Talks Resume",
            "Startup Funding Slows Down", "Chip Shortage Eases as Factories Catch Up"),
            rows.children.map { it.findViewById<TextView>(R.id.video_title).text.toString() }.toList())
        rows.getChildAt(0).performClick()
        // The related story opens in a new MediaDetailsFragment instance, not in first.
        val second = waitFor { (currentScreen(base) as? MediaDetailsFragment)?.takeIf { it !== first && it.view != null } }
        assertEquals("Retail Earnings Beat Expectations", title(second))
        base.onBackPressed()
        // Back returns to the same first fragment instance, with its view recreated.
        waitFor { (currentScreen(base) as? MediaDetailsFragment)?.takeIf { it === first && it.view != null } }
        assertEquals("Central Bank Holds Rates Steady", title(first))
        base.onBackPressed()
        waitFor { currentScreen(base)?.takeIf { it.javaClass.simpleName == "HomeFragment" } }
    }

    @Test
    fun shareSendsTitleAndPublicUrl() {
        val base = launchApp().get()
        val (details, _) = openFromHome(base, "Central Bank Holds Rates Steady")
        details.requireView().findViewById<View>(R.id.toolbar_share).performClick()
        // Share starts a chooser that wraps the ACTION_SEND intent.
        val chooser = shadowOf(base).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals("From Newsdesk: Central Bank Holds Rates Steady", send.getStringExtra(Intent.EXTRA_SUBJECT))
        // The text is the title, a space and the public URL; the subject adds a fixed prefix to
        // the title.
        assertEquals("Central Bank Holds Rates Steady https://news-site.example/media/fed-holds-rates", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    /** Scrolls the home feed to the row titled [title], taps it and returns the details screen and the row's date. */
    private fun openFromHome(base: BaseActivity, title: String): Pair<MediaDetailsFragment, String> {
        val feed = base.findViewById<RecyclerView>(R.id.video_recycler)
        // When no attached row has the title, the feed scrolls 200 px down and the block returns
        // null so the wait tries again. It only ever scrolls down.
        val row = waitFor { feed.children.firstOrNull { it.findViewById<TextView>(R.id.title)?.text == title } ?: null.also { feed.scrollBy(0, 200) } }
        row.performClick()
        // The date is read from the same row view after the tap.
        return waitFor { currentScreen(base) as? MediaDetailsFragment } to row.findViewById<TextView>(R.id.date).text.toString()
    }

    private fun title(details: MediaDetailsFragment) = details.requireView().findViewById<TextView>(R.id.details_title).text.toString()
}
