/*
 * Drives the For You tab through the running app, first the interest selector and then the feed.
 * openForYou taps the tab and waits for whichever destination the caller expects. The selector
 * test adds two shows and a category, drags to reorder, removes one and taps Done, checking all
 * three lists and the saved order after each step. The feed test checks one header plus
 * for_you_item_count media per interest, then the error view and its refresh for an interest that
 * fails to load.
 */
package tv.vhx.cheddar

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tv.vhx.cheddar.utility.CheddarApp
import tv.vhx.cheddar.utility.PreferenceHelper
import tv.vhx.cheddar.views.epoxy.models.HeaderModelEpoxy_
import tv.vhx.cheddar.views.ui.BaseActivity

@RunWith(AppTestRunner::class)
class ForYouTest {

    private fun openForYou(base: BaseActivity, destination: Int): NavController {
        val host = base.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val navController = NavHostFragment.findNavController(host)
        base.findViewById<BottomNavigationView>(R.id.navBar).selectedItemId = R.id.forYouFragment
        waitFor { navController.currentDestination?.takeIf { it.id == destination } }
        return navController
    }

    private fun titles(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }

    private fun row(list: RecyclerView, title: String) = list.getChildAt(titles(list).indexOf(title))

    /** Drags the first row by its handle two rows down (a swap per row, a layout between the swaps). */
    private fun dragFirstRowToTheEnd(list: RecyclerView) {
        // Rows are measured from the first row's centre, with y = height × (0.5 + rows); for a
        // height of 100 the events land at y 50, 60, 170 and 270, that is inside rows 0, 0, 1 and
        // 2.
        val height = list.getChildAt(0).height.toFloat()
        val now = SystemClock.uptimeMillis()
        fun touch(action: Int, rows: Float) =
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10f, height * (0.5f + rows), 0))
        touch(MotionEvent.ACTION_DOWN, 0f)
        // A small move first, then a jump of more than one row, which makes the first swap.
        touch(MotionEvent.ACTION_MOVE, 0.1f)
        touch(MotionEvent.ACTION_MOVE, 1.2f)
        waitFor { true }
        // At the list's end the helper keeps trying to scroll while the finger is down: lift it at once.
        touch(MotionEvent.ACTION_MOVE, 2.2f)
        touch(MotionEvent.ACTION_UP, 2.2f)
        waitFor { true }
    }

    @Test
    fun selectorAddsReordersAndRemovesInterestsThenDoneSavesThem() {
        val base = launchApp().get()
        val navController = openForYou(base, R.id.forYouSelectorFragment)
        val done = base.findViewById<Button>(R.id.done)
        val selected = base.findViewById<RecyclerView>(R.id.selected_items)
        val shows = base.findViewById<RecyclerView>(R.id.shows_items)
        val categories = base.findViewById<RecyclerView>(R.id.categories_items)
        assertFalse(done.isEnabled)
        waitFor { titles(shows).takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Opening Bell", "Tech Check", "Capitol Report", "Culture Desk"), titles(shows))
        assertEquals(8, categories.childCount)

        // Each add is followed by a wait, so all three lists update before the next row is looked
        // up by its title.
        for ((list, title) in listOf(shows to "Tech Check", categories to "Business", shows to "Opening Bell")) {
            row(list, title).findViewById<View>(R.id.addToSelected).performClick()
            waitFor { true }
        }
        assertEquals(listOf("Tech Check", "Business", "Opening Bell"), titles(selected))
        // Added shows leave the show list, and the added category leaves the category list.
        assertEquals(listOf("Capitol Report", "Culture Desk"), titles(shows))
        assertFalse("Business" in titles(categories))
        assertTrue(done.isEnabled)

        dragFirstRowToTheEnd(selected)
        // Tech Check moved from first to last, and the new order is saved at once, before Done.
        assertEquals(listOf("Business", "Opening Bell", "Tech Check"), titles(selected))
        assertEquals(titles(selected), PreferenceHelper.getForYouList())

        // Removing a category returns it to the category list.
        row(selected, "Business").findViewById<View>(R.id.removeFromSelected).performClick()
        waitFor { true }
        assertEquals(listOf("Opening Bell", "Tech Check"), titles(selected))
        assertTrue("Business" in titles(categories))

        done.performClick()
        waitFor { navController.currentDestination?.takeIf { it.id == R.id.forYouFragment } }
        assertEquals(listOf("Opening Bell", "Tech Check"), PreferenceHelper.getForYouList())
    }

    @Test
    fun feedHasOneSectionPerInterestAndAnErrorViewWithRefresh() {
        // Interests are saved before launch, so the tab opens straight on the feed.
        RuntimeEnvironment.getApplication()
        PreferenceHelper.setForYouList(mutableListOf("Business", "Tech Check"))
        var base = launchApp().get()
        openForYou(base, R.id.forYouFragment)
        // The per-interest count comes from remote config, so the expected size is computed: with
        // a count of 5 it is 2 headers + 10 media = 12 models.
        val count = CheddarApp.remoteConfig.getLong("for_you_item_count").toInt()
        val adapter = base.findViewById<RecyclerView>(R.id.for_you_recycler).adapter as EpoxyControllerAdapter
        val sections = waitFor {
            adapter.copyOfModels.takeIf { it.size == 2 + 2 * count }
        }
        val items = List(count) { "media" }
        // Every model that is not a header maps to "media", so the expected list reads: header,
        // count media, header, count media.
        assertEquals(listOf("Business") + items + "Tech Check" + items, sections.map { (it as? HeaderModelEpoxy_)?.header() ?: "media" })

        // A saved interest that is no longer among the offered shows: loading it fails.
        PreferenceHelper.setForYouList(mutableListOf("Game Day"))
        // Relaunched so the feed is built from the newly saved interest.
        base = launchApp().get()
        openForYou(base, R.id.forYouFragment)
        val error = base.findViewById<View>(R.id.error_view)
        waitFor { error.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(base.getString(R.string.for_you_error), base.findViewById<TextView>(R.id.error_message).text.toString())
        base.findViewById<View>(R.id.refresh_button).performClick()
        // Refresh hides the error and shows the skeleton at once; the load then fails again and
        // the error comes back.
        assertEquals(View.GONE, error.visibility)
        assertEquals(View.VISIBLE, base.findViewById<View>(R.id.skeleton_layout).visibility)
        waitFor { error.takeIf { it.visibility == View.VISIBLE } }
    }
}
