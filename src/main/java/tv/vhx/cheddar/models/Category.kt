/*
 * Fixed content categories, each paired with the display title shown for it.
 */
package tv.vhx.cheddar.models

enum class Category(val title: String) {
    BEST_OF("Best Of"),
    LATEST("The Latest"),
    BUSINESS("Business"),
    CULTURE("Culture"),
    SPORTS("Sports"),
    SCIENCE("Science"),
    TECHNOLOGY("Technology"),
    POLITICS("Politics")
}
