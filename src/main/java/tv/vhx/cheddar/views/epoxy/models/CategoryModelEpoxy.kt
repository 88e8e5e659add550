/*
 * Epoxy model for a grid tile: bind fills the CategoryHolder views from the attributes set by the
 * controller, hides the duration row when it is empty and loads the thumbnail through Picasso.
 */
package tv.vhx.cheddar.views.epoxy.models

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.squareup.picasso.Picasso
import tv.vhx.cheddar.R

@EpoxyModelClass(layout = R.layout.grid_item)
abstract class CategoryModelEpoxy : EpoxyModelWithHolder<CategoryHolder>() {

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

    /**
     * Excluded from hashing, so a fresh lambda on each build does not mark the item as changed.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var detailsClickListener: View.OnClickListener

    override fun bind(holder: CategoryHolder) {
        holder.view.setOnClickListener(detailsClickListener)
        holder.titleView.text = title
        holder.dateView.text = date

        if (duration != "") {
            holder.durationView.text = duration
            holder.durationHolder.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the row's space in the layout.
            holder.durationHolder.visibility = View.INVISIBLE
        }
        Picasso.get().load(thumbnail).placeholder(R.drawable.film_placeholder).into(holder.thumbnailView)
    }
}
