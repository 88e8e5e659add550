/*
 * Opens BaseActivity with media links, as a user's browser would, and checks where navigation
 * lands. A known slug shows that media's details and player, and an unknown slug falls back to the
 * home screen.
 */
package tv.vhx.cheddar

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import tv.vhx.cheddar.views.ui.BaseActivity
import tv.vhx.cheddar.views.ui.MediaDetailsFragment

@RunWith(AppTestRunner::class)
class DeepLinkTest {
    @Test
    fun mediaLinkOpensThatMediaAndAnUnknownSlugGoesHome() {
        val known = openLink("stadium-financing")
        // Waits until the details screen has hidden details_overlay before its title is checked.
        val details = waitFor { (currentScreen(known) as? MediaDetailsFragment)?.takeIf { it.view?.findViewById<View>(R.id.details_overlay)?.visibility == View.GONE } }
        assertEquals("Who Pays for New Stadiums?", details.requireView().findViewById<TextView>(R.id.details_title).text.toString())
        // Its hero video is MP4 only: a progressive source with the MP4 URL.
        val item = details.exoPlayerInstance.currentMediaItem!!.playbackProperties!!
        assertEquals("/video/24.mp4", item.uri.path)
        assertEquals(null, item.mimeType)

        val unknown = openLink("no-such-story")
        waitFor { currentScreen(unknown)?.takeIf { it.javaClass.simpleName == "HomeFragment" } }
    }

    /** A user's link: the VIEW intent the manifest routes to BaseActivity. The link's destination comes first. */
    private fun openLink(slug: String): BaseActivity {
        val activity = Robolectric.buildActivity(BaseActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://news-site.example/media/$slug"))).create()
        // Only create() has run, yet the nav controller already points at the details destination.
        assertEquals(R.id.mediaDetailsFragment, host(activity.get()).navController.currentDestination?.id)
        return activity.start().postCreate(null).resume().visible().get()
    }

    /**
     * The NavHostFragment that holds the app's navigation graph.
     */
    private fun host(base: BaseActivity) = base.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
}
