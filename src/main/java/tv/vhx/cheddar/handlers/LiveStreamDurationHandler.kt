package tv.vhx.cheddar.handlers

import org.joda.time.DateTime

import tv.vhx.cheddar.analytics.AnalyticsEvent
import tv.vhx.cheddar.analytics.SendAnalytics

/**
 * startDateTime is in epoch milliseconds, matching DateTime.now().millis.
 */
class LiveStreamDurationHandler(private val startDateTime: Long) {

    private var pausedTimeTotal: Long = 0L
    private var pausedDateTime: Long = 0L

    fun streamPause() {
        // Keep the time of the first pause until the stream resumes
        if (pausedDateTime == 0L) pausedDateTime = DateTime.now().millis
    }

    fun streamResume() {
        if (pausedDateTime != 0L) pausedTimeTotal += DateTime.now().millis - pausedDateTime
        pausedDateTime = 0L
    }

    fun streamStop() {
        // A pause still running at stop is not watch time either.
        if (pausedDateTime != 0L) pausedTimeTotal += DateTime.now().millis - pausedDateTime
        SendAnalytics.livePlayerAnalyticsEvent(AnalyticsEvent.STOP)
        SendAnalytics.analyticsLiveStreamDuration(
            DateTime.now().millis - startDateTime - pausedTimeTotal
        )
        pausedDateTime = 0L
        pausedTimeTotal = 0L
    }
}
