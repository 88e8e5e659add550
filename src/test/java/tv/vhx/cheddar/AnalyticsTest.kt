/*
 * Drives the real app and the analytics helpers under Robolectric and checks what reaches each
 * analytics SDK. Before each test the measurement service is bound, so Firebase Analytics
 * processes events and logs them under the "FA" tag. awaitEvents parses those log lines into
 * compact strings and idles the main looper until the expected ones appear. The Tracker's views
 * and comScore's view events and streaming metadata are read directly from the SDK classes.
 */
package tv.vhx.cheddar

import android.content.ComponentName
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.chartbeat.androidsdk.Tracker
import com.comscore.Analytics
import com.google.android.gms.measurement.AppMeasurementService
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import tv.vhx.cheddar.analytics.AnalyticsCategory
import tv.vhx.cheddar.analytics.AnalyticsEvent
import tv.vhx.cheddar.analytics.ComScoreAnalytic
import tv.vhx.cheddar.analytics.SendAnalytics
import tv.vhx.cheddar.handlers.LiveStreamDurationHandler
import tv.vhx.cheddar.utility.CheddarApp

@RunWith(AppTestRunner::class)
class AnalyticsTest {
    /** The system's part: it binds the manifest's measurement service, which then logs each event it processes. */
    @Before
    fun bindMeasurementService() {
        // awaitEvents reads only verbose "FA" lines, so without this no event would ever be seen.
        ShadowLog.setLoggable("FA", Log.VERBOSE)
        val app = RuntimeEnvironment.getApplication()
        val name = ComponentName(app, AppMeasurementService::class.java)
        // The real service's binder for the START action is registered under the manifest's
        // component name, so the app's bindService to that component reaches it.
        val binder = Robolectric.buildService(AppMeasurementService::class.java).create().get()
            .onBind(Intent("com.google.android.gms.measurement.START").setComponent(name))
        shadowOf(app).setComponentNameAndServiceForBindService(name, binder)
    }

    @Test
    fun screensAndTapsReachAnalytics() {
        val base = launchApp().get()
        awaitEvents("screen_view{tv.vhx.cheddar.views.ui.HomeFragment, views.ui.BaseActivity}", "start{category=live}")
        val recycler = base.findViewById<RecyclerView>(R.id.video_recycler)
        // Idles until the recycler has bound a flash briefing row, then taps that row.
        waitFor { recycler.children.firstOrNull { recycler.getChildViewHolder(it).itemViewType == R.layout.flash_briefing_item } }
            .performClick()
        awaitEvents("flash_briefing_selected{category=home}", "start{category=vod, slug=morning-briefing-jan-20}")
        val played = CheddarApp.streamingAnalytics.metadata
        assertEquals(listOf("Morning Briefing: Markets Open Higher", 111, 67000L), listOf(played.programTitle, played.mediaType, played.length))

        val nav = base.findViewById<BottomNavigationView>(R.id.navBar)
        nav.selectedItemId = R.id.exploreFragment
        waitFor { base.findViewById<View>(R.id.category_business) }.performClick()
        awaitEvents("screen_view{Business, views.ui.BaseActivity}")
        // distinct() collapses repeated tracking, leaving each view once in the order it was first
        // tracked.
        assertEquals(listOf("https://newsroom.example" to "Cheddar", "https://media-portal.example/bestof" to "Best Of",
            "https://media-portal.example/categories/business" to "Business"),
            Tracker.getTrackedViews().map { it.viewId to it.viewTitle }.distinct())
        // Each comScore view event is a one-entry map: screen pages carry an empty key, and
        // category pages use ns_category.
        assertEquals(listOf("" to "Home", "" to "Article Details", "" to "Explore", "ns_category" to "Best Of", "ns_category" to "Business"),
            Analytics.getViewEvents().map { it.entries.single().toPair() }.distinct())
    }

    @Test
    fun vodProgressSendsEachThresholdReachedThenNinety() {
        SendAnalytics.analyticsVodProgress(0.0, 0.3, "fed-holds-rates")
        // From 0.3 to 1.0 the marks 50 and 75 are sent, then complete, then progress_90 last; a
        // null slug drops the slug parameter.
        SendAnalytics.analyticsVodProgress(0.3, 1.0, null)
        // A step that starts and ends on 0.5 still sends progress_50.
        SendAnalytics.analyticsVodProgress(0.5, 0.5, null)
        awaitEvents("progress_25{category=vod, slug=fed-holds-rates}", "progress_50{category=vod}", "progress_75{category=vod}",
            "complete{category=vod}", "progress_90{category=vod}", "progress_50{category=vod}", exact = true)
    }

    @Test
    fun liveStreamDurationIsSentInFiveMinuteSteps() {
        // Started 12 minutes ago and stopped now, this handler sends stop and a duration floored
        // to the 10-minute step.
        LiveStreamDurationHandler(DateTime.now().millis - 12 * MINUTE).streamStop()
        // Stopped 22 minutes in, the last 10 of them paused: 12 minutes watched.
        val now = DateTime.now().millis
        DateTimeUtils.setCurrentMillisFixed(now)
        LiveStreamDurationHandler(now - 12 * MINUTE).run {
            streamPause()
            DateTimeUtils.setCurrentMillisFixed(now + 10 * MINUTE)
            // The 10 paused minutes are not counted, so this stop also gives duration_10.
            streamStop()
        }
        DateTimeUtils.setCurrentMillisSystem()
        // Durations are floored to 5-minute steps and capped at 30. 0 and 4:59.999 send nothing,
        // 29:59.999 gives duration_25, and 120 minutes gives duration_30.
        listOf(0L, 5 * MINUTE - 1, 5 * MINUTE, 25 * MINUTE, 30 * MINUTE - 1, 30 * MINUTE, 120 * MINUTE)
            .forEach { SendAnalytics.analyticsLiveStreamDuration(it) }
        awaitEvents("stop{category=live}", "duration_10{category=live}", "stop{category=live}", "duration_10{category=live}",
            "duration_5{category=live}", "duration_25{category=live}",
            "duration_25{category=live}", "duration_30{category=live}", "duration_30{category=live}", exact = true)
    }

    @Test
    fun eventNamesAndParamsComeFromTheEnums() {
        // Names and values come from the enums: CAPTIONS_ON logs as captions and RATING as
        // rate_app, and a null category is left out.
        SendAnalytics.sendAnalytics("fed-holds-rates", AnalyticsEvent.CAPTIONS_ON, AnalyticsCategory.RATING)
        SendAnalytics.sendAnalytics("fed-holds-rates", AnalyticsEvent.SHARE, null)
        awaitEvents("captions{category=rate_app, slug=fed-holds-rates}", "share{slug=fed-holds-rates}", exact = true)
    }

    @Test
    fun comScoreSkipsUnnamedPagesAndStartsASessionPerPlayback() {
        ComScoreAnalytic.comScorePageViewed(false, null)
        assertEquals(emptyList<Map<String, String>>(), Analytics.getViewEvents())
        val streaming = CheddarApp.streamingAnalytics
        val before = streaming.playbackSessionCount
        // Each call starts one playback session and makes its metadata current. 12.3456 becomes
        // 12345, scaled by 1000 and truncated, and the live call's null title and length become an
        // empty title and 0.
        val vod = ComScoreAnalytic.initializeComScore("Clip", 111, 12.3456)
        val live = ComScoreAnalytic.initializeComScore(null, 113, null)
        assertEquals(before + 2, streaming.playbackSessionCount)
        assertEquals(live, streaming.metadata)
        assertEquals(listOf("Clip", 12345L, "", 0L), listOf(vod.programTitle, vod.length, live.programTitle, live.length))
    }

    /**
     * Waits until Firebase Analytics has logged [expected] from the app (with [exact]: just these, in this order), each
     * as "name{param=value, ...}" with the app's own parameters, screen views as "screen_view{name, class}".
     */
    private fun awaitEvents(vararg expected: String, exact: Boolean = false) = waitFor {
        // Screen views become screen_view{name, class}. App-origin events become name{params},
        // with the params sorted and any whose key contains '(' dropped. Other lines are skipped.
        val events = ShadowLog.getLogsForTag("FA").mapNotNull { log ->
            Regex("Logging screen view with name, class: (.*)").find(log.msg)?.let { "screen_view{${it.groupValues[1]}}" }
                ?: Regex("Logging event: origin=app,name=(\\w+),params=Bundle\\[\\{(.*)\\}\\]").find(log.msg)?.let { m ->
                    m.groupValues[2].split(", ").filterNot { '(' in it.substringBefore('=') }.sorted()
                        .joinToString(", ", "${m.groupValues[1]}{", "}")
                }
        }
        // Without exact, extra and repeated events are allowed; with exact, the whole logged list
        // must equal the expected one.
        val seen = if (exact) events else events.filter { it in expected }.distinct()
        // Gives null until then, so waitFor idles and polls again until its timeout.
        events.takeIf { seen.containsAll(expected.toList()) && (!exact || seen == expected.toList()) }
    }

    private companion object {
        const val MINUTE = 60_000L
    }
}
