/*
 * Maps each analytics event to the string logged as its Firebase event name: playback, progress
 * and live-duration events come first, then user interaction events such as sharing, rating and
 * following.
 */
package tv.vhx.cheddar.analytics

enum class AnalyticsEvent(val eventName: String) {
    START("start"),
    PAUSE("pause"),
    RESUME("resume"),
    /**
     * SendAnalytics.analyticsVodProgress picks these as playback passes each quarter of the video
     * or 90% of it.
     */
    PROGRESS_25("progress_25"),
    PROGRESS_50("progress_50"),
    PROGRESS_75("progress_75"),
    PROGRESS_90("progress_90"),
    COMPLETE("complete"),
    MUTE("mute"),
    UNMUTE("unmute"),
    FULLSCREEN("fullscreen"),
    STOP("stop"),
    /**
     * analyticsLiveStreamDuration picks one of these for each five-minute step of live watching,
     * and DURATION_30 covers thirty minutes and longer.
     */
    DURATION_5("duration_5"),
    DURATION_10("duration_10"),
    DURATION_15("duration_15"),
    DURATION_20("duration_20"),
    DURATION_25("duration_25"),
    DURATION_30("duration_30"),
    CAST("cast"),

    FLASH_BRIEFING_SELECTED("flash_briefing_selected"),
    FOR_YOU_DETAILS("for_you_details"),
    SHARE("share"),
    CAPTIONS_ON("captions"),
    DECLINE_RATING("decline_rating"),
    DELAY_RATING("delay_rating"),
    ACCEPT_RATING("accept_rating"),
    ACCEPT_FEEDBACK("accept_feedback"),
    DECLINE_FEEDBACK("decline_feedback"),
    DELAY_FEEDBACK("delay_feedback"),
    FOLLOW("follow"),
    NEWSLETTER("get_newsletter")
}
