/*
 * Binds a promo banner row. A tap anywhere on the row goes to the supplied listener, and Picasso
 * loads the banner image from the backgroundImage string.
 */
package tv.vhx.cheddar.views.epoxy.models

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.squareup.picasso.Picasso
import tv.vhx.cheddar.R

@EpoxyModelClass(layout = R.layout.promo_banner_item)
abstract class PromoBannerModelEpoxy : EpoxyModelWithHolder<PromoBannerHolder>() {

    @EpoxyAttribute lateinit var detailsClickListener: View.OnClickListener
    @EpoxyAttribute lateinit var backgroundImage: String

    override fun bind(holder: PromoBannerHolder) {
        holder.view.setOnClickListener(detailsClickListener)
        // The wide placeholder shows until the image arrives.
        Picasso.get().load(backgroundImage).placeholder(R.drawable.wide_placeholder).into(holder.promoBanner)

    }
}
