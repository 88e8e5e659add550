/*
 * Holds the promo banner ImageView, looked up by id through the inherited bind delegate.
 */
package tv.vhx.cheddar.views.epoxy.models

import android.widget.ImageView
import tv.vhx.cheddar.R
import tv.vhx.cheddar.views.epoxy.KotlinEpoxyHolder

class PromoBannerHolder : KotlinEpoxyHolder() {
    val promoBanner by bind<ImageView>(R.id.promo_banner)
}
