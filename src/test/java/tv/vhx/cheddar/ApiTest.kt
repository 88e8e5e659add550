/*
 * Runs the app's data services against the stub API server and checks paging, lookups by slug,
 * filtering and the error paths. Each test reads results with blockingGet, or with error() when a
 * Single must fail. One test swaps the API URL for a local server that answers with no data.
 */
package tv.vhx.cheddar

import com.sun.net.httpserver.HttpServer
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import tv.vhx.SettingsQuery
import tv.vhx.cheddar.models.HeroVideo
import tv.vhx.cheddar.models.LiveStream
import tv.vhx.cheddar.models.Media
import tv.vhx.cheddar.service.MediaService
import tv.vhx.cheddar.service.ShowService
import tv.vhx.cheddar.utility.API
import tv.vhx.cheddar.utility.ServerConfig
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * Every GraphQL operation of the app against the stub API server (its documents are validated by
 * the server's schema on each call), and the error paths of API / ApolloClientExt.
 */
@RunWith(AppTestRunner::class)
class ApiTest {
    private val medias = MediaService()

    @Before
    fun startApp() {
        // With lazy application loading, this call creates CheddarApp before any service in the
        // test is used.
        RuntimeEnvironment.getApplication()
    }

    @Test
    fun mediasListsPageWithTheCursorAndPassFilters() {
        // Follows the cursor: each page's after value fetches the next page. When hasNextPage is
        // false the lambda returns null and the sequence ends.
        val pages = generateSequence(medias.fetchCategory("The Latest").blockingGet()) {
            if (it.hasNextPage) medias.fetchCategory("The Latest", it.after).blockingGet() else null
        }.toList()
        assertEquals(listOf(10, 10, 10), pages.map { it.media.size })
        // 30 distinct ids across 3 pages of 10 means no page repeats another page's items.
        assertEquals(30, pages.flatMap { p -> p.media.map { it.id } }.toSet().size)
        assertEquals("morning-briefing-jan-20", pages[0].media[0].slug)
        assertEquals(listOf("playoff-preview", "chip-shortage-eases", "fed-holds-rates", "ai-in-classrooms"),
            slugs(medias.fetchTrending()))
        assertEquals(listOf("promo-story", "election-map-explained", "streaming-wars", "quantum-computing-101"),
            slugs(medias.fetchBestOf()))
    }

    @Test
    fun singleMediaIsFetchedBySlug() {
        val media = Media.fetch("fed-holds-rates").blockingGet()
        assertEquals("https://news-site.example/media/fed-holds-rates", media.publicUrl)
        assertTrue(media.authors!!.isNotEmpty())
        assertNotNull(media.bodyHtml)
        assertEquals(HeroVideo.HLS_MIME_TYPE, media.heroVideo.mime)
        // An unknown slug fails the Single with an IOException.
        assertTrue(error(Media.fetch("no-such-media")) is IOException)
    }

    @Test
    fun showMediaPagesAndGivesTheFlashBriefing() {
        val shows = ShowService()
        val first = shows.fetchShow("tech-check", null, 2).blockingGet()
        assertEquals(listOf("chip-shortage-eases", "ai-in-classrooms"), first.media.map { it.slug })
        // With a page size of 2, the second page comes from the first page's cursor and is also
        // the last page.
        val second = shows.fetchShow("tech-check", first.after, 2).blockingGet()
        assertEquals(listOf("battery-breakthrough", "quantum-computing-101"), second.media.map { it.slug })
        assertFalse(second.hasNextPage)
        assertTrue(error(shows.fetchShow("no-such-show", null, 2)) is IOException)
        assertEquals("morning-briefing-jan-20", medias.fetchFlashBriefing().blockingGet().slug)
    }

    @Test
    fun showsKeepOnlyBrowseableOnes() {
        assertEquals(listOf("opening-bell", "tech-check", "capitol-report", "culture-desk"),
            ShowService().fetchShows().blockingGet().showsList.map { it.slug })
    }

    @Test
    fun homeLegacyPageKeepsItsCarousels() {
        val contents = medias.fetchHomePage().blockingGet().contents
        assertEquals(listOf("Top Stories" to 5, "Featured" to 4), contents.map { it.title to it.media.size })
        assertEquals("fed-holds-rates", contents[0].media[0].slug)
    }

    @Test
    fun settingsGiveTheStreamUrls() {
        val stream = LiveStream.fetchLiveStream().blockingGet()
        assertTrue(stream.liveStreamUrl!!.endsWith("/video/live.m3u8"))
        assertTrue(stream.cbnUrl!!.endsWith("/video/live-cbn.m3u8"))
    }

    @Test
    fun graphQlErrorGivesTheFirstErrorsMessage() {
        val message = error(medias.fetchCategory("The Latest", "not-a-cursor")).message!!
        // The message ends with the server's GraphQL error text, so it may carry a prefix before
        // it.
        assertTrue(message, message.endsWith("invalid cursor: not-a-cursor"))
    }

    /** No request to the stub server gives neither data nor errors, so a local server answers that. */
    @Test
    fun responseWithoutDataGivesTheGenericError() {
        // Port 0 lets the system pick a free loopback port. Every path answers 200 with a JSON
        // body whose data is null.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            val body = "{\"data\":null}".toByteArray()
            exchange.responseHeaders.set("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // The stub URL is saved here and restored in finally, so later tests in this JVM reach the
        // stub server again.
        val stubUrl = System.getProperty("cheddar.api.url")
        try {
            System.setProperty("cheddar.api.url", "http://127.0.0.1:${server.address.port}/graphql")
            // The API is built after the property changes. A response without data or errors must
            // fail with the exact GENERIC throwable instance.
            assertSame(ServerConfig.ServerError.GENERIC.throwable, error(API().query(SettingsQuery())))
        } finally {
            System.setProperty("cheddar.api.url", stubUrl)
            server.stop(0)
        }
    }

    private fun slugs(single: Single<tv.vhx.cheddar.models.Medias>) = single.blockingGet().media.map { it.slug }

    /**
     * Subscribes, blocks until the Single ends and returns its one error. The test fails if the
     * Single succeeded or gave more than one error.
     */
    private fun error(single: Single<*>): Throwable = single.test().await().errors().single()
}
