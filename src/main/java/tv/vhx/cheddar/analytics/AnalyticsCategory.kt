/*
 * Category strings sent as the "category" parameter of analytics events.
 */
package tv.vhx.cheddar.analytics

enum class AnalyticsCategory(val categoryName: String) {
    LIVE("live"),
    VOD("vod"),
    HOME("home"),
    FOR_YOU("for_you"),
    RATING("rate_app")
}
