/*
 * Builds Firebase Analytics events and logs them through the shared CheddarApp.firebaseAnalytics
 * instance. Screen views use Firebase's standard SCREEN_VIEW event. All other events use the
 * AnalyticsEvent name as the event name, with optional category, slug or network parameters. The
 * VOD progress and live duration helpers turn raw playback numbers into the matching event before
 * passing it to the player loggers.
 */
package tv.vhx.cheddar.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder

import tv.vhx.cheddar.utility.CheddarApp

class SendAnalytics {
    companion object {
        /**
         * Reports the screen name and the class name as Firebase's screen name and screen class
         * parameters.
         */
        fun analyticsTrackScreen(screenName: String, activityName: String) {
            val firebaseAnalytics = CheddarApp.firebaseAnalytics

            val nameBuilder = ParametersBuilder()
            nameBuilder.param(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            nameBuilder.param(FirebaseAnalytics.Param.SCREEN_CLASS, activityName)
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, nameBuilder.bundle)
        }

        /**
         * Logs every threshold that lies in the closed range from analyzedProgress to progress,
         * both fractions of the video. For example, 0.2 to 0.55 logs PROGRESS_25 and PROGRESS_50,
         * and 0.8 to 0.95 logs only PROGRESS_90.
         */
        fun analyticsVodProgress(analyzedProgress: Double, progress: Double, slug: String?) {
            val progressEvents = arrayOf(
                    AnalyticsEvent.PROGRESS_25,
                    AnalyticsEvent.PROGRESS_50,
                    AnalyticsEvent.PROGRESS_75,
                    AnalyticsEvent.COMPLETE
            )

            // check for all thresholds first:
            for (threshold in 1..4) {
                // The thresholds are 0.25, 0.5, 0.75 and 1.0, matched by index to progressEvents,
                // so 1.0 logs COMPLETE.
                val thresholdDouble: Double = threshold / 4.0

                // only send to analytics once
                if (thresholdDouble >= analyzedProgress && thresholdDouble <= progress)
                    vodPlayerAnalyticsEvent(event = progressEvents[threshold - 1], slug = slug)
            }

            // check for the 90% threshold:
            val ninetyThreshold = .90
            // The 90% check runs after the loop. A single jump from 0.7 to 1.0 therefore logs
            // PROGRESS_75, then COMPLETE, then PROGRESS_90.
            if (ninetyThreshold >= analyzedProgress && ninetyThreshold <= progress)
                vodPlayerAnalyticsEvent(event = AnalyticsEvent.PROGRESS_90, slug = slug)
        }

        fun analyticsLiveStreamDuration(duration: Long) {
            // duration is in milliseconds; one event step per five minutes
            val interval = 5L * 60L * 1000L
            // Integer division picks the step. For example, 12 minutes (720000 ms) / 300000 = 2
            // gives DURATION_10. Anything under five minutes logs nothing, and 30 minutes or more
            // gives DURATION_30.
            val event = when (duration / interval) {
                0L -> null
                1L -> AnalyticsEvent.DURATION_5
                2L -> AnalyticsEvent.DURATION_10
                3L -> AnalyticsEvent.DURATION_15
                4L -> AnalyticsEvent.DURATION_20
                5L -> AnalyticsEvent.DURATION_25
                else -> AnalyticsEvent.DURATION_30
            }

            event?.let { livePlayerAnalyticsEvent(it) }
        }

        /**
         * Logs under the live category with no slug.
         */
        fun livePlayerAnalyticsEvent(event: AnalyticsEvent) {
            val firebaseAnalytics = CheddarApp.firebaseAnalytics

            val eventName = event.eventName
            val bundle = ParametersBuilder()
            bundle.param("category", AnalyticsCategory.LIVE.categoryName)
            firebaseAnalytics.logEvent(eventName, bundle.bundle)
        }

        /**
         * The event is tagged with the VOD category, and the slug is added only when it is given.
         */
        fun vodPlayerAnalyticsEvent(event: AnalyticsEvent, slug: String? = null) {
            val firebaseAnalytics = CheddarApp.firebaseAnalytics

            val eventName = event.eventName
            val bundle = ParametersBuilder()
            bundle.param("category", AnalyticsCategory.VOD.categoryName)
            if (slug != null) bundle.param("slug", slug)
            firebaseAnalytics.logEvent(eventName, bundle.bundle)
        }

        /**
         * Logs FOLLOW with only the network name and no category.
         */
        fun socialLinkAnalytics(network: String) {
            val firebaseAnalytics = CheddarApp.firebaseAnalytics

            val eventName = AnalyticsEvent.FOLLOW.eventName
            val bundle = ParametersBuilder()
            bundle.param("network", network)
            firebaseAnalytics.logEvent(eventName, bundle.bundle)
        }

        /**
         * Category and slug are each left out of the bundle when null, so an event can be logged
         * with no parameters at all.
         */
        fun sendAnalytics(slug: String?, event: AnalyticsEvent, category: AnalyticsCategory?) {
            val firebaseAnalytics = CheddarApp.firebaseAnalytics

            val eventName = event.eventName
            val bundle = ParametersBuilder()
            if (category != null) bundle.param("category", category.categoryName)
            if (slug != null) bundle.param("slug", slug)
            firebaseAnalytics.logEvent(eventName, bundle.bundle)
        }
    }
}
