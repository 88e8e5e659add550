/*
 * Hosts the app's shell screen. On creation it applies the theme, starts Chartbeat tracking, turns
 * on push notifications through UAirship, builds four activity-scoped view models and connects the
 * bottom navigation bar to the nav host. Cast state is split between castViewModel and
 * mCastSession. The session listener is attached only between onResume and onPause, so
 * mCastSession is refreshed on resume and cleared on pause. Outside callers can drive casting
 * through loadCastingData, setCastingMediaData and updateCastingVM, which work from the loaded and
 * staged casting data held in castViewModel.
 */
package tv.vhx.cheddar.views.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.chartbeat.androidsdk.Tracker
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.urbanairship.UAirship
import tv.vhx.cheddar.R
import tv.vhx.cheddar.casting.ExpandedControls
import tv.vhx.cheddar.casting.SessionManagerHelper
import tv.vhx.cheddar.service.MediaService
import tv.vhx.cheddar.utility.MelviNiaHelper
import tv.vhx.cheddar.utility.RatingNag
import tv.vhx.cheddar.viewmodels.BaseViewModel
import tv.vhx.cheddar.viewmodels.CastViewModel
import tv.vhx.cheddar.viewmodels.GenericViewModelFactory
import tv.vhx.cheddar.viewmodels.LiveStreamViewModel
import tv.vhx.cheddar.viewmodels.MediaListViewModel

class BaseActivity : AppCompatActivity() {

    private lateinit var mediaListViewModel: MediaListViewModel
    private lateinit var castViewModel: CastViewModel
    private lateinit var liveStreamModel: LiveStreamViewModel
    private lateinit var mSessionManager: SessionManager
    private lateinit var mSessionManagerListener: SessionManagerListener<CastSession>
    /**
     * Null while paused or before a session connects; the remote calls below use safe calls, so
     * they do nothing when it is null.
     */
    var mCastSession: CastSession? = null

    companion object {
        /**
         * Passed as the account id every time setChartbeatTracking runs.
         */
        private const val chartbeatAccountId = "CHARTBEAT_ACCOUNT_ID"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the theme is in place before any view is inflated.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        setChartbeatTracking()

        MelviNiaHelper.createMelviNiaBeacon()

        val airship = UAirship.shared()
        val pushManager = airship.pushManager
        pushManager.setUserNotificationsEnabled(true)

        // Init View Models
        val baseViewModel = ViewModelProvider(
            this,
            GenericViewModelFactory { BaseViewModel() }
        ).get(BaseViewModel::class.java)
        // Runs on every onCreate; after recreation the provider returns the retained instance, so
        // init is called on it again.
        baseViewModel.init()

        mediaListViewModel = ViewModelProvider(
            this,
            GenericViewModelFactory { MediaListViewModel(MediaService()) }
        ).get(MediaListViewModel::class.java)

        castViewModel = ViewModelProvider(
            this,
            GenericViewModelFactory { CastViewModel() }
        ).get(CastViewModel::class.java)

        liveStreamModel = ViewModelProvider(
            this,
            GenericViewModelFactory { LiveStreamViewModel() }
        ).get(LiveStreamViewModel::class.java)

        // Builds the listener before onResume needs it, since reading an uninitialised lateinit
        // there would throw.
        setupCastListener()
        mSessionManager = CastContext.getSharedInstance(applicationContext).sessionManager

        // Without a nav host, the bar setup, the rating prompt and the navigation listener are all
        // skipped.
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment?
        if (host != null) {
            val navController = host.navController
            NavigationUI.setupWithNavController(findViewById<BottomNavigationView>(R.id.navBar), navController)

            RatingNag.appLaunched(supportFragmentManager, baseViewModel)
            setNavigationListener(navController)
        }
    }

    override fun onResume() {
        super.onResume()
        // Picks up a session that was already connected before the listener is attached.
        mCastSession = mSessionManager.currentCastSession
        mSessionManager.addSessionManagerListener(mSessionManagerListener, CastSession::class.java)
        initializeCasting()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the add in onResume so a paused activity gets no session callbacks.
        mSessionManager.removeSessionManagerListener(mSessionManagerListener, CastSession::class.java)
        mCastSession = null
    }

    override fun onKeyDown(keycode: Int, e: KeyEvent): Boolean {
        if (keycode == KeyEvent.KEYCODE_VOLUME_UP) {
            // Only volume up unmutes the live stream; the event still goes to super, so the normal
            // volume change also happens.
            liveStreamModel.setMuted(false)
        }
        return super.onKeyDown(keycode, e)
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        Tracker.userInteracted()
    }

    private fun setNavigationListener(navController: NavController) {
        // Entering the media details screen stops Chartbeat, and any other destination sets the
        // tracker up again, so leaving details restarts tracking.
        val navigationListener = NavController.OnDestinationChangedListener { _, destination, _ ->

            when (destination.id) {
                R.id.mediaDetailsFragment -> {
                    Tracker.stopTracker()
                }
                else -> {
                    setChartbeatTracking()
                }
            }
        }
        navController.addOnDestinationChangedListener(navigationListener)
    }

    override fun onBackPressed() {
        // Each back press drops one related-media entry before the normal back handling runs.
        if (mediaListViewModel.relatedMediaStack.size > 0) {
            mediaListViewModel.popRelatedMediaStack()
        }
        // Portrait is forced on every back press, whether or not the stack was popped.
        this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onBackPressed()
    }

    private fun setChartbeatTracking() {
        Tracker.setupTracker(chartbeatAccountId, "newsapp.example", applicationContext)
    }

    // CASTING
    private fun initializeCasting() {
        // Only ever sets true; clearing it is left to onApplicationDisconnected.
        if (mSessionManager.currentCastSession != null) castViewModel.isCasting.value = true
    }

    fun loadCastingData() {
        // Equality here (including both being null) means the staged item is already on the
        // receiver, so it is replayed rather than reloaded; for example, asking to cast item A
        // again while A is loaded takes the reload branch.
        if (castViewModel.loadedCastingData == castViewModel.stagedCastingData) {
            reloadCurrentCast()
        } else {
            // Otherwise the staged data is loaded into the view model first, because
            // setCastingMediaData reads only the loaded data.
            castViewModel.loadStagedCastMedia()
            setCastingMediaData()
        }
    }

    /*
    * If the current cast is playing, seek it back to the start; otherwise load the media as a new cast
    * */
    private fun reloadCurrentCast() {
        if (mCastSession?.remoteMediaClient?.isPlaying == true) {
            if (mCastSession == null || mCastSession!!.remoteMediaClient == null) return
            // Position 0 ms restarts the current item without sending a new load request.
            mCastSession!!.remoteMediaClient!!.seek(MediaSeekOptions.Builder().setPosition(0L).build())
        } else {
            setCastingMediaData()
        }
    }

    fun updateCastingVM(currentCastVM: CastViewModel) {
        // Later casting calls and the session listener read from whichever instance was assigned
        // last.
        castViewModel = currentCastVM
    }

    fun setCastingMediaData(){
        // Data for casting
        val streamType = if (castViewModel.loadedCastingData?.isLive == true) MediaInfo.STREAM_TYPE_LIVE else MediaInfo.STREAM_TYPE_BUFFERED

        // Live data is sent as a live stream and anything else as buffered, always with the HLS
        // content type.
        val selectedMedia = MediaInfo.Builder(castViewModel.loadedCastingData?.url)
                .setContentType("application/x-mpegURL")
                .setStreamType(streamType)
                .setMetadata(castViewModel.loadedCastingData?.metadata)
                .build()

        // Does nothing when there is no session or no remote client.
        mCastSession?.remoteMediaClient?.load(MediaLoadRequestData.Builder().setMediaInfo(selectedMedia).build())
    }

    private fun setupCastListener() {
        mSessionManagerListener = object : SessionManagerHelper() {
            override fun onApplicationConnected(session: CastSession) {
                // The session is stored before loading because setCastingMediaData sends through
                // mCastSession.
                castViewModel.isCasting.value = true
                //help us hold a reference to the cast session
                mCastSession = session

                // Playback starts automatically on connect only when something with a URL was
                // staged.
                if (castViewModel.stagedCastingData?.url != null) {

                    castViewModel.loadStagedCastMedia()
                    setCastingMediaData()

                    // One-shot callback: the first status update opens ExpandedControls and then
                    // unregisters itself, so the controls open once per connection.
                    mCastSession?.remoteMediaClient?.registerCallback(object : RemoteMediaClient.Callback() {
                        override fun onStatusUpdated() {
                            val intent = Intent(this@BaseActivity, ExpandedControls::class.java)
                            startActivity(intent)
                            mCastSession?.remoteMediaClient?.unregisterCallback(this)
                        }
                    })
                }
            }

            override fun onApplicationDisconnected() {
                castViewModel.isCasting.value = false
                // Clearing the loaded data makes the next loadCastingData do a fresh load, unless
                // the staged data is also null.
                castViewModel.loadedCastingData = null
            }
        }
    }
}
