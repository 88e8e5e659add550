/*
 * Checks app start-up and navigation: the launcher activity hands off to BaseActivity and
 * finishes, and each bottom-navigation item leads to its destination.
 */
package tv.vhx.cheddar

import android.content.Intent
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import tv.vhx.cheddar.views.ui.BaseActivity
import tv.vhx.cheddar.views.ui.MainActivity

@RunWith(AppTestRunner::class)
class LaunchTest {
    @Test
    fun launcherFetchesConfigThenOpensBaseActivity() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The block yields null until MainActivity has started another activity, so next is the
        // first intent it launched.
        val next: Intent = waitFor { shadowOf(main.get()).nextStartedActivity }
        assertEquals(BaseActivity::class.java.name, next.component?.className)
        assertTrue(main.get().isFinishing)
    }

    @Test
    fun bottomNavigationSwitchesDestinations() {
        val base = launchApp().get()
        val nav = base.findViewById<BottomNavigationView>(R.id.navBar)
        val host = base.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val navController = androidx.navigation.fragment.NavHostFragment.findNavController(host)
        // For You with no saved interests opens the interest selector.
        val expected = mapOf(R.id.exploreFragment to R.id.exploreFragment, R.id.forYouFragment to R.id.forYouSelectorFragment,
            R.id.profileFragment to R.id.profileFragment, R.id.homeFragment to R.id.homeFragment)
        // mapOf keeps insertion order, so Home is chosen last. Each selection waits until the
        // controller reaches the expected destination.
        for ((item, destination) in expected) {
            nav.selectedItemId = item
            waitFor { navController.currentDestination?.takeIf { it.id == destination } }
        }
    }
}
