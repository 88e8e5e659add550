/*
 * Checks the rules of MediaListViewModel with FakeRepository standing in for the server. The
 * helpers let each test describe its data as plain id strings: fragment() makes a media from an
 * id, and page() makes a legacy home page from titled id lists. The IO scheduler handler is set to
 * trampoline before each test and reset after it, so repository work runs synchronously. Results
 * that reach the view model through the main looper still wait until idle() drains it. Most tests
 * build the view model directly; the back-stack test uses the activity's own instance.
 */
package tv.vhx.cheddar

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tv.vhx.cheddar.models.Author
import tv.vhx.cheddar.models.HomePageSections
import tv.vhx.cheddar.models.LegacyPage
import tv.vhx.cheddar.models.Media
import tv.vhx.cheddar.models.MediaListSection
import tv.vhx.cheddar.models.Medias
import tv.vhx.cheddar.models.Resource
import tv.vhx.cheddar.repository.MediaRepository
import tv.vhx.cheddar.utility.CheddarApp
import tv.vhx.cheddar.viewmodels.MediaListViewModel
import tv.vhx.fragment.AuthorFragment
import tv.vhx.fragment.LegacyPageFragment
import tv.vhx.fragment.MediaFragment
import java.io.IOException

/** Rules of the home sections and the related-media stack (MediaListViewModel with a fake repository). */
@RunWith(AppTestRunner::class)
class HomeRulesTest {

    /**
     * Puts the one given string into the three identifier slots along with a fixed timestamp, so a
     * test can name a media with a single string that ids() reads back.
     */
    private fun fragment(id: String) = MediaFragment.AsSlugable("Video", id, "2025-01-20T12:00:00Z", id, id,
        null, null, null, null, null, null, null, null, null, null)

    private fun media(id: String) = Media(fragment(id))
    private fun medias(vararg ids: String) = Medias(ids.map { fragment(it) }, null)
    /**
     * Returns null only when the section has no media list at all; an empty list comes back as
     * listOf(), and the assertions below rely on that difference.
     */
    private fun ids(section: MediaListSection) = section.medias?.map { it.id }
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Makes one carousel per (title, ids) pair, keeping their order, and wraps each id in
     * fragment(it); with no pairs the page has an empty content list.
     */
    private fun page(vararg sections: Pair<String, List<String>>) = LegacyPage(LegacyPageFragment("LegacyPage",
        sections.map { (title, ids) ->
            LegacyPageFragment.Content("Content", "Carousel", title, 1, ids.map {
                LegacyPageFragment.Carousel_media("CarouselMedia",
                    LegacyPageFragment.Media("Media", LegacyPageFragment.Media.Fragments(fragment(it))))
            })
        }))

    /**
     * page is a var so a test can change what fetchHomePage returns between loads; with fail set,
     * every fetch gives an IOException error instead of data.
     */
    private inner class FakeRepository(var page: LegacyPage = LegacyPage(null), val fail: Boolean = false) : MediaRepository {
        val relatedSlugs = mutableListOf<String>()
        private fun <T : Any> give(value: T): Single<T> = if (fail) Single.error(IOException()) else Single.just(value)
        override fun fetchSearchMedias(query: String, after: String?) = give(medias())
        override fun fetchTrending() = give(medias("t"))
        override fun fetchCategory(category: String, after: String?, count: Int?) = give(medias())
        override fun fetchBestOf(count: Int, after: String?) = give(medias("b"))
        override fun fetchHomePage() = give(page)
        override fun fetchFlashBriefing() = give(media("f"))
        // The slug is recorded as soon as the Single is built, before anyone subscribes, and it is
        // recorded even when fail is set.
        override fun fetchRelatedMedias(slug: String) = give(medias("r1", "r2")).also { relatedSlugs += slug }
    }

    // The repository's work runs at once; results still reach the view model through the main looper.
    @Before
    fun immediateIo() = RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }

    /**
     * Restores the default schedulers so the trampoline handler cannot carry over into other test
     * classes.
     */
    @After
    fun resetRx() = RxJavaPlugins.reset()

    @Test
    fun homeListIsPostedOnlyOnceAllSixSlotsAreSetAndKeepsUnchangedSlots() {
        val vm = MediaListViewModel(FakeRepository())
        val posted = mutableListOf<List<MediaListSection>>()
        // observeForever hands over any value already set, so the list is cleared next to count
        // only the posts the test causes.
        vm.mediaSectionsList.observeForever { posted += it.toList() }
        posted.clear()
        // Makes one section per HomePageSections value, each holding a media named after that
        // value; the indices below assume the values come in slot order.
        val sections = HomePageSections.values().map { MediaListSection(it.title, listOf(media(it.name))) }
        vm.promoMedia = sections[0]; vm.flashBriefing = sections[1]; vm.topStories = sections[2]
        vm.featuredStories = sections[3]; vm.trendingStories = sections[4]
        vm.createMediaList(); idle()
        // Five of the six slots are set, so nothing may be posted yet.
        assertTrue(posted.isEmpty())
        vm.bestOfStories = sections[5]
        vm.createMediaList(); idle()
        assertEquals(1, posted.size)
        sections.forEachIndexed { i, section -> assertSame(section, posted[0][i]) }
        // Same ids under another title: the slot keeps its section. New ids: the slot is replaced.
        vm.trendingStories = MediaListSection("Other", listOf(media(HomePageSections.TRENDING.name)))
        vm.bestOfStories = MediaListSection(HomePageSections.BEST_OF.title, listOf(media("new")))
        vm.createMediaList(); idle()
        // The trending section has the same ids, so sectionDiff is false and the slot keeps the
        // original object, even though its title changed.
        assertSame(sections[4], posted[1][4])
        assertSame(vm.bestOfStories, posted[1][5])
    }

    /**
     * sectionDiff returns true when sections differ: when the other section is null, when either
     * media list is null, or when the lists have different lengths or orders. Titles are not
     * compared.
     */
    @Test
    fun sectionsDifferByIdsInOrderNotByTitle() {
        val ab = MediaListSection("A", listOf(media("a"), media("b")))
        assertFalse(ab.sectionDiff(MediaListSection("B", listOf(media("a"), media("b")))))
        assertTrue(ab.sectionDiff(null))
        assertTrue(ab.sectionDiff(MediaListSection("A", null)))
        assertTrue(MediaListSection("A", null).sectionDiff(ab))
        assertTrue(ab.sectionDiff(MediaListSection("A", listOf(media("a")))))
        assertTrue(ab.sectionDiff(MediaListSection("A", listOf(media("b"), media("a")))))
    }

    @Test
    fun topAndFeaturedComeFromTheHomePageByTitle() {
        val repository = FakeRepository()
        val vm = MediaListViewModel(repository)
        // Swaps the page the fake serves, then reloads; idle() delivers the result before the
        // assertions run.
        fun load(page: LegacyPage) {
            repository.page = page
            vm.getHomePage(); idle()
        }
        // The titles match regardless of case, so "TOP STORIES" fills top stories and "featured"
        // fills featured.
        load(page("TOP STORIES" to listOf("a", "b"), "featured" to listOf("c")))
        assertEquals(listOf("a", "b") to listOf("c"), ids(vm.topStories) to ids(vm.featuredStories))
        // Fewer than two sections: both start empty, a match still fills its own.
        load(page("Featured" to listOf("d")))
        assertEquals(listOf<String>() to listOf("d"), ids(vm.topStories) to ids(vm.featuredStories))
        // Unknown titles are ignored; with two sections the unmatched one keeps its value.
        load(page("Top Stories" to listOf("e"), "Opinion" to listOf("f")))
        assertEquals(listOf("e") to listOf("d"), ids(vm.topStories) to ids(vm.featuredStories))
        // A page with no sections empties both slots, and they end up as empty lists rather than
        // null.
        load(page())
        assertEquals(listOf<String>() to listOf<String>(), ids(vm.topStories) to ids(vm.featuredStories))
    }

    @Test
    fun promoSlugComesFromRemoteConfigAndAMissingOneIsNoRefreshError() {
        RuntimeEnvironment.getApplication() // creates the app and its remote config
        val vm = MediaListViewModel(FakeRepository())
        fun config(value: String) {
            // The banner setting is a JSON string under promotional_banner; the wait only ends
            // once the defaults task is complete.
            val task = CheddarApp.remoteConfig.setDefaultsAsync(mapOf("promotional_banner" to value))
            waitFor { task.isComplete.takeIf { it } }
        }
        // Three bad values are tried: text that is not valid JSON, an object with no slug, and a
        // slug of only blanks. Each must clear the stale promo.
        for (value in listOf("{not json", "{}", """{"slug":"   "}""")) {
            config(value)
            vm.promoMedia = MediaListSection(HomePageSections.PROMOTIONAL_MEDIA.title, listOf(media("old")))
            vm.getHomePage(refresh = true); idle()
            // Passing value as the assertion message makes a failure name the setting that caused
            // it.
            assertNull(value, vm.promoMedia.medias)
        }
        // A bad or missing promo slug must not be reported as a refresh error.
        assertNull(vm.refreshed.value)
        config("""{"slug":"promo-story"}""")
        vm.getHomePage(refresh = true)
        // With a real slug, the test waits until the promo media arrives instead of relying on one
        // idle().
        assertEquals("promo-story", waitFor { vm.promoMedia.medias }.single().slug)
    }

    @Test
    fun anyFailedRefreshReportsOneErrorAndKeepsTheSections() {
        val vm = MediaListViewModel(FakeRepository(fail = true))
        val before = listOf(vm.flashBriefing, vm.topStories, vm.featuredStories, vm.trendingStories, vm.bestOfStories)
        vm.getHomePage(refresh = true); idle()
        // Every fetch fails, yet exactly one error Resource is posted, carrying this message and
        // false.
        assertEquals(Resource.error("Oops! Refresh Failed", false), vm.refreshed.value)
        before.zip(listOf(vm.flashBriefing, vm.topStories, vm.featuredStories, vm.trendingStories, vm.bestOfStories))
            .forEach { (old, now) -> assertSame(old, now) }
    }

    @Test
    fun backPopsTheRelatedMediaStackAndHomeEmptiesIt() {
        val base = launchApp().get()
        // This is the activity-scoped instance, so the stack changes below are the ones the
        // activity's back handling sees.
        val vm = ViewModelProvider(base).get(MediaListViewModel::class.java)
        val nav = base.findViewById<BottomNavigationView>(R.id.navBar)
        vm.relatedMediaStack.add(media("x"))
        // Leaving home and coming back to it clears the related-media stack.
        nav.selectedItemId = R.id.exploreFragment; idle()
        nav.selectedItemId = R.id.homeFragment; idle()
        assertTrue(vm.relatedMediaStack.isEmpty())
        val (a, b) = media("a") to media("b")
        vm.relatedMediaStack.addAll(listOf(a, b))
        // Back pops the last entry, b, into selectedMedia and leaves [a] on the stack.
        base.onBackPressed()
        assertSame(b, vm.selectedMedia)
        assertEquals(listOf(a), vm.relatedMediaStack)
        vm.relatedMediaStack.clear()
        // Popping an empty stack is a no-op: selectedMedia stays b.
        vm.popRelatedMediaStack()
        assertSame(b, vm.selectedMedia)
    }

    @Test
    fun relatedMediaIsReusedFromTheSelectedMediaOrFetchedForASlug() {
        val repository = FakeRepository()
        val vm = MediaListViewModel(repository)
        val cached = listOf(media("c"))
        vm.selectedMedia = media("s").apply { relatedMedia = cached }
        // The selected media already holds a related list, so that same list object is posted with
        // no fetch.
        vm.getRelatedMedias("s")
        assertSame(cached, vm.relatedMedia.value)
        // An empty related list counts as none cached, so the calls below go to the repository.
        vm.selectedMedia!!.relatedMedia = listOf()
        // A null slug fetches nothing.
        vm.getRelatedMedias(null); idle()
        assertTrue(repository.relatedSlugs.isEmpty())
        vm.getRelatedMedias("s"); idle()
        assertEquals(listOf("s"), repository.relatedSlugs)
        assertEquals(listOf("r1", "r2"), vm.relatedMedia.value!!.map { it.id })
        // The fetched list is also stored on the selected media, so the next call can reuse it.
        assertSame(vm.relatedMedia.value, vm.selectedMedia!!.relatedMedia)
    }

    @Test
    fun bylineJoinsAuthorNames() {
        val vm = MediaListViewModel(FakeRepository())
        fun byline(vararg names: String) = vm.createByline(names.map {
            // Each name must split into at least two words on a space, or the destructuring fails.
            val (first, last) = it.split(" ")
            Author(AuthorFragment("Author", first, last))
        })
        // A null author list gives a null byline and an empty list gives "". Two names are joined
        // with "and"; three get commas plus ", and" before the last.
        assertNull(vm.createByline(null))
        assertEquals("", byline())
        assertEquals("A B", byline("A B"))
        assertEquals("A B and C D", byline("A B", "C D"))
        assertEquals("A B, C D, and E F", byline("A B", "C D", "E F"))
    }

    @Test
    fun singleMediaWithoutSlugFailsAtOnce() {
        val vm = MediaListViewModel(FakeRepository())
        // With no slug, an error Resource is posted at once and selectedMedia stays null.
        vm.getSingleMedia(null)
        assertEquals(Resource.error<Media>("Failed to retrieve media", null), vm.selectedMediaResponse.value)
        assertNull(vm.selectedMedia)
    }
}
