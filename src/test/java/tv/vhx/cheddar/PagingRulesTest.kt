/*
 * Checks when the app's paged lists fetch another page, and how the cursor, the requested count
 * and the loading flags change on the way. Every repository call made through `media` or the show
 * overrides goes through `record`, which appends a "query-or-slug cursor [count]" string to
 * `calls` before any network work. The assertions compare that log against the expected requests,
 * so a skipped fetch shows up as a missing entry. Setting `fail` turns later requests into
 * `IOException` errors while still logging them. The view models' LiveData is read through
 * `waitFor` before each check.
 */
package tv.vhx.cheddar

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import tv.vhx.cheddar.models.Media
import tv.vhx.cheddar.models.Medias
import tv.vhx.cheddar.repository.MediaRepository
import tv.vhx.cheddar.repository.ShowRepository
import tv.vhx.cheddar.service.MediaService
import tv.vhx.cheddar.service.ShowService
import tv.vhx.cheddar.utility.InfiniteScrollListener
import tv.vhx.cheddar.utility.MediaClickHandler
import tv.vhx.cheddar.viewmodels.CategoryViewModel
import tv.vhx.cheddar.viewmodels.SearchViewModel
import tv.vhx.cheddar.viewmodels.ShowViewModel
import tv.vhx.cheddar.views.epoxy.controllers.PagedGridEpoxyController
import tv.vhx.cheddar.views.epoxy.controllers.SearchController
import java.io.IOException

/** The paging rules of Explore's lists, on the app's view models over the stub API (requests are recorded). */
@RunWith(AppTestRunner::class)
class PagingRulesTest {
    /**
     * The Robolectric application, needed only to build the `LinearLayoutManager` in the scroll
     * test.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new test instance for each test method, so this log starts empty in every
     * test.
     */
    private val calls = mutableListOf<String>()
    /**
     * When true, `record` still logs the call but never invokes the real service.
     */
    private var fail = false
    /**
     * A handler that does nothing; the controllers only need one to be constructed.
     */
    private val clicks = object : MediaClickHandler { override fun onMediaDetailsClicked(position: Int, mediaSelected: Media?) {} }

    /**
     * The call is logged before `fail` is checked, so failed requests count in `calls` too. `real`
     * is a lambda, so the service is contacted only on the success path.
     */
    private fun <T> record(call: String, real: () -> Single<T>): Single<T> {
        calls += call
        return if (fail) Single.error(IOException("offline")) else real()
    }

    /**
     * Delegates every `MediaRepository` member to a `MediaService` and overrides only search and
     * category fetches, so only those two are logged.
     */
    private val media = object : MediaRepository by MediaService() {
        // A null cursor prints as "null", so a first search page for "the" logs "the null".
        override fun fetchSearchMedias(query: String, after: String?) = record("$query $after") { MediaService().fetchSearchMedias(query, after) }
        // `count` reaches the service but is left out of the logged string.
        override fun fetchCategory(category: String, after: String?, count: Int?) = record("$category $after") { MediaService().fetchCategory(category, after, count) }
    }

    @Test
    fun infiniteScrollLoadsWithinThreeOfTheEndWhenIdleWithMorePages() {
        // With 20 items, position 16 is still too far from the end for a load; the test moves to
        // 17 for every later case.
        var last = 16
        // Overrides the last visible position so the listener reads the mutable `last` instead of
        // real layout state.
        val rows = object : LinearLayoutManager(context) { override fun findLastVisibleItemPosition() = last }
        val grid = PagedGridEpoxyController(clicks)
        val search = SearchController(clicks)
        // Arguments as the test name reads them: layout, item count, currently loading, more pages
        // available, controller.
        assertFalse(InfiniteScrollListener.infiniteScrollListener(rows, 20, false, true, grid))
        last = 17
        // Refused because a load is already running; 58 is refused because there are no more
        // pages, and 59 because the item count is null.
        assertFalse(InfiniteScrollListener.infiniteScrollListener(rows, 20, true, true, grid))
        assertFalse(InfiniteScrollListener.infiniteScrollListener(rows, 20, false, false, grid))
        assertFalse(InfiniteScrollListener.infiniteScrollListener(rows, null, false, true, grid))
        // None of the refused calls set the grid's loading flag.
        assertFalse(grid.loadingMore)
        // The search controller is allowed to load, yet its `loadingMore` stays false; only the
        // paged grid has the flag raised (63–64).
        assertTrue(InfiniteScrollListener.infiniteScrollListener(rows, 20, false, true, search))
        assertFalse(search.loadingMore)
        assertTrue(InfiniteScrollListener.infiniteScrollListener(rows, 20, false, true, grid))
        assertTrue(grid.loadingMore)
    }

    @Test
    fun showEpisodesPageElevenThenTenAndSkipWhileLoadingOrAtTheEnd() {
        // Pages of two, so that Tech Check's four episodes take two pages; the count asked is recorded.
        val vm = ShowViewModel(object : ShowRepository by ShowService() {
            // Logs the count the view model asked for but always requests 2 per page, so the four
            // episodes take exactly two pages.
            override fun fetchShow(slug: String, after: String?, first: Int) = record("$slug $after $first") { ShowService().fetchShow(slug, after, 2) }
        })
        vm.fetchShows()
        waitFor { vm.shows.value }
        vm.selectShow(1)
        vm.fetchEpisodes(vm.selectedShow!!.slug)
        vm.fetchEpisodes(vm.selectedShow!!.slug)
        val firstPage = waitFor { vm.episodes.value }
        // The first page asks for 11 items and has no cursor.
        assertEquals(listOf("tech-check null 11"), calls)
        vm.fetchEpisodes("tech-check")
        // The second page adds two more episodes, giving 4.
        waitFor { vm.episodes.value?.takeIf { it.size == 4 } }
        // Same list object as after page one, so the next page is added into the existing list
        // rather than swapped for a new one.
        assertSame(firstPage, vm.episodes.value)
        // With no pages left, this fetch makes no request, so the count stays at 2.
        vm.fetchEpisodes("tech-check")
        assertEquals(2, calls.size)
        // A later page asks for 10 and carries a non-null cursor.
        assertTrue(calls[1].matches(Regex("tech-check \\S+ 10")))
        // refresh starts over with the count kept, and does not clear loadingMore.
        vm.refresh()
        // `refresh` reloads from the first page, so the list falls back to 2.
        waitFor { vm.episodes.value?.takeIf { it.size == 2 } }
        // The cursor is reset but the count of 10 is kept.
        assertEquals("tech-check null 10", calls[2])
        vm.loadingMore = true
        // While `loadingMore` is true, `refresh` makes no request.
        vm.refresh()
        assertEquals(3, calls.size)
        vm.selectShow(3)
        // Selecting another show clears the episodes at once.
        assertNull(vm.episodes.value)
        vm.fetchEpisodes(vm.selectedShow!!.slug)
        // The new show's first page asks for 11 again.
        assertEquals("culture-desk null 11", calls[3])
    }

    @Test
    fun categoryCursorClearsOnlyForAnotherRawNameAndErrorsClearTheList() {
        // Uses the logging `media` repository, so each category page appears in `calls`.
        val vm = CategoryViewModel(media)
        // Runs the call, then waits until `loadingMore` drops; `takeUnless` yields null while a
        // load is still running.
        fun load(call: () -> Unit) { call(); waitFor { vm.takeUnless { it.loadingMore } } }
        load { vm.getCategoryContent() }
        // With no name given, the category is the one shown here.
        assertEquals("best of", vm.previousCategory)
        load { vm.getCategoryContent("the latest") }
        // The cursor returned with "the latest"'s first page.
        val second = vm.after!!
        // The second `fetchMore` is dropped while the first is loading, so one entry is logged for
        // both.
        load { vm.fetchMore(); vm.fetchMore() }
        assertEquals(listOf("best of null", "the latest null", "the latest $second"), calls)
        // Ten items from the first page plus ten from the second.
        assertEquals(20, vm.categoryMedia.value!!.size)
        // The same name in lowercase keeps the cursor (page 3 replaces the list); another spelling clears it.
        val third = vm.after!!
        load { vm.getCategoryContent("the latest") }
        // This load fetched page 3 with the kept cursor and replaced the list, so it holds 10
        // rather than 30.
        assertEquals(10, vm.categoryMedia.value!!.size)
        load { vm.getCategoryContent("The Latest") }
        // The same-spelled request used cursor `third`; the differently capitalized name started
        // from null.
        assertEquals(listOf("the latest $third", "The Latest null"), calls.takeLast(2))
        fail = true
        // `fail` is set, so the refresh request errors out.
        vm.refresh()
        // The refresh result is delivered as an event whose `data` is false on failure.
        assertEquals(false, waitFor { vm.refreshed.value }.data)
        // A failed refresh leaves the existing list in place.
        assertEquals(10, vm.categoryMedia.value!!.size)
        // The failed refresh leaves paging free to load the next page.
        assertFalse(vm.loadingMore)
        // `fail` is still set, so the new category's first page fails.
        load { vm.getCategoryContent("Sports") }
        // On that failure the list becomes null, not empty.
        assertNull(vm.categoryMedia.value)
    }

    @Test
    fun searchMoreNeedsAQueryAndNoLoadAndAFailedSearchListsNothing() {
        val vm = SearchViewModel(media)
        // With no query searched yet, asking for more sends nothing.
        vm.searchMoreMedia()
        assertEquals(emptyList<String>(), calls)
        fail = true
        vm.searchMedia("the")
        // A failed search publishes an empty list rather than null.
        assertEquals(emptyList<Media>(), waitFor { vm.searchResults.value })
        fail = false
        vm.searchMedia("the")
        // Sent while the new search is still loading, so it is dropped; the two logged calls are
        // the failed search and this new one.
        vm.searchMoreMedia()
        // One page of 10 results.
        waitFor { vm.searchResults.value?.takeIf { it.size == 10 } }
        assertEquals(listOf("the null", "the null"), calls)
    }

    @Test
    fun aPageStillLoadingForTheOldQueryOrShowIsDropped() {
        // The page asked for while [late] is set answers only when the test completes it.
        var late: SingleSubject<Medias>? = null
        val search = SearchViewModel(object : MediaRepository by MediaService() {
            // Reads `late` at request time: while it is set, the request waits on the subject
            // until the test completes it.
            override fun fetchSearchMedias(query: String, after: String?) = late ?: MediaService().fetchSearchMedias(query, after)
        })
        search.searchMedia("the")
        waitFor { search.searchResults.value?.takeIf { !search.loadingMore } }
        // Only the `searchMoreMedia` call below sees the pending subject; `late` is cleared right
        // after, so later requests reach the service.
        val oldPage = SingleSubject.create<Medias>().also { late = it }
        search.searchMoreMedia()
        late = null
        // Waits until the view model has subscribed to the pending page.
        waitFor { oldPage.takeIf { it.hasObservers() } }
        search.searchMedia("eclipse")
        // The new query's results, loaded while the old page is still pending.
        val results = waitFor { search.searchResults.value?.takeIf { !search.loadingMore } }.map { it.slug }
        // Completes the old request with a real page of "the" results.
        oldPage.onSuccess(MediaService().fetchSearchMedias("the", search.after).blockingGet())
        waitFor { Unit }
        // The late page for the old query left the results unchanged.
        assertEquals(results, search.searchResults.value!!.map { it.slug })

        val shows = ShowViewModel(object : ShowRepository by ShowService() {
            override fun fetchShow(slug: String, after: String?, first: Int) = late ?: ShowService().fetchShow(slug, after, first)
        })
        shows.fetchShows()
        waitFor { shows.shows.value }
        shows.selectShow(1)
        // The tech-check episode request will wait on this subject.
        val oldShow = SingleSubject.create<Medias>().also { late = it }
        shows.fetchEpisodes(shows.selectedShow!!.slug)
        late = null
        waitFor { oldShow.takeIf { it.hasObservers() } }
        // Switching shows while tech-check's episodes are still pending.
        shows.selectShow(3)
        shows.fetchEpisodes(shows.selectedShow!!.slug)
        val episodes = waitFor { shows.episodes.value }.map { it.slug }
        // Delivers a tech-check page after the switch to show 3.
        oldShow.onSuccess(ShowService().fetchShow("tech-check", null, 11).blockingGet())
        waitFor { Unit }
        // The other show's episodes are unchanged by the late page.
        assertEquals(episodes, shows.episodes.value!!.map { it.slug })
    }
}
