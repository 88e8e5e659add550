/*
 * Runs the real home screen under Robolectric and checks what the user sees. The expected titles
 * and slugs are the ones the stub API serves. The first test builds the activities step by step so
 * an observer can catch the screen at the moment the feed arrives, then checks section contents,
 * on-screen model order and a tap through to details. The other tests launch the app in one step.
 * They drive pull-to-refresh with synthetic touches and go through the live-stream controls and
 * fullscreen with clicks and manual configuration changes.
 */
package tv.vhx.cheddar

import android.content.pm.ActivityInfo
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import tv.vhx.cheddar.utility.CheddarApp
import tv.vhx.cheddar.utility.PreferenceHelper
import tv.vhx.cheddar.viewmodels.MediaListViewModel
import tv.vhx.cheddar.views.epoxy.models.HeaderModelEpoxy_
import tv.vhx.cheddar.views.epoxy.models.PromoBannerModelEpoxy_
import tv.vhx.cheddar.views.ui.BaseActivity
import tv.vhx.cheddar.views.ui.HomeFragment
import tv.vhx.cheddar.views.ui.MainActivity

@RunWith(AppTestRunner::class)
class HomeTest {
    /**
     * Throws ClassCastException if the current screen is not the home fragment.
     */
    private fun home(base: BaseActivity) = currentScreen(base) as HomeFragment

    /**
     * The block yields null while the Epoxy adapter has no models, so this returns a copy of the
     * models once the feed is built.
     */
    private fun loaded(home: HomeFragment) = waitFor { home.controller.adapter.copyOfModels.takeIf { it.isNotEmpty() } }

    @Test
    fun feedReplacesSkeletonWithSectionsAndTapOpensDetails() {
        // launchApp's steps, with a look at the screen when the feed first arrives
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // BaseActivity is built from the intent that MainActivity started. It is only created at
        // this point so the observer below is in place before the feed can load.
        val base = Robolectric.buildActivity(BaseActivity::class.java, waitFor { shadowOf(main.get()).nextStartedActivity }).create()
        val vm = ViewModelProvider(base.get())[MediaListViewModel::class.java]
        var skeletonUntilFeed: Boolean? = null
        vm.mediaSectionsList.observeForever {
            // Records the view state only once, on the first post after the view model is
            // initialized. The skeleton must still be showing and the list hidden at that moment.
            if (vm.initialized && skeletonUntilFeed == null) with(home(base.get())) {
                skeletonUntilFeed = skeleton.visibility == View.VISIBLE && recyclerView.visibility != View.VISIBLE
            }
        }
        base.start().postCreate(null).resume().visible()
        val home = home(base.get())
        val models = loaded(home)
        assertEquals(true, skeletonUntilFeed)
        assertEquals(View.VISIBLE, home.recyclerView.visibility)

        // Maps each section title to its slugs in order; the same story may appear in several
        // sections.
        assertEquals(mapOf("Promotional Media" to listOf("promo-story"), "Flash Briefing" to listOf("morning-briefing-jan-20"),
            "Top Stories" to listOf("fed-holds-rates", "chip-shortage-eases", "playoff-preview", "mars-sample-return", "senate-budget-vote"),
            "Featured" to listOf("quantum-computing-101", "election-map-explained", "streaming-wars", "best-albums-of-the-year"),
            "Trending" to listOf("playoff-preview", "chip-shortage-eases", "fed-holds-rates", "ai-in-classrooms"),
            "Best Of" to listOf("promo-story", "election-map-explained", "streaming-wars", "quantum-computing-101")),
            vm.mediaSectionsList.value!!.associate { it.title to it.medias?.map { m -> m.slug } })
        // On screen: one banner, one briefing, top stories without a header, headers before the other sections.
        assertEquals("PromoBanner FlashBriefing " + "Media ".repeat(5) + "#Featured " + "Featured ".repeat(4) +
            "#Trending " + "Media ".repeat(4) + "#Best Of " + "Media ".repeat(4),
            models.joinToString("") { ((it as? HeaderModelEpoxy_)?.header()?.let { h -> "#$h" } ?: it.javaClass.simpleName.removeSuffix("ModelEpoxy_")) + " " })

        // Position 1 is the flash briefing row, following the model order checked above.
        home.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { NavHostFragment.findNavController(home).currentDestination?.takeIf { it.id == R.id.mediaDetailsFragment } }
        assertEquals("morning-briefing-jan-20", vm.selectedMedia?.slug)
    }

    @Test
    fun pullToRefreshReloadsFeedAndStopsSpinner() {
        val home = home(launchApp().get())
        // The promo banner is the first model before the refresh.
        assertTrue(loaded(home)[0] is PromoBannerModelEpoxy_)
        // With the promo gone from remote config (no slug), the reload shows the feed without it and no error.
        val config = CheddarApp.remoteConfig.setDefaultsAsync(mapOf<String, Any>("promotional_banner" to "{}"))
        waitFor { config.takeIf { it.isComplete } }

        val t = SystemClock.uptimeMillis()
        // Every event shares down time t and x = 100, so only the action and y change.
        fun touch(action: Int, y: Int) = home.swipeRefresh.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, y.toFloat(), 0))
        touch(MotionEvent.ACTION_DOWN, 10)
        // Drags from y 10 down to 1200 in 60 px steps, well past the pull needed to start a
        // refresh.
        for (y in 60..1200 step 60) touch(MotionEvent.ACTION_MOVE, y)
        touch(MotionEvent.ACTION_UP, 1200)
        assertTrue(home.swipeRefresh.isRefreshing)
        // The spinner then moves into place; Robolectric draws no frames, so its animation end is delivered here.
        val spinner = (0 until home.swipeRefresh.childCount).map { home.swipeRefresh.getChildAt(it) }.first { it.javaClass.simpleName == "CircleImageView" }
        spinner.javaClass.getMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)

        // Waits until a rebuilt model list no longer holds a promo banner.
        waitFor { loaded(home).takeIf { models -> models.none { it is PromoBannerModelEpoxy_ } } }
        assertFalse(home.swipeRefresh.isRefreshing)
        // No toast means the reload reported no error.
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun liveStreamPlaysSettingsUrlWithControlsAndFullscreen() {
        val launch: ActivityController<BaseActivity> = launchApp()
        val base = launch.get()
        val home = home(base)
        val url = System.getProperty("cheddar.api.url")!!.removePrefix("http:").replace("/graphql", "/video/live.m3u8")
        waitFor { home.streamViewModel.currentStreamUrl.value?.takeIf { it == url } }
        val player = home.exoPlayerInstance
        assertEquals("https:$url", player.currentMediaItem?.playbackProperties?.uri.toString())
        assertTrue(player.playWhenReady)

        // performClick returns true only when a click listener ran, so a button without a handler
        // fails here.
        fun click(id: Int) = assertTrue(home.requireView().findViewById<View>(id).performClick())
        fun shown(id: Int) = home.requireView().findViewById<ImageView>(id).visibility == View.VISIBLE
        // The stream starts muted: the volume is 0 and the muted icon shows.
        assertTrue(player.volume == 0f && shown(R.id.live_stream_muted))
        click(R.id.live_stream_volume)
        assertTrue(player.volume == 1f && shown(R.id.live_stream_unmuted) && !shown(R.id.live_stream_muted))
        click(R.id.live_stream_volume)
        assertTrue(player.volume == 0f && shown(R.id.live_stream_muted))

        click(R.id.exo_pause)
        assertFalse(player.playWhenReady)
        click(R.id.exo_play)
        assertTrue(player.playWhenReady)

        click(R.id.live_stream_captions)
        assertTrue(PreferenceHelper.getCaptions() && shown(R.id.live_stream_captions_on))
        // Turning captions on saves the preference and leaves renderer index 2 enabled in the
        // track selector.
        assertFalse(home.trackSelector.parameters.getRendererDisabled(2))
        click(R.id.live_stream_captions)
        assertTrue(!PreferenceHelper.getCaptions() && shown(R.id.live_stream_captions_off))

        val navBar = base.findViewById<BottomNavigationView>(R.id.navBar)
        click(R.id.live_stream_expand)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, base.requestedOrientation)
        // Robolectric does not rotate on its own, so the test sets landscape qualifiers and
        // delivers the configuration change itself.
        RuntimeEnvironment.setQualifiers("+land")
        launch.configurationChange()
        assertTrue(shown(R.id.live_stream_exit_fs) && !shown(R.id.live_stream_expand) && navBar.visibility == View.GONE)
        // The same player survives the configuration change and is attached to the view again.
        assertSame(player, home.liveStreamView.player)

        click(R.id.live_stream_exit_fs)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, base.requestedOrientation)
        RuntimeEnvironment.setQualifiers("+port")
        launch.configurationChange()
        assertTrue(shown(R.id.live_stream_expand) && !shown(R.id.live_stream_exit_fs) && navBar.visibility == View.VISIBLE)
        assertSame(player, home.liveStreamView.player)
    }
}
