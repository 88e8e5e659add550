package tv.vhx.cheddar

import android.content.Intent
import android.graphics.Typeface
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.cast.MediaMetadata
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import tv.vhx.cheddar.models.Device
import tv.vhx.cheddar.models.HeroVideo
import tv.vhx.cheddar.models.Media
import tv.vhx.cheddar.service.MediaService
import tv.vhx.cheddar.service.ShowService
import tv.vhx.cheddar.utility.API
import tv.vhx.cheddar.utility.CustomTypefaceSpan
import tv.vhx.cheddar.utility.PreferenceHelper
import tv.vhx.cheddar.viewmodels.CastViewModel
import tv.vhx.cheddar.viewmodels.LiveStreamViewModel
import tv.vhx.cheddar.views.adapter.ExplorePageAdapter
import tv.vhx.cheddar.views.epoxy.KotlinEpoxyHolder
import tv.vhx.cheddar.views.ui.ExploreCategoryFragment
import tv.vhx.cheddar.views.ui.ExploreShowFragment
import tv.vhx.fragment.MediaFragment
import java.io.IOException

/** Rules of the models, view models and small view helpers; server data comes from the stub API. */
@RunWith(AppTestRunner::class)
class ModelRulesTest {
    /** Creates the app (PreferenceHelper, which the API client reads the device token from). */
    private fun app() = RuntimeEnvironment.getApplication()

    @Test
    fun heroVideoPrefersTheFirstHlsThenTheFirstMp4() {
        fun hero(vararg urls: Pair<String, String>) = HeroVideo(MediaFragment.Hero_video2("HeroVideo", 60.0, "t",
            urls.map { MediaFragment.Video_url2("VideoUrl", it.first, it.second) }))
        val hls = hero("a.mp4" to "video/mp4", "b.m3u8" to "application/x-mpegurl", "c.m3u8" to "application/x-mpegURL")
        assertEquals("b.m3u8" to "application/x-mpegurl", hls.videoUrl to hls.mime)
        val mp4 = hero("a.webm" to "video/webm", "a.mp4" to "Video/MP4", "b.mp4" to "video/mp4")
        assertEquals("a.mp4" to "video/mp4", mp4.videoUrl to mp4.mime)
        val none = hero("a.webm" to "video/webm")
        assertEquals(null to null, none.videoUrl to none.mime)
        assertNull(HeroVideo(null).videoUrl)
    }

    @Test
    fun mediaKeepsAuthorsAndHtmlForArticlesAndSharesItsUrl() {
        app()
        val article = Media.fetch("promo-story").blockingGet()
        assertEquals(listOf("Sam Okafor", "Dana Whitfield"), article.authors!!.map { "${it.firstName} ${it.lastName}" })
        assertTrue(article.bodyHtml!!.isNotEmpty())
        val share = article.shareMediaInfo()
        assertEquals(Intent.ACTION_SEND to "text/plain", share.action to share.type)
        assertEquals("From Newsdesk: ${article.title}", share.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("${article.title} https://news-site.example/media/promo-story", share.getStringExtra(Intent.EXTRA_TEXT))
        article.publicUrl = null
        assertEquals("${article.title} ${article.heroVideo.videoUrl}", article.shareMediaInfo().getStringExtra(Intent.EXTRA_TEXT))
        val video = Media.fetch("mars-sample-return").blockingGet()
        assertEquals(null to null, video.authors to video.bodyHtml)
        assertThrows(IOException::class.java) {
            try { Media.fetch("no-such-media").blockingGet() } catch (e: RuntimeException) { throw e.cause ?: e }
        }
    }

    @Test
    fun onlyBrowseableShowsAndCarouselContentsAreKept() {
        app()
        val shows = ShowService().fetchShows().blockingGet().showsList.map { it.slug }
        assertEquals(4, shows.size)
        assertFalse(shows.contains("news-briefings") || shows.contains("game-day"))
        val page = MediaService().fetchHomePage().blockingGet().contents
        assertEquals(listOf("Top Stories" to 5, "Featured" to 4), page.map { it.title to it.media.size })
    }

    @Test
    fun storedDeviceTokenIsUpdatedOtherwiseOneIsCreated() {
        app()
        assertNull(PreferenceHelper.getToken())
        val created = Device.fetchOrCreateToken()!!.blockingGet().token
        PreferenceHelper.setToken(created)
        assertEquals(created, Device.fetchOrCreateToken()!!.blockingGet().token)
        PreferenceHelper.deleteToken()
        assertNotEquals(created, Device.fetchOrCreateToken()!!.blockingGet().token)
    }

    @Test
    fun stagedCastMediaGetsTheChannelTitleAndIsLoadedByReference() {
        val vm = CastViewModel()
        val metadata = MediaMetadata().apply {
            putString(MediaMetadata.KEY_TITLE, "Episode")
            putString(MediaMetadata.KEY_SUBTITLE, "Markets Open Higher")
        }
        vm.stageCastMedia("https://v.example/1.m3u8", metadata, false)
        val staged = vm.stagedCastingData!!
        assertEquals("Sample Channel", staged.metadata.getString(MediaMetadata.KEY_TITLE))
        assertEquals("Markets Open Higher", staged.mediaTitle)
        assertNull(vm.loadedCastingData)
        vm.loadStagedCastMedia()
        assertSame(staged, vm.loadedCastingData)
    }

    @Test
    fun liveStreamStartsMutedAndLosesItsUrlOnError() {
        app()
        val vm = LiveStreamViewModel()
        vm.init(true)
        assertEquals(0f to true, vm.liveStreamMuted.value to vm.captionsOn.value)
        waitFor { vm.currentStreamUrl.value }
        vm.setMuted(false)
        assertEquals(1f, vm.liveStreamMuted.value)
        vm.setMuted(true)
        assertEquals(0f, vm.liveStreamMuted.value)
        System.setProperty("cheddar.api.url", "http://127.0.0.1:1/graphql")
        try {
            API.shared = API()
            vm.init(null)
            waitFor { (vm.currentStreamUrl.value == null).takeIf { it } }
        } finally {
            StubApi.start()
        }
    }

    /** A holder as the app's holders are written; bindView is what Epoxy calls when it creates the holder. */
    private class Holder : KotlinEpoxyHolder() {
        val header by bind<TextView>(R.id.list_header)
        fun attach(itemView: View) = apply { bindView(itemView) }
    }

    @Test
    fun epoxyHolderLooksViewsUpOnceAndNamesAMissingOne() {
        val context = app()
        val view = LayoutInflater.from(context).inflate(R.layout.list_item_header, null)
        val holder = Holder().attach(view)
        val header = holder.header
        assertSame(view.findViewById(R.id.list_header), header)
        holder.attach(FrameLayout(context))
        assertSame(header, holder.header)
        val error = assertThrows(IllegalStateException::class.java) { Holder().attach(FrameLayout(context)).header }
        assertTrue(error.message!!.contains("'header'"))
    }

    @Test
    fun explorePagesAreCategoriesThenShows() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = ExplorePageAdapter(activity.supportFragmentManager, 3)
        assertEquals(3, adapter.count)
        assertEquals(listOf(ExploreCategoryFragment::class, ExploreShowFragment::class, ExploreCategoryFragment::class),
            (0..2).map { adapter.getItem(it)::class })
        assertEquals(listOf("Categories", "Shows", "Categories"), (0..2).map { adapter.getPageTitle(it) })
    }

    @Test
    fun typefaceSpanFakesOnlyTheStylesTheNewTypefaceLacks() {
        // (Fake bold is a native flag that Robolectric's legacy Paint does not keep, so italic shows the rule.)
        val paint = TextPaint().apply { typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC) }
        CustomTypefaceSpan("sans", Typeface.DEFAULT_BOLD).updateDrawState(paint)
        assertEquals(-0.25f, paint.textSkewX)
        assertSame(Typeface.DEFAULT_BOLD, paint.typeface)
        val bold = TextPaint().apply { typeface = Typeface.DEFAULT_BOLD }
        CustomTypefaceSpan("sans", Typeface.DEFAULT).updateMeasureState(bold)
        assertEquals(0f, bold.textSkewX)
        assertSame(Typeface.DEFAULT, bold.typeface)
        CustomTypefaceSpan("sans", null).updateDrawState(paint.apply { textSkewX = 0f })
        assertEquals(0f, paint.textSkewX)
        assertSame(Typeface.DEFAULT_BOLD, paint.typeface)
    }
}
