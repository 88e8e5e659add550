/*
 * Display names of app screens, each held as a page tag id.
 */
package tv.vhx.cheddar.analytics

enum class ComscorePageTags(val id: String) {
    HOME("Home"),
    EXPLORE("Explore"),
    SAVED("Saved"),
    PROFILE("Profile"),
    FOR_YOU("For You"),
    ARTICLE_DETAILS("Article Details")
}
