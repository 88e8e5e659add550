/*
 * Checks Cast behaviour on the home and details screens with a session started from the shared
 * CastContext. Connecting loads the staged live stream on the remote client, opens
 * ExpandedControls and shows the cast overlay while the local player stays paused. Tapping the
 * overlay seeks instead of reloading, and ending the session clears the CastViewModel state.
 */
package tv.vhx.cheddar

import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tv.vhx.cheddar.casting.ExpandedControls
import tv.vhx.cheddar.viewmodels.CastViewModel
import tv.vhx.cheddar.views.ui.HomeFragment
import tv.vhx.cheddar.views.ui.MediaDetailsFragment

@RunWith(AppTestRunner::class)
class CastTest {
    @Test
    fun connectingCastsLiveStreamReloadSeeksAndDisconnectClears() {
        // Leaving the app and coming back keeps one session listener.
        val base = launchApp().pause().resume().get()
        val home = currentScreen(base) as HomeFragment
        val cast = ViewModelProvider(base)[CastViewModel::class.java]
        // Idles until CastViewModel has staged casting data with a URL; the session started below
        // loads exactly this data.
        val staged = waitFor { cast.stagedCastingData?.takeIf { it.url != null } }
        val castContext = CastContext.getSharedInstance(base)
        assertEquals("CC1AD845", castContext.castOptions.receiverApplicationId)
        assertEquals(ExpandedControls::class.java.name, castContext.castOptions.castMediaOptions.expandedControllerActivityClassName)

        // Starting a session makes the app send the staged media to the remote client.
        val client = castContext.sessionManager.startSession().remoteMediaClient
        val info = client.mediaInfo
        assertEquals(home.streamViewModel.currentStreamUrl.value, info.contentId)
        assertEquals(MediaInfo.STREAM_TYPE_LIVE, info.streamType)
        assertEquals(staged.metadata, info.metadata)
        assertEquals("Sample Channel", info.metadata.getString(MediaMetadata.KEY_TITLE))
        assertEquals(base.getString(R.string.stream_cheddar_title), info.metadata.getString(MediaMetadata.KEY_SUBTITLE))
        assertEquals(ExpandedControls::class.java.name, waitFor { shadowOf(base).nextStartedActivity }.component?.className)
        assertEquals(View.VISIBLE, home.castOverlay.visibility)
        // While casting, the local player must not also play.
        assertFalse(home.exoPlayerInstance.playWhenReady)

        // Tapping the overlay with the same media loaded seeks it to 0 instead of loading it again.
        var updates = 0
        // Counts status updates, so the test can wait for the one update the overlay tap causes.
        client.registerCallback(object : RemoteMediaClient.Callback() {
            override fun onStatusUpdated() { updates++ }
        })
        val castCurrent = home.requireView().findViewById<android.widget.TextView>(R.id.cast_current)
        castCurrent.performClick()
        waitFor { updates.takeIf { it == 1 } }
        // The same MediaInfo object and position 0 show a seek to the start, not a new load.
        assertSame(info, client.mediaInfo)
        assertEquals(0L, client.approximateStreamPosition)
        assertEquals(base.getString(R.string.cast_current_stream), castCurrent.text.toString())
        // The tap opens no further activity.
        assertNull(shadowOf(base).nextStartedActivity)

        // Ending the session hides the overlay and clears both loadedCastingData and isCasting.
        castContext.sessionManager.endCurrentSession(true)
        assertEquals(View.GONE, home.castOverlay.visibility)
        assertNull(cast.loadedCastingData)
        assertEquals(false, cast.isCasting.value)
    }

    @Test
    fun screensMadeInLandscapeDuringACastShowTheOverlay() {
        RuntimeEnvironment.setQualifiers("+land")
        // The session starts before launch, so each screen is created while a cast is already
        // running and must show the overlay from the start.
        CastContext.getSharedInstance(RuntimeEnvironment.getApplication()).sessionManager.startSession()
        val base = launchApp().get()
        val home = currentScreen(base) as HomeFragment
        assertEquals(View.VISIBLE, home.castOverlay.visibility)
        // Waits for loaded, initialized sections, so that the selected media is a real stub item.
        val sections = waitFor { home.mediaListViewModel.mediaSectionsList.value?.takeIf { home.mediaListViewModel.initialized } }
        home.mediaListViewModel.selectedMedia = sections.flatMap { it.medias.orEmpty() }.first { it.slug == "fed-holds-rates" }
        home.findNavController().navigate(R.id.action_homeFragment_to_mediaDetailsFragment)
        val details = waitFor { currentScreen(base) as? MediaDetailsFragment }
        assertEquals(View.VISIBLE, details.castOverlay.visibility)
        // Then waits until the details screen has bound its 5 related media.
        waitFor { details.requireView().findViewById<ViewGroup>(R.id.relatedMediaFrame).takeIf { it.childCount == 5 } }
    }
}
