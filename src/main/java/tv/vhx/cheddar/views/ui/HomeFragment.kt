/*
 * Shows the home screen: a live HLS stream player above a scrolling list of media sections, laid
 * out in a portrait or landscape form. onCreateView fetches activity-scoped view models and fills
 * the layout for the current orientation. onViewCreated then fetches the stream view model, wires
 * LiveData observers that feed the list controller, player volume, caption icons and casting
 * overlay, and starts loading. Each onResume builds a fresh ExoPlayer that reuses one track
 * selector, and onPause releases it. The rotationUnlocked flag is shared by the expand and exit
 * buttons, the orientation sensor and casting, which locks portrait while the overlay is shown.
 */
package tv.vhx.cheddar.views.ui

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.mediarouter.app.MediaRouteButton
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.epoxy.EpoxyRecyclerView
import com.chartbeat.androidsdk.Tracker
import com.comscore.streaming.ContentMetadata
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.common.images.WebImage
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.sentry.Sentry
import java.lang.ref.WeakReference
import java.util.ArrayList
import org.joda.time.DateTime
import tv.vhx.cheddar.R
import tv.vhx.cheddar.analytics.AnalyticsEvent
import tv.vhx.cheddar.analytics.ComScoreAnalytic
import tv.vhx.cheddar.analytics.ComscorePageTags
import tv.vhx.cheddar.analytics.SendAnalytics
import tv.vhx.cheddar.analytics.SendAnalytics.Companion.livePlayerAnalyticsEvent
import tv.vhx.cheddar.handlers.LiveStreamDurationHandler
import tv.vhx.cheddar.models.Media
import tv.vhx.cheddar.utility.CheddarApp
import tv.vhx.cheddar.utility.MediaClickHandler
import tv.vhx.cheddar.utility.OrientationSensor
import tv.vhx.cheddar.utility.PreferenceHelper
import tv.vhx.cheddar.utility.Utils
import tv.vhx.cheddar.viewmodels.BaseViewModel
import tv.vhx.cheddar.viewmodels.CastViewModel
import tv.vhx.cheddar.viewmodels.GenericViewModelFactory
import tv.vhx.cheddar.viewmodels.LiveStreamViewModel
import tv.vhx.cheddar.viewmodels.MediaListViewModel
import tv.vhx.cheddar.views.epoxy.controllers.MediaEpoxyController

class HomeFragment : Fragment(), MediaClickHandler {
    private lateinit var baseViewModel: BaseViewModel
    private lateinit var castViewModel: CastViewModel
    lateinit var mediaListViewModel: MediaListViewModel
    lateinit var streamViewModel: LiveStreamViewModel
    lateinit var recyclerView: EpoxyRecyclerView
    lateinit var swipeRefresh: SwipeRefreshLayout
    lateinit var skeleton: LinearLayout

    // Live Stream members
    lateinit var liveStreamFrame: ConstraintLayout
    lateinit var liveStreamView: PlayerView
    lateinit var liveStreamIndicator: FrameLayout

    lateinit var exoPlayerInstance: SimpleExoPlayer
    /**
     * Created with the time at which the fragment object is built; its resume, pause and stop
     * calls follow the player buttons and the fragment lifecycle.
     */
    private var liveDurationHandler = LiveStreamDurationHandler(DateTime.now().millis)
    private lateinit var playButton: ImageButton
    private lateinit var pauseButton: ImageButton
    private lateinit var mutedImage: ImageView
    private lateinit var unmutedImage: ImageView
    lateinit var captions: LinearLayout
    private lateinit var captionsOnImage: ImageView
    private lateinit var captionsOffImage: ImageView
    private lateinit var mOrientationListener: OrientationSensor
    /**
     * Last URL received from the stream view model, kept so that a player built later in
     * initializePlayer can prepare it straight away; null until the first value arrives.
     */
    private var streamUrl: String? = null
    /**
     * Kept across player rebuilds so the caption selection made on one player carries over to the
     * next.
     */
    lateinit var trackSelector: DefaultTrackSelector
    lateinit var castOverlay: FrameLayout
    private lateinit var castCurrent: TextView
    /**
     * Set from the comScore helper each time a player is built while a stream URL is already
     * known.
     */
    private var contentMetadata: ContentMetadata? = null
    /**
     * Read and reset by the orientation sensor callback; the expand and exit buttons flip it, and
     * casting sets it false to hold portrait.
     */
    private var rotationUnlocked = true

    val smallPlayerDps = 142

    val streamTransitionTime = 500L

    /**
     * Builds the list rows from the section data; the fragment passes itself in as the
     * MediaClickHandler.
     */
    val controller = MediaEpoxyController(this)

    lateinit var chromecast: MediaRouteButton

    private lateinit var fullViewListener: View

    private lateinit var remoteConfig: FirebaseRemoteConfig

    /**
     * View models come from the activity's ViewModelProvider, so they outlive this view and are
     * shared with the activity; each lookup throws when no activity is attached. A cast session
     * that is already connected marks the cast view model as casting before any observer is
     * attached, and the layout form depends on the orientation at inflation time.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val className = this.javaClass.name
        val screen = requireActivity().localClassName
        SendAnalytics.analyticsTrackScreen(className, screen)

        Tracker.trackView(context, "https://newsroom.example", "Cheddar")
        ComScoreAnalytic.comScorePageViewed(true, ComscorePageTags.HOME.id)

        remoteConfig = CheddarApp.remoteConfig
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        // The screen stays on while this view exists; onDestroyView clears the flag.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR

        mediaListViewModel = activity?.let { ViewModelProvider(it, GenericViewModelFactory(MediaListViewModelFactory)).get(MediaListViewModel::class.java) }
                ?: throw Exception("Invalid Activity")
        baseViewModel = activity?.let { ViewModelProvider(it).get(BaseViewModel::class.java) }
                ?: throw Exception("Invalid Activity")
        castViewModel = activity?.let { ViewModelProvider(it).get(CastViewModel::class.java) }
                ?: throw Exception("Invalid Activity")

        val castingContext = CastContext.getSharedInstance()
        if (castingContext?.castState == CastState.CONNECTED) {
            castViewModel.isCasting.value = true
        }

        if (activity is BaseActivity) {
            val mActivity = activity  as BaseActivity
            mActivity.updateCastingVM(castViewModel)
        }

        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            populateViewForLandscape(view)
        } else {
            populateViewForPortrait(view)
        }

        return view
    }

    /**
     * Portrait form: the player with an expand button, the list, pull-to-refresh and bottom
     * navigation. setupSharedViews must run first because setupSharedResources uses the views it
     * looks up.
     */
    private fun populateViewForPortrait(rootView: View) {
        setupSharedViews(rootView)

        recyclerView = rootView.findViewById(R.id.video_recycler)
        recyclerView.setAdapter(controller.adapter)

        swipeRefresh = rootView.findViewById(R.id.swipeRefresh)
        skeleton = rootView.findViewById(R.id.skeleton_layout)
        liveStreamFrame = rootView.findViewById(R.id.live_stream_frame)
        liveStreamIndicator = rootView.findViewById(R.id.live_indicator)
        rootView.findViewById<ImageButton>(R.id.live_stream_expand).visibility = View.VISIBLE
        rootView.findViewById<ImageButton>(R.id.live_stream_exit_fs).visibility = View.GONE

        chromecast = rootView.findViewById(R.id.chromecast)

        fullViewListener = rootView.findViewById(R.id.fullViewListener)

        activity?.findViewById<BottomNavigationView>(R.id.navBar)?.visibility = View.VISIBLE

        setPortraitOnClickListeners(rootView)
        setupSharedResources(rootView)

        // When the list data has already loaded, the list is shown at once instead of the
        // skeleton.
        if (::mediaListViewModel.isInitialized && mediaListViewModel.initialized) {
            skeleton.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }

        setupSwipeRefresh()
    }

    private fun setPortraitOnClickListeners(rootView: View) {
        // Requesting sensor landscape switches to the landscape form. Scroll listeners are cleared
        // so the enlarge logic does not fire during the switch, and rotationUnlocked is flipped so
        // the next sensor callback does not undo the forced landscape.
        rootView.findViewById<ImageButton>(R.id.live_stream_expand).setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View) {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                recyclerView.clearOnScrollListeners()
                rotationUnlocked = !rotationUnlocked
                livePlayerAnalyticsEvent(AnalyticsEvent.FULLSCREEN)
            }
        })

        // Works as a two-state toggle driven by list position. While the list can still scroll
        // down, it jumps to the first row and arms the listener that waits for the bottom; at the
        // bottom it only arms the listener that waits for the top.
        rootView.findViewById<ImageButton>(R.id.enlargeStream)?.setOnClickListener {
            if (recyclerView.canScrollVertically(1)) {
                recyclerView.scrollToPosition(0)
                addScrollDownListeners(rootView)
            } else {
                addScrollTopListener()
            }
        }

        chromecast.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The cast analytics event is sent only when isCasting is exactly false; a null
                // value sends nothing.
                if (castViewModel.isCasting.value == false) {
                    livePlayerAnalyticsEvent(AnalyticsEvent.CAST)
                }
            }
        })

        addScrollDownListeners(rootView)
    }

    /**
     * Replaces any scroll listener with one that, when a scroll state change finds the list at its
     * bottom, swaps the enlarge icon to the collapse drawable and hands over to the top listener.
     * Clearing first keeps the two listeners from stacking.
     */
    fun addScrollDownListeners(rootView: View) {
        recyclerView.clearOnScrollListeners()
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (!recyclerView.canScrollVertically(1)) {
                    rootView.findViewById<ImageButton>(R.id.enlargeStream)?.setImageResource(R.drawable.ic_expand_less)
                    addScrollTopListener()
                }
            }
        })
    }

    /**
     * Waits for the list to reach its top, then clicks the enlarge button in code so that its
     * handler picks the next listener. The view!! call assumes the fragment still has a view when
     * the scroll state changes.
     */
    fun addScrollTopListener() {
        recyclerView.clearOnScrollListeners()
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (!recyclerView.canScrollVertically(-1)) {
                    this@HomeFragment.view!!.findViewById<ImageButton>(R.id.enlargeStream)?.performClick()
                }
            }
        })
    }

    /**
     * Landscape form: only the player with an exit button, while the expand button and bottom
     * navigation are hidden. Exit forces portrait and flips rotationUnlocked, so the next sensor
     * callback keeps portrait.
     */
    private fun populateViewForLandscape(rootView: View) {
        setupSharedViews(rootView)

        rootView.findViewById<ImageButton>(R.id.live_stream_exit_fs).visibility = View.VISIBLE
        rootView.findViewById<ImageButton>(R.id.live_stream_exit_fs).setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View) {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                rotationUnlocked = !rotationUnlocked
            }
        })

        rootView.findViewById<ImageButton>(R.id.live_stream_expand).visibility = View.GONE
        activity?.findViewById<BottomNavigationView>(R.id.navBar)?.visibility = View.GONE

        setupSharedResources(rootView)

        // A systemUiVisibility of 0 means no hiding flags are set, so the system bars are showing
        // and get toggled away; when flags are already set, the bars are left as they are.
        if (activity?.window?.decorView?.systemUiVisibility == 0) {
            Utils.toggleHideyBar(activity as FragmentActivity)
        }
    }

    /**
     * Looks up the player controls found in both layouts and syncs the volume and caption icons.
     * Both syncs do nothing until the player or stream view model exists, so on the first pass
     * from onCreateView the icons are set later by the LiveData observers.
     */
    private fun setupSharedViews(rootView: View) {
        liveStreamView = rootView.findViewById(R.id.live_stream)
        playButton = rootView.findViewById(R.id.exo_play)
        pauseButton = rootView.findViewById(R.id.exo_pause)
        mutedImage = rootView.findViewById(R.id.live_stream_muted)
        unmutedImage = rootView.findViewById(R.id.live_stream_unmuted)
        captions = rootView.findViewById(R.id.live_stream_captions)
        captionsOnImage = rootView.findViewById(R.id.live_stream_captions_on)
        captionsOffImage = rootView.findViewById(R.id.live_stream_captions_off)
        castCurrent = rootView.findViewById(R.id.cast_current)
        castOverlay = rootView.findViewById(R.id.casting_overlay)

        setVolume()
        setCaptionsIcon()
    }

    private fun setupSharedResources(rootView: View) {
        // The paused flag is cleared before resumePlayer so that checkIfCasting lets local
        // playback run. Seeking to C.TIME_UNSET moves to the current window's default position
        // rather than where playback stopped.
        playButton.setOnClickListener {
            streamViewModel.pausedStream = false
            resumePlayer()
            exoPlayerInstance.seekTo(C.TIME_UNSET)
            CheddarApp.streamingAnalytics.notifyPlay()
            livePlayerAnalyticsEvent(AnalyticsEvent.RESUME)
            liveDurationHandler.streamResume()
        }

        // Pausing only clears playWhenReady, so the player keeps its source. The paused flag is
        // what checkIfCasting reads on later resumes.
        pauseButton.setOnClickListener {
            streamViewModel.pausedStream = true
            exoPlayerInstance.playWhenReady = false
            CheddarApp.streamingAnalytics.notifyPause()
            livePlayerAnalyticsEvent(AnalyticsEvent.PAUSE)
            liveDurationHandler.streamPause()
        }

        // A volume of exactly 0 counts as muted, so this toggles the mute state in the view model;
        // the liveStreamMuted observer then applies the new level through setVolume.
        rootView.findViewById<LinearLayout>(R.id.live_stream_volume).setOnClickListener {
            if (exoPlayerInstance.volume == 0f) {
                streamViewModel.setMuted(false)
                livePlayerAnalyticsEvent(AnalyticsEvent.UNMUTE)
            } else {
                streamViewModel.setMuted(true)
                livePlayerAnalyticsEvent(AnalyticsEvent.MUTE)
            }
        }

        // Toggles from the current value, treating null as on: null and true both pass false, and
        // false passes true. setCaptions returns the selector to keep, and an event is logged only
        // when captionsOn reads true after the call.
        captions.setOnClickListener {
            trackSelector = streamViewModel.setCaptions(trackSelector, !(streamViewModel.captionsOn.value ?: true))
            if (streamViewModel.captionsOn.value == true) {
                livePlayerAnalyticsEvent(AnalyticsEvent.CAPTIONS_ON)
            }
        }
    }

    /**
     * The activity is passed to the color helper through a weak reference, and the theme falls
     * back to a new one from resources when no activity is attached. refreshed is cleared before
     * the refresh listener is attached.
     */
    private fun setupSwipeRefresh() {
        val context = WeakReference(activity)
        val resources = this.resources
        val theme = activity?.theme ?: resources.newTheme()
        Utils.setSwipeRefreshColors(context,
                swipeRefresh,
                resources,
                theme)
        mediaListViewModel.refreshed.value = null
        swipeRefresh.setOnRefreshListener(HomeSwipeRefreshListener(this))
    }

    /**
     * Runs after onCreateView has filled the layout, so liveStreamView and the view models looked
     * up there are ready. The stream view model must be fetched here before setupLiveStream
     * registers observers on it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // The media route button is only looked up in the portrait form; any cast setup
            // failure is reported to Sentry instead of stopping view creation.
            if (::chromecast.isInitialized) {
                CastButtonFactory.setUpMediaRouteButton(activity?.applicationContext, chromecast)
            }
        } catch (ex: Exception) {
            Sentry.capture(ex)
        }
        mediaListViewModel.relatedMediaStack = ArrayList()
        liveStreamView.setShowBuffering(PlayerView.SHOW_BUFFERING_WHEN_PLAYING)
        streamViewModel = activity?.let { ViewModelProvider(it).get(LiveStreamViewModel::class.java) }
                ?: throw Exception("Invalid Activity")

        mediaListViewModel.mediaSectionsList.observe(viewLifecycleOwner, Observer { mediaSectionList ->
            // The first value holds the six empty slots; the skeleton stays until all have loaded.
            if (!mediaListViewModel.initialized) return@Observer
            // Only the first data delivered cross-fades the skeleton into the list; later updates
            // just replace the controller's data.
            if (controller.currentData == null) {
                replaceSkeleton()
            }

            controller.setData(mediaListViewModel.mediaSectionsList.value)
        })

        setupLiveStream()

        // Each non-null device value reloads the home page and re-initializes the stream view
        // model with the saved caption preference.
        baseViewModel.device.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                mediaListViewModel.getHomePage()

                streamViewModel.init(PreferenceHelper.getCaptions())
            }
        })

        baseViewModel.init()

        // Each simple orientation change restores sensor rotation only while rotationUnlocked is
        // true, and then sets it back to true. So after expand flips the flag from true to false,
        // the first change (the turn into landscape) keeps the forced orientation, and the next
        // change frees rotation again.
        mOrientationListener = object : OrientationSensor(requireContext()) {
            override fun onSimpleOrientationChanged(orientation: Int) {
                if (rotationUnlocked) {
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                }
                rotationUnlocked = true
            }
        }
        mOrientationListener.enable()

        // When casting starts, the overlay pauses local playback and locks portrait. When it ends,
        // the overlay is hidden if it was ever looked up, and free sensor rotation is restored.
        castViewModel.isCasting.observe(viewLifecycleOwner, Observer {
            if (it) {
                setCastingOverlay()
            } else {
                if (::castOverlay.isInitialized) {
                    castOverlay.visibility = View.GONE
                }
                rotationUnlocked = true
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                mOrientationListener.enable()
            }
        })
    }


    /**
     * A new player is built on every resume because onPause releases the previous one.
     */
    override fun onResume() {
        super.onResume()
        mOrientationListener.enable()
        rotationUnlocked = true
        initializePlayer()
        liveDurationHandler.streamResume()
    }

    /**
     * The field keeps the released instance until onResume replaces it with a new player.
     */
    override fun onPause() {
        super.onPause()
        mOrientationListener.disable()
        if (::exoPlayerInstance.isInitialized) {
            exoPlayerInstance.release()
            CheddarApp.streamingAnalytics.notifyEnd()
            liveDurationHandler.streamPause()
        }
    }

    override fun onStop() {
        super.onStop()
        liveDurationHandler.streamStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun setupLiveStream() {
        // Every new stream URL is stored, prepared on the current player and staged for casting
        // together with the metadata built below.
        streamViewModel.currentStreamUrl.observe(viewLifecycleOwner, Observer { currentStream ->
            streamUrl = currentStream
            setupLiveStream(currentStream)
            castViewModel.stageCastMedia(streamViewModel.currentStreamUrl.value, getStreamMetadata(), true)
        })

        streamViewModel.liveStreamMuted.observe(viewLifecycleOwner, Observer {
            setVolume()
        })

        // Caption changes update the icon and save the choice, with null saved as off.
        streamViewModel.captionsOn.observe(viewLifecycleOwner, Observer {
            setCaptionsIcon()
            PreferenceHelper.setCaptions(it == true)
        })

        // Starts the stream view model with the saved caption preference; the device observer
        // repeats this each time a device value arrives.
        streamViewModel.init(PreferenceHelper.getCaptions())
    }

    /**
     * Cast receivers get a fixed subtitle and two images, the film-format logo first and the
     * square one second, each parsed from the cast view model's strings.
     */
    private fun getStreamMetadata(): MediaMetadata {
        val metadata = MediaMetadata()
        metadata.putString(MediaMetadata.KEY_SUBTITLE, getString(R.string.stream_cheddar_title))
        var uri = Uri.parse(castViewModel.castingLogoFilm)
        metadata.addImage(WebImage(uri))

        uri = Uri.parse(castViewModel.castingLogoSquare)
        metadata.addImage(WebImage(uri))
        return metadata
    }

    /**
     * Rebuilds the view in place: the old children are removed, the same layout is inflated into
     * the existing root, and the setup for the new orientation runs on it. Inflating with a root
     * attaches the new views and returns that root, so the populate methods search the whole
     * rebuilt tree. The system bars are toggled on every change, and resumePlayer reattaches the
     * player to the new PlayerView.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val mInflater = LayoutInflater.from(activity)
        val mainLayout = this.view as ViewGroup
        mainLayout.removeAllViewsInLayout()

        Utils.toggleHideyBar(this.activity as FragmentActivity)

        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            populateViewForLandscape(mInflater.inflate(R.layout.fragment_home, mainLayout))
        } else {
            populateViewForPortrait(mInflater.inflate(R.layout.fragment_home, mainLayout))
        }

        resumePlayer()
    }

    /**
     * The track selector is made only once. On first creation it applies captions if they are on;
     * on later calls only the caption icon is refreshed, since the selector already carries the
     * setting.
     */
    private fun initializePlayer() {
        if (!::trackSelector.isInitialized) {
            trackSelector = DefaultTrackSelector()
            if (streamViewModel.captionsOn.value == true) {
                streamViewModel.setCaptions(trackSelector, true)
            }
        } else {
            setCaptionsIcon()
        }

        exoPlayerInstance = SimpleExoPlayer.Builder(requireActivity().applicationContext).setTrackSelector(trackSelector).build()

        // Applies the saved caption preference once the first tracks are known, then removes this
        // listener from the player.
        exoPlayerInstance.addListener(object : Player.EventListener {
            override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
                streamViewModel.setCaptions(trackSelector, PreferenceHelper.getCaptions())
                exoPlayerInstance.removeListener(this)
            }

            override fun onPlayerError(e: ExoPlaybackException) {
                Sentry.capture(e)
                // Falling behind the live window is recovered by releasing this player and building
                // a new one, which starts again from the live position. Every other player error is
                // only reported.
                if (isBehindLiveWindowException(e)) {
                    exoPlayerInstance.release()
                    initializePlayer()
                }
            }
        })

        liveStreamView.player = exoPlayerInstance
        // A null level is treated as 0, so the stream starts silent until the view model has a
        // value.
        exoPlayerInstance.volume = streamViewModel.liveStreamMuted.value ?: 0f

        // Only a URL that has already been received can be prepared here; otherwise the URL
        // observer prepares it when it arrives.
        if (streamUrl != null) {
            contentMetadata = ComScoreAnalytic.initializeComScore("cheddar-live", 113, null)
            setupLiveStream(streamUrl)
        }

        if (castViewModel.isCasting.value == true) {
            setCastingOverlay()
        }
    }

    /**
     * Reattaches an existing player to the current PlayerView, which is a new view after a
     * rotation rebuild, and reapplies play or pause; builds a player when none has been made yet.
     */
    private fun resumePlayer() {
        if (::exoPlayerInstance.isInitialized) {
            liveStreamView.player = exoPlayerInstance
            checkIfCasting()
        } else {
            initializePlayer()
        }
    }

    private fun checkIfCasting() {
        if (castViewModel.isCasting.value == true) {
            // While casting, the local player stays paused
            streamViewModel.pausedStream = false
            exoPlayerInstance.playWhenReady = streamViewModel.pausedStream
        } else {
            // Otherwise playback follows the user's last play or pause choice.
            exoPlayerInstance.playWhenReady = !streamViewModel.pausedStream
        }
    }

    private fun setupLiveStream(url: String?) {
        if (::exoPlayerInstance.isInitialized && url != null) {
            var dataSourceFactory = DefaultDataSourceFactory(requireContext(), Util.getUserAgent(requireContext(), "cheddar"))
            val mediaSource = HlsMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse("https:" + url))
            exoPlayerInstance.prepare(mediaSource)
            CheddarApp.streamingAnalytics.notifyPlay()
            livePlayerAnalyticsEvent(AnalyticsEvent.START)
            checkIfCasting()
        }
    }

    /**
     * Cross-fades from the skeleton to the list only while the skeleton is still visible and both
     * views have been looked up.
     */
    private fun replaceSkeleton() {
        if (::skeleton.isInitialized) {
            if (skeleton.visibility == View.VISIBLE && ::recyclerView.isInitialized) {
                Utils.viewCrossFade(skeleton, recyclerView)
            }
        }
    }

    override fun onMediaDetailsClicked(position: Int, mediaSelected: Media?) {
        // Handle media click
        mediaListViewModel.selectedMedia = mediaSelected
        findNavController().navigate(R.id.action_homeFragment_to_mediaDetailsFragment)
    }

    /**
     * Shows exactly one of the two caption icons, with null counted as off; nothing changes before
     * the stream view model exists.
     */
    private fun setCaptionsIcon() {
        if (::streamViewModel.isInitialized) {
            if (streamViewModel.captionsOn.value == true) {
                captionsOffImage.visibility = View.GONE
                captionsOnImage.visibility = View.VISIBLE
            } else {
                captionsOnImage.visibility = View.GONE
                captionsOffImage.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Applies the view model's level to the player, then picks the icon from the player's volume,
     * where exactly 0 shows muted; skipped until a player exists.
     */
    private fun setVolume() {
        if (::exoPlayerInstance.isInitialized) {
            exoPlayerInstance.volume = streamViewModel.liveStreamMuted.value ?: 0f

            if (exoPlayerInstance.volume == 0f) {
                unmutedImage.visibility = View.GONE
                mutedImage.visibility = View.VISIBLE
            } else {
                unmutedImage.visibility = View.VISIBLE
                mutedImage.visibility = View.GONE
            }
        }
    }

    /**
     * Walks the source exception's cause chain, since the live-window error can arrive wrapped; a
     * null error or any other error type returns false.
     */
    private fun isBehindLiveWindowException(e: ExoPlaybackException?): Boolean {
        if (e == null || e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false
        }
        var cause: Throwable? = e.sourceException
        while (cause != null) {
            if (cause is BehindLiveWindowException) {
                return true
            }
            cause = cause.cause
        }
        return false
    }

    /**
     * Stops local playback, locks portrait and turns off the orientation sensor so the overlay is
     * not rotated away. If the loaded cast data already carries this stream, the label says so;
     * otherwise tapping the label asks the activity to load casting data and then updates the
     * text.
     */
    private fun setCastingOverlay() {
        if (::exoPlayerInstance.isInitialized) {
            exoPlayerInstance.playWhenReady = false
        }

        rotationUnlocked = false
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        mOrientationListener.disable()

        if (streamUrl != null && castViewModel.loadedCastingData?.url == streamUrl) {
            castCurrent.text = getString(R.string.cast_current_stream)
        } else {
            castCurrent.setOnClickListener(object : View.OnClickListener {

                override fun onClick(view: View) {
                    if (activity is BaseActivity) {
                        val mActivity = activity  as BaseActivity
                        mActivity.loadCastingData()
                        castCurrent.text = getString(R.string.cast_current_stream)
                    }
                }
            })
        }

        castOverlay.visibility = View.VISIBLE
    }
}
