/*
 * Describes one media row with the same attributes and bind steps as FeaturedModelEpoxy, but with
 * the media_item layout and a square thumbnail placeholder. bind sets the tap listener, the three
 * text fields and the duration state, then starts a Picasso load. Every lateinit attribute must be
 * set first.
 */
package tv.vhx.cheddar.views.epoxy.models

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.squareup.picasso.Picasso
import tv.vhx.cheddar.R

@EpoxyModelClass(layout = R.layout.media_item)
abstract class MediaModelEpoxy : EpoxyModelWithHolder<MediaHolder>() {

    @EpoxyAttribute lateinit var thumbnail: String
    @EpoxyAttribute lateinit var duration: String
    @EpoxyAttribute lateinit var title: String
    @EpoxyAttribute lateinit var date: String
    @EpoxyAttribute lateinit var updated: String
    @EpoxyAttribute lateinit var detailsClickListener: View.OnClickListener

    override fun bind(holder: MediaHolder) {
        holder.view.setOnClickListener(detailsClickListener)

        holder.titleView.text = title
        holder.dateView.text = date
        holder.updatedView.text = updated
        // Only an exact empty string hides the duration. Both branches set visibility, so a
        // recycled row never keeps its previous item's state.
        if (duration != "") {
            holder.durationView.text = duration
            holder.durationHolder.visibility = View.VISIBLE
        } else {
            holder.durationHolder.visibility = View.INVISIBLE
        }

        // Picasso shows the square placeholder in the reused view until the thumbnail arrives.
        Picasso.get()
            .load(thumbnail)
            .placeholder(R.drawable.square_placeholder)
            .into(holder.thumbnailView)
    }
}
