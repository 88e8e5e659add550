/*
 * Maps each promotional banner field to its string key.
 */
package tv.vhx.cheddar.models

enum class PromoBanner(val key: String){
    PROMO_KEY("promotional_banner"),
    BANNER_URL_KEY("bannerUrl"),
    SLUG_KEY("slug");
}
