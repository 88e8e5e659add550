/*
 * Describes one featured row in an Epoxy list. The generated subclass carries the attribute
 * values, and bind copies them into a FeaturedHolder, sets the row's tap listener and starts a
 * wide thumbnail load. Every lateinit attribute must be set before bind runs.
 */
package tv.vhx.cheddar.views.epoxy.models

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.squareup.picasso.Picasso
import tv.vhx.cheddar.R

@EpoxyModelClass(layout = R.layout.featured_item)
abstract class FeaturedModelEpoxy : EpoxyModelWithHolder<FeaturedHolder>() {

    @EpoxyAttribute lateinit var thumbnail: String
    @EpoxyAttribute lateinit var duration: String
    @EpoxyAttribute lateinit var title: String
    @EpoxyAttribute lateinit var date: String
    @EpoxyAttribute lateinit var updated: String
    @EpoxyAttribute lateinit var detailsClickListener: View.OnClickListener

    override fun bind(holder: FeaturedHolder) {
        holder.view.setOnClickListener(detailsClickListener)

        holder.titleView.text = title
        holder.dateView.text = date
        holder.updatedView.text = updated
        // Only an exact empty string hides the duration; a value of spaces is still shown. Both
        // branches set visibility, so a recycled row never keeps its previous item's state.
        if (duration != "") {
            holder.durationView.text = duration
            holder.durationViewHolder.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the container's space, so rows without a duration keep the same
            // layout.
            holder.durationViewHolder.visibility = View.INVISIBLE
        }

        Picasso.get()
            .load(thumbnail)
            .placeholder(R.drawable.wide_placeholder)
            .into(holder.thumbnailView)
    }
}
