/*
 * Builds each screen's Epoxy controller from stub API data and compares the models it hands its
 * adapter. describe() reduces each model to a string of kind, id and a distinguishing field such
 * as the thumbnail or span. The square, grid and id helpers build the expected strings the same
 * way, so the ids must match the ids Epoxy derives from the same keys. One test also creates and
 * binds real rows through the adapter to check the visible texts.
 */
package tv.vhx.cheddar

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.TypedEpoxyController
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tv.vhx.cheddar.models.HomePageSections
import tv.vhx.cheddar.models.Media
import tv.vhx.cheddar.models.MediaListSection
import tv.vhx.cheddar.service.MediaService
import tv.vhx.cheddar.service.ShowService
import tv.vhx.cheddar.utility.CheddarApp
import tv.vhx.cheddar.utility.MediaClickHandler
import tv.vhx.cheddar.views.epoxy.controllers.ForYouEpoxyController
import tv.vhx.cheddar.views.epoxy.controllers.MediaEpoxyController
import tv.vhx.cheddar.views.epoxy.controllers.PagedGridEpoxyController
import tv.vhx.cheddar.views.epoxy.controllers.SearchController
import tv.vhx.cheddar.views.epoxy.controllers.ShowsEpoxyController
import tv.vhx.cheddar.views.epoxy.models.CategoryModelEpoxy_
import tv.vhx.cheddar.views.epoxy.models.FeaturedModelEpoxy_
import tv.vhx.cheddar.views.epoxy.models.FlashBriefingModelEpoxy_
import tv.vhx.cheddar.views.epoxy.models.HeaderModelEpoxy_
import tv.vhx.cheddar.views.epoxy.models.LoadingModelEpoxy_
import tv.vhx.cheddar.views.epoxy.models.MediaModelEpoxy_
import tv.vhx.cheddar.views.epoxy.models.PromoBannerModelEpoxy_
import tv.vhx.cheddar.views.epoxy.models.ShowMostRecentModelEpoxy_
import tv.vhx.cheddar.views.epoxy.models.ShowsModelEpoxy_

/** The models the screens' Epoxy controllers build from stub API data, and a bound row. */
@RunWith(AppTestRunner::class)
class EpoxyControllersTest {
    private val service = MediaService()
    /**
     * A click handler that does nothing, since these tests never tap.
     */
    private val clicks = object : MediaClickHandler {
        override fun onMediaDetailsClicked(position: Int, mediaSelected: Media?) {}
    }

    @Before
    fun startApp() {
        // Creates the app before the services and CheddarApp.remoteConfig are used.
        RuntimeEnvironment.getApplication()
    }

    @Test
    fun homeControllerDropsABlankBannerAndEmptySectionsAndShowsOneBriefing() {
        val promo = Media.fetch("promo-story").blockingGet()
        val flash = service.fetchFlashBriefing().blockingGet()
        // The banner config names promo-story but gives it a blank URL. Waiting for the defaults
        // task makes sure the controller reads this config.
        val blankUrl = CheddarApp.remoteConfig.setDefaultsAsync(mapOf("promotional_banner" to "{\"slug\":\"promo-story\",\"bannerUrl\":\" \"}"))
        waitFor { blankUrl.takeIf { it.isComplete } }
        val sections = arrayOf(section(HomePageSections.PROMOTIONAL_MEDIA, listOf(promo)),
            section(HomePageSections.FLASH_BRIEFING, listOf(flash, promo)), section(HomePageSections.BEST_OF, listOf()))
        // Only one flash model remains. The blank banner is dropped, the briefing section shows
        // just its first media and no header, and the empty best-of section adds nothing.
        assertEquals(listOf("flash ${id(flash.id)}"), build(MediaEpoxyController(clicks).apply { setData(sections) }))
    }

    @Test
    fun forYouControllerSkipsAnEmptyInterest() {
        val show = ShowService().fetchShow("tech-check", null, 2).blockingGet().media
        val sections = linkedMapOf("Science" to listOf(), "Tech Check" to show)
        // The empty Science interest adds nothing. Tech Check gives a header keyed by its title,
        // then one square per media.
        assertEquals(listOf("header ${id("Tech Check")} Tech Check") + show.map { square(it) },
            build(ForYouEpoxyController(clicks).apply { setData(sections) }))
    }

    @Test
    fun exploreControllersBuildGridsSearchRowsAndTheLoader() {
        val episodes = ShowService().fetchShow("tech-check", null, 11).blockingGet().media
        val category = service.fetchCategory("Sports", null, 3).blockingGet().media
        val found = service.fetchSearchMedias("briefing").blockingGet().media
        val shows = ShowService().fetchShows().blockingGet().showsList
        val loader = "loader ${id("loader")} span 2"
        // With enlargeFirst, the first episode is a most-recent model spanning 2 columns and the
        // rest are 1-column grid cells. loadingMore appends a 2-column loader.
        assertEquals(listOf("most recent ${id(episodes[0].id)} ${episodes[0].filmThumbnail} span 2") +
            episodes.drop(1).map { grid(it) } + loader,
            build(PagedGridEpoxyController(clicks, enlargeFirst = true).apply { medias = episodes; loadingMore = true }))
        // Without either flag, the controller gives only grid cells and no loader.
        assertEquals(category.map { grid(it) }, build(PagedGridEpoxyController(clicks).apply { medias = category }))
        // Search rows are squares, and the search loader spans 1 column.
        assertEquals(found.map { square(it) } + "loader ${id("loader")} span 1",
            build(SearchController(clicks).apply { medias = found; loadingMore = true }))
        assertEquals(shows.map { "show ${id(it.id)} ${it.title} ${it.squareThumbnail}" },
            build(ShowsEpoxyController(object : ShowsEpoxyController.ShowControllerCallbacks {
                override fun showClicked(position: Int) {}
            }).apply { this.shows = shows }))
    }

    /** fed-holds-rates has a 74 s hero video; chip-shortage-eases has none, so its duration is "". */
    @Test
    fun boundRowShowsTitleDateDurationAndPlaceholderAndHidesAnEmptyDuration() {
        val top = service.fetchHomePage().blockingGet().contents[0].media
        val controller = MediaEpoxyController(clicks).apply { setData(arrayOf(section(HomePageSections.TOP_STORIES, top))) }
        // Runs the model build posted by setData, so the adapter has items.
        shadowOf(Looper.getMainLooper()).idle()
        val adapter = controller.adapter
        val parent = FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        // One holder of the first row's view type is made in a themed parent and rebound for both
        // rows.
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        val row = holder.itemView
        // The 74 s video shows as 1:14. The media without a hero video gets an INVISIBLE duration
        // holder, which keeps its space in the layout.
        for ((position, slug, duration, visibility) in listOf(Row(0, "fed-holds-rates", "1:14", View.VISIBLE),
                Row(1, "chip-shortage-eases", "", View.INVISIBLE))) {
            val media = top[position]
            assertEquals(slug, media.slug)
            // The holder is recycled before it is rebound, as the adapter would do.
            if (position > 0) adapter.onViewRecycled(holder)
            adapter.onBindViewHolder(holder, position)
            assertEquals(media.title, row.findViewById<TextView>(R.id.title).text.toString())
            assertEquals(media.publicAt, row.findViewById<TextView>(R.id.date).text.toString())
            assertEquals(visibility, row.findViewById<View>(R.id.durationHolder).visibility)
            if (duration.isNotEmpty()) assertEquals(duration, row.findViewById<TextView>(R.id.duration).text.toString())
            // Until an image loads, the thumbnail shows the square placeholder resource.
            assertEquals(R.drawable.square_placeholder,
                shadowOf(row.findViewById<ImageView>(R.id.thumbnail).drawable).createdFromResId)
        }
    }

    private data class Row(val position: Int, val slug: String, val duration: String, val visibility: Int)

    private fun section(kind: HomePageSections, medias: List<Media>) = MediaListSection(kind.title, medias)

    /**
     * HeaderModelEpoxy_ is used only to turn a string key into the long id Epoxy derives from it,
     * for comparison with the ids the controllers set from the same key.
     */
    private fun id(key: String) = HeaderModelEpoxy_().id(key).id()

    private fun square(media: Media) = "media ${id(media.id)} ${media.squareThumbnail}"

    private fun grid(media: Media) = "grid ${id(media.id)} ${media.filmThumbnail} span 1"

    /** The models the controller gives its adapter, each as kind, id, and what tells it apart. */
    private fun build(controller: EpoxyController): List<String> {
        // TypedEpoxyController builds on setData, while the other controllers need an explicit
        // request. Idling then runs the pending build.
        if (controller !is TypedEpoxyController<*>) controller.requestModelBuild()
        shadowOf(Looper.getMainLooper()).idle()
        return controller.adapter.copyOfModels.map { describe(it) }
    }

    /**
     * spanSize(2, 0, 1) asks for the span in a 2-column grid at position 0 of 1 item. Unknown
     * models fall back to toString().
     */
    private fun describe(m: EpoxyModel<*>): String = when (m) {
        is PromoBannerModelEpoxy_ -> "promo ${m.id()} ${m.backgroundImage()}"
        is FlashBriefingModelEpoxy_ -> "flash ${m.id()}"
        is HeaderModelEpoxy_ -> "header ${m.id()} ${m.header()}"
        is FeaturedModelEpoxy_ -> "featured ${m.id()} ${m.thumbnail()}"
        is MediaModelEpoxy_ -> "media ${m.id()} ${m.thumbnail()}"
        is ShowMostRecentModelEpoxy_ -> "most recent ${m.id()} ${m.thumbnail()} span ${m.spanSize(2, 0, 1)}"
        is CategoryModelEpoxy_ -> "grid ${m.id()} ${m.thumbnail()} span ${m.spanSize(2, 0, 1)}"
        is LoadingModelEpoxy_ -> "loader ${m.id()} span ${m.spanSize(2, 0, 1)}"
        is ShowsModelEpoxy_ -> "show ${m.id()} ${m.title()} ${m.thumbnail()}"
        else -> m.toString()
    }
}
