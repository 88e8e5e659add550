/*
 * Renders a most-recent show row with Epoxy: bind takes the model's text, duration, thumbnail URL
 * and click listener and pushes them into the ShowMostRecentHolder views. The duration row is
 * shown or hidden depending on the duration string, and the thumbnail is loaded asynchronously
 * through Picasso.
 */
package tv.vhx.cheddar.views.epoxy.models

import android.view.View

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.squareup.picasso.Picasso

import tv.vhx.cheddar.R

@EpoxyModelClass(layout = R.layout.item_show_most_recent)
abstract class ShowMostRecentModelEpoxy : EpoxyModelWithHolder<ShowMostRecentHolder>() {

    /**
     * Each lateinit attribute must be set before bind runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    @EpoxyAttribute
    lateinit var title: String

    @EpoxyAttribute
    lateinit var date: String

    @EpoxyAttribute
    lateinit var updated: String

    @EpoxyAttribute
    lateinit var duration: String

    @EpoxyAttribute
    lateinit var thumbnail: String

    @EpoxyAttribute
    lateinit var detailsClickListener: View.OnClickListener

    override fun bind(holder: ShowMostRecentHolder) {
        holder.view.setOnClickListener(detailsClickListener)

        holder.titleView.text = title
        holder.dateView.text = date

        // An empty duration hides the row with INVISIBLE, which keeps its layout space.
        if(duration != ""){
            holder.durationView.text = duration
            holder.durationHolder.visibility = View.VISIBLE
        } else{
            holder.durationHolder.visibility = View.INVISIBLE
        }

        // The wide placeholder shows until the thumbnail URL finishes loading.
        Picasso.get().load(thumbnail)
            .placeholder(R.drawable.wide_placeholder)
            .into(holder.thumbnailView)
    }
}
