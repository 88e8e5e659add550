/*
 * Drives the Explore screen end to end under Robolectric: the search bar with its paged results,
 * the category grid with paging, pull-to-refresh and an offline failure, and the shows grid
 * leading to show details and its info dialog. openExplore must run first in every test, since it
 * sets the app, base and nav fields. It launches the app, puts category and show view models on
 * the activity whose repositories fail while the offline flag is set, then selects Explore in the
 * bottom bar. The helpers until, screen, count, scrollTo and pull advance the main looper in 50 ms
 * steps until a condition holds, so each assertion runs on a settled UI.
 */
package tv.vhx.cheddar

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowView
import tv.vhx.cheddar.repository.MediaRepository
import tv.vhx.cheddar.repository.ShowRepository
import tv.vhx.cheddar.service.MediaService
import tv.vhx.cheddar.service.ShowService
import tv.vhx.cheddar.viewmodels.CategoryViewModel
import tv.vhx.cheddar.viewmodels.GenericViewModelFactory
import tv.vhx.cheddar.viewmodels.MediaListViewModel
import tv.vhx.cheddar.viewmodels.SearchViewModel
import tv.vhx.cheddar.viewmodels.ShowViewModel
import tv.vhx.cheddar.views.ui.BaseActivity
import tv.vhx.cheddar.views.ui.ExploreCategoryFragment
import tv.vhx.cheddar.views.ui.ExploreFragment
import tv.vhx.cheddar.views.ui.ExploreShowFragment
import tv.vhx.cheddar.views.ui.ShowDetailsFragment
import tv.vhx.cheddar.views.ui.alertDialogs.ShowInformationDialog
import java.io.IOException
import java.time.Duration

@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExploreTest {
    init {
        // Frames are drawn as on a device, so view animations (the refresh spinner) run to their end.
        ShadowView.setUseRealDrawTraversals(true)
    }

    /**
     * Set by openExplore; after recreate() in the dialog test, app.get() returns the new activity
     * while base still points at the old one.
     */
    private lateinit var app: ActivityController<BaseActivity>
    private lateinit var base: BaseActivity
    /**
     * Taken from the nav host after launch; tests read currentDestination to see where a click or
     * Back led.
     */
    private lateinit var nav: NavController
    /** While set, category and show pages fail as without a network. */
    private var offline = false

    /** Launches the app and opens Explore from the bottom navigation. */
    private fun openExplore(): Fragment {
        app = launchApp()
        base = app.get()
        // These lookups run before Explore opens, so later activity-scoped gets of
        // CategoryViewModel find this instance rather than a fresh one; the test relies on the
        // same for ShowViewModel. The repository delegates every call to MediaService except
        // fetchCategory.
        ViewModelProvider(base, GenericViewModelFactory { CategoryViewModel(object : MediaRepository by MediaService() {
            // offline is read on each call, not when the repository is built, so flipping it
            // mid-test changes only the next fetch: with offline true, the next refresh emits an
            // IOException.
            override fun fetchCategory(category: String, after: String?, count: Int?) =
                if (offline) Single.error(IOException("offline")) else MediaService().fetchCategory(category, after, count)
        }) }).get(CategoryViewModel::class.java)
        ViewModelProvider(base, GenericViewModelFactory { ShowViewModel(object : ShowRepository by ShowService() {
            override fun fetchShow(slug: String, after: String?, first: Int) =
                if (offline) Single.error(IOException("offline")) else ShowService().fetchShow(slug, after, first)
        }) }).get(ShowViewModel::class.java)
        // The nav host must exist once launchApp returns; the !! fails the test otherwise.
        nav = NavHostFragment.findNavController(base.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!)
        // Setting selectedItemId acts like a tap on the Explore tab.
        base.findViewById<BottomNavigationView>(R.id.navBar).selectedItemId = R.id.exploreFragment
        return screen<ExploreFragment>()
    }

    /**
     * takeIf yields null for any other screen, or for a T that is not yet resumed, so the wait
     * continues until the right fragment is active.
     */
    private inline fun <reified T : Fragment> screen(): T = until {
        currentScreen(base)?.takeIf { it is T && it.isResumed } as T?
    }

    /** Idles the main looper with its clock moving (frames, animations) until [get] gives a value. */
    private fun <T> until(get: () -> T?): T = waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); get() }

    /**
     * Reads only the rows laid out as children, not every adapter item, so titles(list)[0] is the
     * first visible row.
     */
    private fun titles(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }

    /**
     * Waits for exactly n items: count(list, 17) keeps idling after the first page of 10 until the
     * second page brings the total to 17.
     */
    private fun count(list: RecyclerView, n: Int) = until { list.adapter!!.itemCount.takeIf { it == n } }

    /** Flings the list to a row, the last by default (the scroll state changes, as with a finger). */
    private fun scrollTo(list: RecyclerView, row: Int = list.adapter!!.itemCount - 1) {
        // A smooth scroll passes through the settling state on its way to idle; in the tests below
        // this is what brings the next page (10 to 17, 10 to 20).
        list.smoothScrollToPosition(row)
        // The list counts as a value only once idle; takeIf gives null while it is still
        // scrolling, so until keeps going.
        until { list.takeIf { it.scrollState == RecyclerView.SCROLL_STATE_IDLE } }
    }

    /** Pulls the list down with a finger and lets go. */
    private fun pull(layout: SwipeRefreshLayout) {
        // One down time is kept for the whole gesture, so every event belongs to the same touch
        // stream.
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float) = layout.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 100f, y, 0))
        touch(MotionEvent.ACTION_DOWN, 10f)
        // Ten moves of 60 px take the finger from y=10 to y=610, a drag of 600 px.
        for (step in 1..10) touch(MotionEvent.ACTION_MOVE, 10f + step * 60)
        // Lifting at the last move's y leaves no jump between the final MOVE and the UP.
        touch(MotionEvent.ACTION_UP, 610f)
        // The spinner's animation runs as frames are drawn; its end starts the refresh.
        until { layout.takeUnless { it.isRefreshing } }
    }

    @Test
    fun searchShowsPagedResultsAndCancelRestoresTabs() {
        val root = openExplore().requireView()
        val bar = root.findViewById<EditText>(R.id.search)
        val list = root.findViewById<RecyclerView>(R.id.search_recycler)
        val results = ViewModelProvider(base).get(SearchViewModel::class.java).searchResults
        // Focusing the bar alone switches into search mode, as the three checks below show.
        bar.requestFocus()
        assertEquals(View.GONE, base.findViewById<View>(R.id.navBar).visibility)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.search_results).visibility)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.cancel).visibility)
        // A blank query is ignored: no search, nothing listed.
        bar.setText("   ")
        bar.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // One idle step, so any result the blank query might have produced would be in place
        // before the check.
        until { Unit }
        assertNull(results.value)
        bar.setText("the")
        bar.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // The first page holds 10 results; scrolling to the end below loads the other 7.
        count(list, 10)
        assertEquals("Morning Briefing: Markets Open Higher", titles(list)[0])
        scrollTo(list)
        count(list, 17)
        // The server's 17 matches, each once.
        assertEquals(17, results.value!!.map { it.id }.toSet().size)
        // Each result contains "the" in its title or description, ignoring case.
        assertTrue(results.value!!.all { "${it.title}\n${it.description}".lowercase().contains("the") })
        assertEquals("solar-eclipse-guide", results.value!!.last().slug)

        // Back while searching cancels; after a second search session, Cancel then Back leaves Explore.
        base.onBackPressed()
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.pager).visibility)
        assertEquals(View.INVISIBLE, root.findViewById<View>(R.id.search_results).visibility)
        assertEquals(R.id.exploreFragment, nav.currentDestination!!.id)
        bar.requestFocus()
        // Cancel must clear the query, the results and the list, and bring back the header and the
        // bottom bar.
        root.findViewById<View>(R.id.cancel).performClick()
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.header).visibility)
        assertEquals(View.VISIBLE, base.findViewById<View>(R.id.navBar).visibility)
        assertEquals("", bar.text.toString())
        assertNull(results.value)
        count(list, 0)
        // With search closed, Back leaves Explore and goes Home.
        base.onBackPressed()
        until { nav.currentDestination!!.takeIf { it.id == R.id.homeFragment } }
    }

    @Test
    fun categoryButtonsLoadPagedGridThatRefreshesAndOpensDetails() {
        val explore = openExplore()
        // The category page is a child fragment of Explore; its view holds both the category
        // buttons and the grid.
        val page = explore.childFragmentManager.fragments.first { it is ExploreCategoryFragment }.requireView()
        val grid = page.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(2, (grid.layoutManager as GridLayoutManager).spanCount)
        // Best Of is chosen at first: the six medias tagged bestof.
        count(grid, 6)
        assertEquals(listOf("Inside the Newsroom: How We Cover the Day", "The Election Map, Explained"), titles(grid).take(2))
        page.findViewById<View>(R.id.category_the_latest).performClick()
        // The Latest pages by 10: scrolling to the end makes 20, and a refresh resets the grid to
        // the first 10.
        count(grid, 10)
        scrollTo(grid)
        count(grid, 20)
        // Scrolled back to the top first, since a SwipeRefreshLayout only starts a pull while its
        // list is at the start.
        scrollTo(grid, 0)
        pull(page.findViewById(R.id.swipeRefresh))
        count(grid, 10)
        assertEquals(false, page.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing)
        // A failed refresh keeps the list and says so.
        offline = true
        pull(page.findViewById(R.id.swipeRefresh))
        assertEquals("Oops! Refresh Failed", ShadowToast.getTextOfLatestToast())
        // Still 10: the rows loaded before the failure are kept.
        count(grid, 10)
        // Reset before the next fetch, because the flag is read on every call.
        offline = false
        page.findViewById<View>(R.id.category_business).performClick()
        count(grid, 10)
        assertEquals("Central Bank Holds Rates Steady", titles(grid)[1])
        // The second row opens media details; the slug check shows the click set selectedMedia on
        // the activity-scoped MediaListViewModel.
        grid.getChildAt(1).performClick()
        until { nav.currentDestination!!.takeIf { it.id == R.id.mediaDetailsFragment } }
        assertEquals("fed-holds-rates", ViewModelProvider(base).get(MediaListViewModel::class.java).selectedMedia!!.slug)
    }

    @Test
    fun showsGridOpensShowDetailsWithEpisodesRefreshAndInfo() {
        val explore = openExplore()
        // Tab index 1 is the second tab; selecting it creates the ExploreShowFragment looked up
        // next.
        explore.requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        // The show page's root view is itself the grid.
        val grid = explore.childFragmentManager.fragments.first { it is ExploreShowFragment }.requireView() as RecyclerView
        count(grid, 4)
        assertEquals(listOf("Opening Bell", "Tech Check"), titles(grid).take(2))
        grid.getChildAt(1).performClick()
        val show = screen<ShowDetailsFragment>()
        val details = show.requireView()
        assertEquals("Tech Check", details.findViewById<TextView>(R.id.header).text.toString())
        val episodes = details.findViewById<RecyclerView>(R.id.recyclerView)
        count(episodes, 4)
        assertEquals(listOf("Chip Shortage Eases as Factories Catch Up", "AI Tutors Arrive in Classrooms"), titles(episodes).take(2))
        val shows = ViewModelProvider(base).get(ShowViewModel::class.java)
        // Kept so a refreshed list can be told apart: the wait below needs a new list object, not
        // just 4 items again.
        val before = shows.episodes.value
        pull(details.findViewById(R.id.swipeRefresh))
        until { shows.episodes.value?.takeIf { it !== before && it.size == 4 } }
        offline = true
        pull(details.findViewById(R.id.swipeRefresh))
        assertEquals("Oops! Refresh Failed", ShadowToast.getTextOfLatestToast())
        offline = false

        details.findViewById<View>(R.id.show_info).performClick()
        // The dialog is found by its tag in the show fragment's parent manager; requireDialog
        // throws if the fragment has no dialog yet.
        val dialog = until { show.parentFragmentManager.findFragmentByTag("Show Info Dialog") as DialogFragment? }.requireDialog()
        assertEquals("Tech Check", dialog.findViewById<TextView>(R.id.show_title).text.toString())
        assertEquals("What's new in technology and why it matters.", dialog.findViewById<TextView>(R.id.show_description).text.toString())
        // Waits until the show image has loaded as a bitmap.
        until { dialog.findViewById<ImageView>(R.id.show_image).drawable as? BitmapDrawable }
        // The system rebuilds the open dialog, as after a rotation.
        app.recreate()
        // After recreation the dialog must be back, as a ShowInformationDialog, on the new
        // activity's current screen.
        until { currentScreen(app.get())?.parentFragmentManager?.findFragmentByTag("Show Info Dialog") as? ShowInformationDialog }
    }
}
