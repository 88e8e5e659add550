/*
 * Shows one media item's detail screen: a video player with custom play, pause, mute and scrub
 * controls, the article body in a WebView, and a list of related media rows. The selected item
 * comes from an activity-scoped MediaListViewModel; when none is selected, an overlay is shown
 * while the item is fetched by the slug at the end of the launching intent's path, and the screen
 * is built once it arrives. Views are bound per orientation, and onConfigurationChanged
 * re-inflates the layout into the existing root instead of recreating the fragment. The ExoPlayer
 * instance is built lazily in initializePlayer, paused with its position saved in onPause, reused
 * on resume, and released in onDestroy or when a related item is opened. Playback, scrubbing and
 * casting events are mirrored to the streaming analytics and event trackers.
 */
package tv.vhx.cheddar.views.ui

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.mediarouter.app.MediaRouteButton
import androidx.navigation.fragment.findNavController

import com.comscore.streaming.ContentMetadata
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ui.TimeBar
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.common.images.WebImage
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.squareup.picasso.Picasso

import kotlin.math.max

import tv.vhx.cheddar.R
import tv.vhx.cheddar.analytics.AnalyticsCategory
import tv.vhx.cheddar.analytics.AnalyticsEvent
import tv.vhx.cheddar.analytics.ComScoreAnalytic
import tv.vhx.cheddar.analytics.ComscorePageTags
import tv.vhx.cheddar.analytics.SendAnalytics
import tv.vhx.cheddar.models.Media
import tv.vhx.cheddar.models.Resource
import tv.vhx.cheddar.models.Status
import tv.vhx.cheddar.utility.CheddarApp
import tv.vhx.cheddar.utility.DateUtils
import tv.vhx.cheddar.utility.MediaClickHandler
import tv.vhx.cheddar.utility.OrientationSensor
import tv.vhx.cheddar.utility.Utils
import tv.vhx.cheddar.utility.WebViewUtility
import tv.vhx.cheddar.viewmodels.BaseViewModel
import tv.vhx.cheddar.viewmodels.CastViewModel
import tv.vhx.cheddar.viewmodels.GenericViewModelFactory
import tv.vhx.cheddar.viewmodels.MediaListViewModel

/**
 * Also registered on the details WebView as the JavaScript object named app, so page script can
 * reach pauseVod.
 */
class MediaDetailsFragment : Fragment(), MediaClickHandler {

    /**
     * Built on the first initializePlayer call; several methods check isInitialized because the
     * no-media path and early lifecycle calls can reach them before it exists.
     */
    lateinit var exoPlayerInstance: SimpleExoPlayer
    private lateinit var playButton: ImageButton
    private lateinit var pauseButton: ImageButton
    /**
     * Whether its player is null decides, in initializePlayer, between reusing exoPlayerInstance
     * and building a new one.
     */
    lateinit var vodPlayerView: PlayerView
    private lateinit var vodFrame: ConstraintLayout
    private lateinit var detailsOverlay: ConstraintLayout
    private lateinit var noVideoImage: ImageView
    private lateinit var detailsDate: TextView
    private lateinit var detailsTitle: TextView
    private lateinit var listHeader: TextView
    private lateinit var detailsPhotoCreditTag: TextView
    private lateinit var detailsPhotoCredit: TextView
    private lateinit var detailsByline: TextView
    private lateinit var detailsBylineHolder: LinearLayout
    private lateinit var detailsBody: WebView
    private lateinit var detailsScroll: ScrollView
    private lateinit var relatedMediaHeader: View
    private lateinit var relatedMediaHolder: LinearLayout
    private lateinit var scrubber: DefaultTimeBar
    private lateinit var chromecast: MediaRouteButton
    private lateinit var mutedImage: ImageView
    private lateinit var unmutedImage: ImageView
    private lateinit var castCurrent: TextView
    private lateinit var mediaListViewModel: MediaListViewModel
    private var media: Media? = null
    /**
     * Set by pauseVod and by playback ending; initializePlayer, playVod and scrub stop read it so
     * the video stays paused across resume, re-inflation and scrubbing. Only the play button
     * clears it.
     */
    private var videoPaused: Boolean = false
    /**
     * Gates the orientation sensor: while false, the next sensor callback only sets it back to
     * true, so a forced orientation survives one orientation change before rotation follows the
     * sensor again.
     */
    private var rotationUnlocked: Boolean = false
    private lateinit var mOrientationListener: OrientationSensor
    /**
     * A value of -1 means initializePlayer does not seek, and initializePlayer resets it to -1
     * after every call.
     */
    private var savedVodPosition: Long = -1L //Saves the VOD position so that if this view is closed and reopened, it stays at the same place
    private lateinit var castViewModel: CastViewModel
    private var baseViewModel: BaseViewModel? = null
    private var analyzedProgress: Double = -.1 //Last VOD progress value sent to analytics
    private var contentMetadata: ContentMetadata? = null
    /**
     * Bound only by the populate methods, so the casting observer checks isInitialized before
     * touching it.
     */
    lateinit var castOverlay: FrameLayout
    /**
     * Held so the same instance can be removed in onPause and onDestroy and before a replacement
     * is added.
     */
    private lateinit var mScrubberListener: TimeBar.OnScrubListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Screen and page-view analytics are sent on every view creation, including after
        // navigating to a related item.
        SendAnalytics.analyticsTrackScreen(javaClass.name, requireActivity().localClassName)
        ComScoreAnalytic.comScorePageViewed(true, ComscorePageTags.ARTICLE_DETAILS.id)
        // All view models are scoped to the activity, so selection and casting state are shared
        // with other fragments and with the next instance of this fragment after self-navigation.
        // A null activity throws.
        baseViewModel = activity?.run {
            ViewModelProvider(this)[BaseViewModel::class.java]
        } ?: throw Exception("Invalid Activity")
        castViewModel = activity?.run {
            ViewModelProvider(this)[CastViewModel::class.java]
        } ?: throw Exception("Invalid Activity")
        if(activity is BaseActivity){
            val baseActivity : BaseActivity = activity as BaseActivity
            baseActivity.updateCastingVM(castViewModel)
        }
        // Portrait is the default lock; viewCreatedMediaExists and the casting observer unlock
        // rotation only when there is a hero video.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        mediaListViewModel = activity?.run {
            this.let {
                val factory = GenericViewModelFactory(MediaListViewModelFactory)
                ViewModelProvider(it, factory)[MediaListViewModel::class.java]
            }
        } ?: throw Exception("Invalid Activity")
        // Captured once here; onResume and the no-media observer re-read it because the selection
        // can change after creation.
        media = mediaListViewModel.selectedMedia

        val rootView = inflater.inflate(R.layout.fragment_media_details, container, false)

        // Both branches return the same inflated root; only which views are bound and shown
        // differs.
        return if (media != null) {
            createViewMediaExists(rootView)
        } else {
            createViewNoMedia(rootView)
        }
    }

    private fun createViewMediaExists(rootView: View):View{
        // Reads the current configuration, so a fragment created while the device is already
        // landscape starts in the full-screen player layout.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            populateViewForLandscape(rootView)
        } else {
            populateViewForPortrait(rootView)
        }
        return rootView
    }

    private fun createViewNoMedia(rootView: View):View{
        // The overlay stays up until the viewCreatedNoMedia observer sees a selected item; only
        // the overlay and scroll view are bound here, so the player-related lateinit fields stay
        // unset until mediaLoaded.
        rotationUnlocked = false
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        detailsOverlay = rootView.findViewById(R.id.details_overlay)
        detailsScroll = rootView.findViewById(R.id.detail_scroll)
        detailsOverlay.visibility = View.VISIBLE
        detailsScroll.visibility = View.INVISIBLE
        activity?.findViewById<BottomNavigationView>(R.id.navBar)?.visibility = View.VISIBLE
        return rootView
    }

    /**
     * Binding must come before setUIElements, which writes to the text views and WebView, and
     * before setPortraitOnClickListeners, which uses the chromecast field.
     */
    private fun populateViewForPortrait(rootView: View) {
        vodFrame = rootView.findViewById(R.id.vod_player_frame)
        noVideoImage = rootView.findViewById(R.id.no_video_image)
        detailsDate = rootView.findViewById(R.id.details_date)
        detailsTitle = rootView.findViewById(R.id.details_title)
        listHeader = rootView.findViewById(R.id.list_header)
        detailsPhotoCreditTag = rootView.findViewById(R.id.details_photo_credit_tag)
        detailsPhotoCredit = rootView.findViewById(R.id.details_photo_credit)
        detailsBylineHolder = rootView.findViewById(R.id.details_byline_holder)
        detailsByline = rootView.findViewById(R.id.details_byline)
        detailsBody = rootView.findViewById(R.id.details_body)
        relatedMediaHeader = rootView.findViewById(R.id.related_header)
        relatedMediaHolder = rootView.findViewById(R.id.relatedMediaFrame)
        castCurrent = rootView.findViewById(R.id.cast_current)
        castOverlay = rootView.findViewById(R.id.casting_overlay)
        chromecast = rootView.findViewById(R.id.chromecast)
        rootView.findViewById<ImageButton>(R.id.vod_player_exit_fs).visibility = View.GONE
        rootView.findViewById<ImageButton>(R.id.vod_player_exit_fs).visibility = View.GONE
        activity?.findViewById<BottomNavigationView>(R.id.navBar)?.visibility = View.VISIBLE
        setUIElements()
        setupSharedResources(rootView)
        setPortraitOnClickListeners(rootView)
    }

    private fun setPortraitOnClickListeners(rootView: View) {
        // Forces sensor landscape and flips rotationUnlocked; when it was true this makes it
        // false, so the orientation sensor's next callback does not release the landscape lock.
        rootView.findViewById<ImageButton>(R.id.vod_player_expand).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                rotationUnlocked = !rotationUnlocked
                SendAnalytics.vodPlayerAnalyticsEvent(AnalyticsEvent.FULLSCREEN)
            }
        })
        val toolbar = rootView.findViewById<Toolbar>(R.id.toolbar)
        toolbar?.findViewById<ImageButton>(R.id.back_arrow)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                activity?.onBackPressed()
            }
        })

        rootView.findViewById<Toolbar>(R.id.toolbar)?.findViewById<ImageButton>(R.id.toolbar_share)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                Utils.shareMedia(context, media?.shareMediaInfo())
                SendAnalytics.sendAnalytics(media?.slug, AnalyticsEvent.SHARE, AnalyticsCategory.VOD)
            }
        })

        // Cast is offered only for items with a hero video URL; the metadata carries the title as
        // subtitle plus the film and square thumbnails, falling back to empty strings when they
        // are null, and is staged on the shared CastViewModel.
        if (media?.heroVideo?.videoUrl != null) {
            CastButtonFactory.setUpMediaRouteButton(activity?.applicationContext, rootView.findViewById(R.id.chromecast))
            val mediaMetadata = com.google.android.gms.cast.MediaMetadata().apply {
                putString(com.google.android.gms.cast.MediaMetadata.KEY_SUBTITLE, media?.title ?: "")
                addImage(WebImage(Uri.parse(media?.filmThumbnail ?: "")))
                addImage(WebImage(Uri.parse(media?.squareThumbnail ?: "")))
            }
            castViewModel.stageCastMedia(media?.heroVideo?.videoUrl, mediaMetadata, false)
        } else {
            rootView.findViewById<MediaRouteButton>(R.id.chromecast).visibility = View.GONE
        }

        chromecast.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                // Logs the cast event only when the value is exactly false; a null value from a
                // LiveData that never emitted logs nothing.
                if(castViewModel.isCasting.value == false){
                    SendAnalytics.vodPlayerAnalyticsEvent(AnalyticsEvent.CAST)
                }
            }
        })
    }

    /**
     * Landscape binds only the player, related media and cast views; the text views and the
     * WebView stay unbound and setUIElements is not called, so code touching them must not run in
     * this layout.
     */
    private fun populateViewForLandscape(rootView: View) {
        vodFrame = rootView.findViewById(R.id.vod_player_frame)
        rootView.findViewById<ImageButton>(R.id.vod_player_exit_fs).visibility = View.VISIBLE
        rootView.findViewById<ImageButton>(R.id.vod_player_exit_fs).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                // Returns to portrait and flips rotationUnlocked, mirroring the expand button.
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                rotationUnlocked = !rotationUnlocked
            }
        })
        rootView.findViewById<ImageButton>(R.id.vod_player_expand).visibility = View.GONE
        activity?.findViewById<BottomNavigationView>(R.id.navBar)?.visibility = View.GONE
        noVideoImage = rootView.findViewById(R.id.no_video_image)
        relatedMediaHeader = rootView.findViewById(R.id.related_header)
        relatedMediaHolder = rootView.findViewById(R.id.relatedMediaFrame)
        castCurrent = rootView.findViewById(R.id.cast_current)
        castOverlay = rootView.findViewById(R.id.casting_overlay)

        setupSharedResources(rootView)

        // Utils.toggleHideyBar is called only when systemUiVisibility is 0, meaning no system UI
        // flags are set; otherwise the bars are left as they are.
        activity?.window?.let { window ->
            window.decorView?.let { decorView ->
                if(decorView.systemUiVisibility == 0){
                    Utils.toggleHideyBar(activity as FragmentActivity)
                }
            }
        }
    }

    /**
     * Shared by both orientations and called again on each re-inflation, so listeners are attached
     * to the freshly inflated controls.
     */
    private fun setupSharedResources(rootView: View){
        playButton = rootView.findViewById(R.id.exo_play)
        pauseButton = rootView.findViewById(R.id.exo_pause)
        vodPlayerView = rootView.findViewById(R.id.vod_player)
        scrubber = rootView.findViewById(R.id.exo_progress)
        mutedImage = rootView.findViewById(R.id.live_stream_muted)
        unmutedImage = rootView.findViewById(R.id.live_stream_unmuted)

        addScrubberListener()

        rootView.findViewById<LinearLayout>(R.id.live_stream_volume).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // Toggles between full volume 1 and silent 0; any nonzero level counts as unmuted
                // and becomes 0.
                exoPlayerInstance.volume = if (exoPlayerInstance.volume == 0f) { 1f } else { 0f }
                setVolumeImage()
                // Reads the volume after the toggle, so the event names the new state.
                SendAnalytics.vodPlayerAnalyticsEvent(if (exoPlayerInstance.volume == 0f) AnalyticsEvent.MUTE else AnalyticsEvent.UNMUTE, media?.slug)
            }
        })

        playButton.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                videoPaused = false
                CheddarApp.streamingAnalytics.notifyPlay()
                // playWhenReady starts or resumes playback once the player is ready.
                exoPlayerInstance.playWhenReady = true
                SendAnalytics.vodPlayerAnalyticsEvent(AnalyticsEvent.RESUME, media?.slug)
            }

        })
        pauseButton.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // pauseVod also sets videoPaused, so a later resume or scrub stop keeps the video
                // paused.
                pauseVod()
                CheddarApp.streamingAnalytics.notifyPause()
                SendAnalytics.vodPlayerAnalyticsEvent(AnalyticsEvent.PAUSE, media?.slug)
            }

        })
        // Shows the icon that matches the current volume; skipped while the player has not been
        // built.
        setVolumeImage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (media != null) {
            viewCreatedMediaExists()
        } else {
            viewCreatedNoMedia(view)
        }
    }

    private fun viewCreatedMediaExists(){
        // START is sent on each call, including when mediaLoaded calls this after a deep-linked
        // item arrives.
        SendAnalytics.vodPlayerAnalyticsEvent(AnalyticsEvent.START, media?.slug)
        vodPlayerView.setShowBuffering(PlayerView.SHOW_BUFFERING_WHEN_PLAYING)

        // Each new related list replaces media.relatedMedia and rebuilds the rows, keeping row
        // indexes aligned with mediaListViewModel.relatedMedia, which the row click listener
        // indexes into.
        val relatedMediaObserver = object: Observer<List<Media>>{
            override fun onChanged(relatedList: List<Media>) {
                media?.relatedMedia = relatedList
                addRelatedMedia()
            }

        }

        // Bound to viewLifecycleOwner so it detaches when the view is destroyed; the request that
        // follows uses the current item's slug.
        mediaListViewModel.relatedMedia.observe(viewLifecycleOwner, relatedMediaObserver)
        mediaListViewModel.getRelatedMedias(media?.slug)

        /** Orientation listener created to watch for auto-rotate changes */
        mOrientationListener = object : OrientationSensor(requireContext()) {
            // On each callback, rotation is released to the sensor only if already unlocked, then
            // the flag is set, so after a lock exactly one callback passes without releasing it.
            override fun onSimpleOrientationChanged(orientation: Int) {
                if(rotationUnlocked){
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                }
                rotationUnlocked = true
            }
        }

        //Checking if the video is currently cast when the detail screen is opened
        val castingObserver = object : Observer<Boolean>{
            override fun onChanged(isCasting: Boolean) {
                // Local playback gives way to the cast overlay only for items with a hero video;
                // otherwise, including when casting stops, the overlay is hidden and rotation
                // follows the sensor again.
                if(isCasting && media?.heroVideo?.videoUrl != null){
                    setCastingOverlay()
                }else{
                    // castOverlay is bound when the view is populated, so it may not be initialized yet.
                    if (this@MediaDetailsFragment::castOverlay.isInitialized) {
                        castOverlay.visibility = View.GONE
                    }
                    rotationUnlocked = true
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                    mOrientationListener.enable()
                }
            }
        }

        // Items without a hero video keep the portrait lock and never observe casting state.
        if (media?.heroVideo?.videoUrl != null) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            mOrientationListener.enable()
            castViewModel.isCasting.observe(viewLifecycleOwner, castingObserver)
            rotationUnlocked = true

        }
    }

    /** Creates screen for when mediaListViewModel doesn't have a media object selected (often due to a deep link) */
    private fun viewCreatedNoMedia(view: View){
        // Runs on every response update; the result is read from selectedMedia, not from the
        // response payload, whose status alone is checked.
        val observer = object : Observer<Resource<Media>?>{
            override fun onChanged(response: Resource<Media>?) {
                media = mediaListViewModel.selectedMedia
                if(media == null){
                    // An error leaves this screen for home; the destination check keeps navigate
                    // from being called when the nav controller has already moved elsewhere.
                    if(response?.status == Status.ERROR){
                        findNavController().currentDestination?.let {
                            if(it.id == R.id.mediaDetailsFragment){
                                findNavController().navigate(R.id.action_mediaDetailsFragment_to_homeFragment)
                            }
                        }
                        // Clearing the value and removing observers keeps a stale error from
                        // redirecting a later instance that observes the same activity-scoped
                        // LiveData.
                        mediaListViewModel.selectedMediaResponse.value = null
                        mediaListViewModel.selectedMediaResponse.removeObservers(viewLifecycleOwner);
                    } else {
                        // Any non-error update while nothing is selected, such as the first
                        // delivery, issues a fetch for the slug.
                        loadMedia()
                    }
                } else {
                    // The observer is removed after the screen is built so later responses do not
                    // rebuild it.
                    mediaLoaded(view)
                    mediaListViewModel.selectedMediaResponse.removeObservers(viewLifecycleOwner);
                }
            }

        }
        mediaListViewModel.selectedMediaResponse.observe(viewLifecycleOwner, observer)
    }

    private fun loadMedia(){
        // The host is cast to BaseActivity; a null intent data or path leaves the slug null.
        val activity: BaseActivity? = activity as BaseActivity
        // Example: the path /media/some-slug splits into an empty string, media and some-slug, so
        // the slug is the last segment; a trailing slash would yield an empty slug.
        val urlListSplit : List<String>? = activity?.intent?.data?.path?.split("/")
        val mediaSlug : String? = urlListSplit?.get(urlListSplit.size-1)
        mediaListViewModel.getSingleMedia(mediaSlug)
        // Read right after the request; the observer re-reads selectedMedia on the next response
        // in any case.
        media = mediaListViewModel.selectedMedia
    }

    /**
     * Replays the media-exists path on the existing root: shows the scroll view, binds the
     * portrait views, registers observers and builds the player; addScrubberListener runs again to
     * replace the listener added during binding.
     */
    private fun mediaLoaded(view: View){
        detailsScroll.visibility = View.VISIBLE
        detailsOverlay.visibility = View.GONE
        populateViewForPortrait(view)
        viewCreatedMediaExists()
        rotationUnlocked = true
        mOrientationListener.enable()
        initializePlayer(savedVodPosition)
        addScrubberListener()
    }

    /**
     * Handles rotation in place: the old children are removed, the same layout is inflated into
     * the root view, and views and listeners are rebound for the new orientation while
     * exoPlayerInstance survives.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val inflater = LayoutInflater.from(activity as Context)
        //Remove all views so that they can be recreated when the layout changes
        (view as ViewGroup).removeAllViewsInLayout()
        // Pass in orientation-specific layout. If a layout does not exist, Android will look for one respective to the current orientation, or use the default
        Utils.toggleHideyBar(activity as FragmentActivity)
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // With a non-null root and no attachToRoot argument, inflate attaches the children to
            // the root and returns the root, so lookups in the populate methods find the new
            // views.
            val rootView = inflater.inflate(R.layout.fragment_media_details, view as ViewGroup, )
            populateViewForLandscape(rootView)
        } else {
            val rootView = inflater.inflate(R.layout.fragment_media_details, view as ViewGroup, )
            populateViewForPortrait(rootView)
        }

        // The new PlayerView starts with no player; attaching the existing one first makes
        // initializePlayer take its reuse branch instead of building a second player.
        if (this::vodPlayerView.isInitialized && this::exoPlayerInstance.isInitialized){
            vodPlayerView.player = (exoPlayerInstance)
        }
        // savedVodPosition is normally -1 here, so playback continues from where it is without a
        // seek.
        initializePlayer(savedVodPosition)
    }

    override fun onResume() {
        super.onResume()
        // On the no-media path this stays null until mediaLoaded, so nothing starts; on the first
        // resume with media, exoPlayerInstance does not exist yet and initializePlayer builds it.
        media = mediaListViewModel.selectedMedia
        if (media != null){
            mOrientationListener.enable()
            initializePlayer(savedVodPosition)
            addScrubberListener()
        }
    }

    override fun onPause() {
        super.onPause()
        // Guarded because on the no-media path the player and scrubber may never have been set up.
        if (media != null && (this::exoPlayerInstance.isInitialized)) {
            exoPlayerInstance.playWhenReady = false
            if(media?.heroVideo?.videoUrl != null){ //Notify streaming analytics (comscore)
                CheddarApp.streamingAnalytics.notifyPause()
            }
            // Stores the content position clamped at 0, e.g. 42,000 ms, which the reuse branch of
            // initializePlayer seeks to on the next resume; with no player attached, 0 is stored.
            savedVodPosition = if(vodPlayerView.player != null){ max(0L, vodPlayerView.player?.contentPosition ?: 0L)}else{0L}
            mOrientationListener.disable()
            scrubber.removeListener(mScrubberListener)
        }
    }

    override fun onStop() {
        super.onStop()
        // Reported on every stop, so analyzedProgress carries the previous report as the start of
        // the next range.
        if (media?.heroVideo?.videoUrl != null){progressAnalytics()}
    }

    override fun onDestroy() {
        super.onDestroy()
        if (media != null) {
            if (this::exoPlayerInstance.isInitialized) {
                exoPlayerInstance.release()
                if(media?.heroVideo?.videoUrl != null){ //end video analytics (comscore)
                    CheddarApp.streamingAnalytics.notifyEnd()
                }
            }

            // Removing the listener and disabling the sensor stop callbacks into a fragment that
            // is going away.
            scrubber.removeListener(mScrubberListener)
            mOrientationListener.disable()
        }
    }

    /**
     * Either reuses a player still attached to vodPlayerView, reapplying position, play state and
     * volume icon, or builds and attaches a fresh one and loads the hero video; both paths then
     * report the start offset and show the cast overlay when casting.
     */
    private fun initializePlayer(position: Long) {
        val player = if (this::exoPlayerInstance.isInitialized) { exoPlayerInstance } else { null }
        // Requires vodPlayerView to be bound; a player that was detached from the view, as after a
        // related row click, is not reused.
        if (player != null && vodPlayerView.player != null) {
            vodPlayerView.player = (player)
            // Negative positions, including the -1 default, skip the seek.
            if(position >= 0){player.seekTo(position)}
            player.playWhenReady = !videoPaused
            if(!videoPaused){
                CheddarApp.streamingAnalytics.notifyPlay()
            }
            setVolumeImage()
            if (media?.heroVideo?.videoUrl == null) {
                setNoVideoView()
            }
        } else { // Create a new player when none is attached to the view
            // This branch does not seek; position only feeds the analytics start offset below.
            exoPlayerInstance = SimpleExoPlayer.Builder(requireContext()).build()
            exoPlayerInstance.addListener(object : Player.EventListener{
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    // On end the player is stopped, rewound to 0 with the controller shown, and
                    // videoPaused is set so a resume does not auto-play the rewound video.
                    if (playbackState == Player.STATE_ENDED){
                        CheddarApp.streamingAnalytics.notifyEnd()

                        //reset video back to beginning when it ends
                        exoPlayerInstance.playWhenReady = (false)
                        videoPaused = true
                        exoPlayerInstance.seekTo(0)
                        requireView().findViewById<PlayerView>(R.id.vod_player).showController()

                        //report full completion
                        SendAnalytics.analyticsVodProgress(analyzedProgress, 1.0, media?.slug)
                        analyzedProgress = 1.0
                    }
                }
            })
            vodPlayerView.player = (exoPlayerInstance)
            if (media?.heroVideo?.videoUrl != null) {
                playVod(media?.heroVideo?.videoUrl, media?.heroVideo?.mime)
            } else {
                setNoVideoView()
            }
        }
        // Clamped so the -1 default is reported as 0.
        CheddarApp.streamingAnalytics.startFromPosition(max(0L, position))
        if(castViewModel.isCasting.value == true){
            if(media?.heroVideo?.videoUrl != null){
                setCastingOverlay()
            }
        }
        // Reset so a later call without an intervening onPause does not seek back to an old
        // position.
        savedVodPosition = -1L
    }

    private fun playVod(vodUrl: String?, mime: String?) {
        if (vodUrl != null) {

            // A null mime compares as not equal, so anything except the HLS MIME type, matched
            // case-insensitively, is played as a progressive file.
            val mediaSource = if (mime.equals("application/x-mpegURL", ignoreCase = true)) {
                val dataSourceFactory = DefaultDataSourceFactory(requireContext(), Util.getUserAgent(requireContext(), "mediaapp"))
                HlsMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(vodUrl))
            } else {
                val dataSourceFactory = DefaultDataSourceFactory(requireContext(), Util.getUserAgent(requireContext(), "mediaapp"))
                ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(vodUrl))
            }
            exoPlayerInstance.prepare(mediaSource)

            //for comScore initialization
            contentMetadata = ComScoreAnalytic.initializeComScore(media?.title, 111, media?.heroVideo?.duration)

            // Honors a pause requested before the source was prepared.
            exoPlayerInstance.playWhenReady = !videoPaused
        }
    }

    private fun setUIElements() {
        detailsDate.text = media?.publicAt
        detailsTitle.text = media?.title
        listHeader.text = getText(R.string.header_related_media).toString()
        // The credit and its label are hidden together when there is no attribution.
        if (media?.thumbnailAttribution != null) {
            detailsPhotoCredit.text = media?.thumbnailAttribution
        } else {
            detailsPhotoCredit.visibility = View.GONE
            detailsPhotoCreditTag.visibility = View.GONE
        }
        val byLine = mediaListViewModel.createByline(media?.authors)
        // The byline holder is only ever made visible here; with no byline it keeps its layout
        // default.
        if (byLine != null) {
            detailsBylineHolder.visibility = View.VISIBLE
            detailsByline.setText(byLine)
        }
        // JavaScript and DOM storage are enabled for the body HTML, and the fragment is registered
        // as the app object so page script can call pauseVod, the only method here marked with
        // JavascriptInterface.
        detailsBody.settings.javaScriptEnabled = true
        detailsBody.settings.domStorageEnabled = true
        detailsBody.addJavascriptInterface(this, "app")
        // The asset base URL lets the generated HTML refer to files bundled in the app's assets by
        // relative path.
        detailsBody.loadDataWithBaseURL("file:///android_asset/", WebViewUtility.getFullHtml(media?.bodyHtml, media?.description, "https://news-site.example/media/" + media?.slug), "text/html", "UTF-8", null)
        addRelatedMedia()
    }

    private fun addRelatedMedia() {
        val inflater : LayoutInflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        if(relatedMediaHolder.childCount  > 0){ //needed to avoid duplication of related media items when media detail screen updated
            relatedMediaHolder.removeAllViews()
        }
        // The header is hidden only for an empty list.
        relatedMediaHeader.visibility = (if (media?.relatedMedia?.size == 0) View.GONE else View.VISIBLE)
        media?.relatedMedia?.forEachIndexed { index, relatedMedia ->
            val rowView = inflater.inflate(R.layout.list_media_cell, relatedMediaHolder, false)
            // A missing duration counts as 0; INVISIBLE keeps the holder's space so rows stay
            // aligned.
            if ((relatedMedia.heroVideo.duration ?: 0.0) > 0) {
                val duration: TextView = rowView.findViewById(R.id.video_duration)
                duration.text = Utils.convertMinutesSeconds(relatedMedia.heroVideo.duration)
            } else {
                val durationHolder: LinearLayout = rowView.findViewById(R.id.video_duration_holder)
                durationHolder.visibility = View.INVISIBLE
            }
            val date = rowView.findViewById<TextView>(R.id.video_date)
            date.text = relatedMedia.publicAt
            // The index refers to mediaListViewModel.relatedMedia, not to media.relatedMedia, so
            // both lists must be in the same order.
            createRelatedMediaListener(rowView, index, relatedMedia.slug)
            val title = rowView.findViewById<TextView>(R.id.video_title)
            title.text = relatedMedia.title.toString()
            val updated = rowView.findViewById<TextView>(R.id.video_updated)
            updated.text = DateUtils.dateFormatterTimeFromNow(relatedMedia.updatedAt)
            val image = rowView.findViewById<ImageView>(R.id.video_thumbnail)
            Picasso.get().load(relatedMedia.squareThumbnail.toString()).fit().into(image)
            // Appends at the end, keeping the rows in list order.
            relatedMediaHolder.addView(rowView, relatedMediaHolder.childCount)
        }
    }

    /** createRelatedMediaListener
     * Opens the related media at the given index when its row is clicked
     */
    private fun createRelatedMediaListener(rowView: View, index: Int, slug: String?) {
        rowView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // Selecting first lets the next instance read the new item in onCreateView; the
                // related list for the new slug is requested ahead of navigation.
                mediaListViewModel.selectedMedia = mediaListViewModel.relatedMedia.value?.get(index)
                mediaListViewModel.getRelatedMedias(slug)
                // Released and detached here because the self-navigation creates a new fragment
                // instance with its own player.
                exoPlayerInstance.release()
                CheddarApp.streamingAnalytics.notifyEnd() //for comscore

                vodPlayerView.player = null
                // The current item is pushed onto relatedMediaStack before leaving.
                media?.let { mediaListViewModel.relatedMediaStack.add(it) }
                findNavController().navigate(R.id.action_mediaDetailsFragment_self)

                parentFragmentManager.saveFragmentInstanceState(this@MediaDetailsFragment)
            }

        })
    }

    override fun onMediaDetailsClicked(position: Int, mediaSelected: Media?) {
    }

    /**
     * Pauses the VOD; exposed to the details web view's JavaScript as "app"
     */
    @JavascriptInterface
    fun pauseVod(){
        // Setting videoPaused keeps a later resume, re-inflation or scrub stop from restarting
        // playback.
        videoPaused = true
        exoPlayerInstance.playWhenReady = (false)
    }

    private fun setVolumeImage(){
        if (this::exoPlayerInstance.isInitialized){
            // Exactly one of the two icons is visible.
            if(exoPlayerInstance.volume == 0f){
                unmutedImage.visibility =View.GONE
                mutedImage.visibility = View.VISIBLE
            }else{
                unmutedImage.visibility =View.VISIBLE
                mutedImage.visibility = View.GONE
            }
        }
    }

    private fun addScrubberListener(){
        // The listener added before is replaced, so each scrub is handled once.
        if (this::mScrubberListener.isInitialized) scrubber.removeListener(mScrubberListener)
        //Add scrub listener to report Comscore stream position changes when the media is scrubbed
        mScrubberListener = object : TimeBar.OnScrubListener{
            // Seeks on every move, so the picture follows the thumb.
            override fun onScrubMove(timeBar: TimeBar, position: Long) {
                exoPlayerInstance.seekTo(position)
            }

            override fun onScrubStart(timeBar: TimeBar, position: Long) {
                exoPlayerInstance.playWhenReady = (false)
                CheddarApp.streamingAnalytics.notifyPause()
            }

            // Playback resumes only if the user has not paused; the stop position is reported as
            // the new start.
            override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
                exoPlayerInstance.playWhenReady = (!videoPaused)
                CheddarApp.streamingAnalytics.startFromPosition(position)
                CheddarApp.streamingAnalytics.notifyPlay()

            }
        }

        scrubber.addListener(mScrubberListener)
    }

    /** setCastingOverlay
     * Covers view with a transparent screen when user is casting a video. Unblocks screen when user clicks "Cast current video"
     */
    private fun setCastingOverlay(){
        // Local playback is paused before the overlay covers the player; if the seek throws,
        // C.TIME_UNSET is used instead.
        if (this::exoPlayerInstance.isInitialized) {
            exoPlayerInstance.playWhenReady = (false)
            try {
                exoPlayerInstance.seekTo(2000)
            }catch (e: Exception){
                exoPlayerInstance.seekTo(C.TIME_UNSET)
            }
        }
        // Portrait is locked and the sensor disabled while casting; the casting observer undoes
        // this when casting stops.
        rotationUnlocked = false
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        mOrientationListener.disable()
        // The label changes only when the cast session already carries this item's title;
        // otherwise the button keeps its laid-out text until clicked.
        if(media?.title == castViewModel.loadedCastingData?.mediaTitle){
            castCurrent.text = getString(R.string.cast_current_video)
        }
        castOverlay.visibility = View.VISIBLE

        castCurrent.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                if(activity is BaseActivity){
                    val baseActivity : BaseActivity = activity as BaseActivity
                    // Loading is left to the host; hosts that are not a BaseActivity only get the
                    // label change.
                    baseActivity.loadCastingData()
                }
                castCurrent.text = getString(R.string.cast_current_video)
            }
        })
    }

    /** progressAnalytics
     * Reports how far the VOD has progressed
     */
    private fun progressAnalytics(){
        // Position is in milliseconds and duration in seconds, hence the factor 1000; e.g. 45,000
        // ms into a 90 s video gives 0.5, reported as the range from the previous value.
        val newProgress =  exoPlayerInstance.currentPosition/((media?.heroVideo?.duration ?: 0.0) * 1000)
        SendAnalytics.analyticsVodProgress(analyzedProgress, newProgress, media?.slug)
        analyzedProgress = newProgress
    }

    private fun setNoVideoView(){
        // Items without a hero video stay portrait only; the player view is made INVISIBLE so its
        // space remains, and the wide thumbnail is shown instead.
        rotationUnlocked = false
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        mOrientationListener.disable()
        vodPlayerView.visibility = View.INVISIBLE
        Picasso.get().load(media?.wideThumbnail).into(noVideoImage)
        noVideoImage.visibility = View.VISIBLE
    }
}
