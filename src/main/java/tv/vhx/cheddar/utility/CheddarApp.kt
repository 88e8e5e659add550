/*
 * Sets up the app process at startup. It stores itself as a static instance, then starts remote
 * config, Firebase analytics, Segment analytics, comScore streaming analytics, Sentry and Branch.
 * The companion's lateinit fields are only set inside onCreate, so reading them before that throws
 * UninitializedPropertyAccessException. Default SharedPreferences are loaded once on first request
 * and then cached.
 */
package tv.vhx.cheddar.utility

import android.app.Application
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.comscore.PublisherConfiguration
import com.comscore.streaming.StreamingAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.segment.analytics.Analytics
import io.branch.referral.Branch
import io.sentry.Sentry
import io.sentry.android.AndroidSentryClientFactory

class CheddarApp : Application() {
    companion object {
        lateinit var sInstance: CheddarApp
        lateinit var remoteConfig: FirebaseRemoteConfig
        lateinit var firebaseAnalytics: FirebaseAnalytics

        lateinit var streamingAnalytics: StreamingAnalytics

        /**
         * The getter is synchronized on the companion and just returns sInstance, so it fails the
         * same way before onCreate has run.
         */
        @get:Synchronized
        val instance: CheddarApp
            get() = sInstance
    }

    private var mPrefs: SharedPreferences? = null

    private val COMSCORE_PUBLISHER_ID = "COMSCORE_PUBLISHER_ID" // comscore publisher ID
    private val SEGMENT_KEY = "0" // segment write key
    private val SENTRY_DSN = "https://SENTRY_PUBLIC_KEY@sentry.io/SENTRY_PROJECT_ID" // sentry error handling DSN

    override fun onCreate() {
        super.onCreate()
        // Set first so that code run later in onCreate, or any other component, can already reach
        // the instance.
        sInstance = this

        // Create a RemoteConfig instance
        remoteConfig = RemoteConfigUtility.createRemoteConfig()

        firebaseAnalytics = Firebase.analytics

        val analytics = Analytics.Builder(applicationContext, SEGMENT_KEY)
                .trackApplicationLifecycleEvents() // Enable this to record certain application events automatically!
                .build()

        initializeComScore()

        // Registers the built Segment client as the process-wide instance that other code fetches,
        // instead of passing it around.
        Analytics.setSingletonInstance(analytics)

        Sentry.init(SENTRY_DSN, AndroidSentryClientFactory(this))

        Branch.getAutoInstance(this)
    }

    /**
     * Loads the default preferences on the first call and returns the cached object after that;
     * the null check is not synchronized.
     */
    fun getPreferences(): SharedPreferences {
        if (mPrefs == null) {
            mPrefs = PreferenceManager.getDefaultSharedPreferences(this)
        }

        return mPrefs!!
    }

    /**
     * Initialize ComScore analytics, and create the StreamingAnalytics instance
     */
    private fun initializeComScore() {
        val configuration = PublisherConfiguration.Builder()
                .publisherId(COMSCORE_PUBLISHER_ID)
                .build();

        // The publisher configuration is added before start so that comScore starts with this
        // client; streamingAnalytics is created only after start.
        com.comscore.Analytics.getConfiguration().addClient(configuration);
        com.comscore.Analytics.start(applicationContext)

        streamingAnalytics = StreamingAnalytics()
    }
}
