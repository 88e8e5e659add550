/*
 * Home page sections in a fixed order, each with its display title.
 */
package tv.vhx.cheddar.models

enum class HomePageSections(val title: String) {
    PROMOTIONAL_MEDIA("Promotional Media"),
    FLASH_BRIEFING("Flash Briefing"),
    TOP_STORIES("Top Stories"),
    FEATURED("Featured"),
    TRENDING("Trending"),
    BEST_OF("Best Of")
}
