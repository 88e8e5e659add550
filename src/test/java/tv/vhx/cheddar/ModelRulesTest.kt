/*
 * Checks smaller rules: how a hero video picks its URL, how sharing falls back to the video and
 * what a video's authors and body are, how the device token is reused or recreated, how the live
 * stream loses its URL when the API fails, and how KotlinEpoxyHolder caches bound views. Each test
 * that needs the API or preferences creates the app first with app().
 */
package tv.vhx.cheddar

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import tv.vhx.cheddar.models.Device
import tv.vhx.cheddar.models.HeroVideo
import tv.vhx.cheddar.models.Media
import tv.vhx.cheddar.utility.API
import tv.vhx.cheddar.utility.PreferenceHelper
import tv.vhx.cheddar.viewmodels.LiveStreamViewModel
import tv.vhx.cheddar.views.epoxy.KotlinEpoxyHolder
import tv.vhx.fragment.MediaFragment

/** Rules of the models, view models and small view helpers; server data comes from the stub API. */
@RunWith(AppTestRunner::class)
class ModelRulesTest {
    /** Creates the app (PreferenceHelper, which the API client reads the device token from). */
    private fun app() = RuntimeEnvironment.getApplication()

    @Test
    fun heroVideoPrefersTheFirstHlsThenTheFirstMp4() {
        // Builds a hero video from (url, MIME type) pairs, kept in the given order.
        fun hero(vararg urls: Pair<String, String>) = HeroVideo(MediaFragment.Hero_video2("HeroVideo", 60.0, "t",
            urls.map { MediaFragment.Video_url2("VideoUrl", it.first, it.second) }))
        val hls = hero("a.mp4" to "video/mp4", "b.m3u8" to "application/x-mpegurl", "c.m3u8" to "application/x-mpegURL")
        // The first HLS entry wins, even though a later one writes its MIME type in different
        // case.
        assertEquals("b.m3u8" to "application/x-mpegurl", hls.videoUrl to hls.mime)
        val mp4 = hero("a.webm" to "video/webm", "a.mp4" to "Video/MP4", "b.mp4" to "video/mp4")
        // "Video/MP4" still matches as MP4 and comes back as "video/mp4", so the earlier .mp4
        // beats b.mp4.
        assertEquals("a.mp4" to "video/mp4", mp4.videoUrl to mp4.mime)
        val none = hero("a.webm" to "video/webm")
        // With neither HLS nor MP4, the URL and the MIME type are both null.
        assertEquals(null to null, none.videoUrl to none.mime)
        assertNull(HeroVideo(null).videoUrl)
    }

    @Test
    fun mediaWithoutAPublicUrlSharesItsVideoAndVideosHaveNoByline() {
        app()
        // blockingGet waits for the stub API's answer on the test thread.
        val article = Media.fetch("promo-story").blockingGet()
        article.publicUrl = null
        // Without a public URL, the share text is the title, a space and the hero video's URL.
        assertEquals("${article.title} ${article.heroVideo.videoUrl}", article.shareMediaInfo().getStringExtra(Intent.EXTRA_TEXT))
        val video = Media.fetch("mars-sample-return").blockingGet()
        assertEquals(null to null, video.authors to video.bodyHtml)
    }

    @Test
    fun storedDeviceTokenIsUpdatedOtherwiseOneIsCreated() {
        app()
        assertNull(PreferenceHelper.getToken())
        // No token is stored yet, so one is created.
        val created = Device.fetchOrCreateToken()!!.blockingGet().token
        PreferenceHelper.setToken(created)
        // With the token stored, the same token comes back.
        assertEquals(created, Device.fetchOrCreateToken()!!.blockingGet().token)
        PreferenceHelper.deleteToken()
        // Once the stored token is deleted, a new and different one is created.
        assertNotEquals(created, Device.fetchOrCreateToken()!!.blockingGet().token)
    }

    @Test
    fun liveStreamLosesItsUrlOnError() {
        app()
        val vm = LiveStreamViewModel()
        vm.init(true)
        waitFor { vm.currentStreamUrl.value }
        // Points a new API client at port 1 on loopback, so the next init's request fails.
        System.setProperty("cheddar.api.url", "http://127.0.0.1:1/graphql")
        try {
            API.shared = API()
            vm.init(null)
            waitFor { (vm.currentStreamUrl.value == null).takeIf { it } }
        } finally {
            // Sits in finally so it runs even when the wait above throws.
            StubApi.start()
        }
    }

    /** A holder as the app's holders are written; bindView is what Epoxy calls when it creates the holder. */
    private class Holder : KotlinEpoxyHolder() {
        /**
         * The view is looked up on first access, not when bindView runs.
         */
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
        // After a first access, attaching a view without list_header still returns the cached
        // header.
        holder.attach(FrameLayout(context))
        assertSame(header, holder.header)
        // A fresh holder with no list_header in its view throws IllegalStateException, and the
        // message names the property 'header'.
        val error = assertThrows(IllegalStateException::class.java) { Holder().attach(FrameLayout(context)).header }
        assertTrue(error.message!!.contains("'header'"))
    }
}
