/*
 * Pairs each social network's identifier with its profile URL, read through the network and link
 * properties.
 */
package tv.vhx.cheddar.models

enum class SocialLinks(val network: String, val link: String) {
    TWITTER("twitter", "https://twitter.com/newsdesk"),
    FACEBOOK("facebook", "https://www.facebook.com/newsdesk/"),
    INSTAGRAM("instagram", "https://www.instagram.com/newsdesk/"),
    TIKTOK("tiktok", "https://www.tiktok.com/@newsdesk"),
    LINKEDIN("linkedin","https://www.linkedin.com/company/newsdesk/"),
    YOUTUBE("youtube","https://www.youtube.com/channel/UC000000000000000000000A"),
    NEWSLETTERS("newsletters", "https://newsdesk.example/newsletter")
}
