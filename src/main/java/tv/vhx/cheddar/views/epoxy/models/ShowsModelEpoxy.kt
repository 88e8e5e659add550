/*
 * Renders a show tile with Epoxy, pushing the title, click listener and Picasso-loaded thumbnail
 * into a ShowsHolder.
 */
package tv.vhx.cheddar.views.epoxy.models

import android.view.View

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.squareup.picasso.Picasso

import tv.vhx.cheddar.R

@EpoxyModelClass(layout = R.layout.item_shows)
abstract class ShowsModelEpoxy : EpoxyModelWithHolder<ShowsHolder>() {

    /**
     * All three are lateinit, so the generated model must set them before bind.
     */
    @EpoxyAttribute lateinit var title: String
    @EpoxyAttribute lateinit var thumbnail: String
    @EpoxyAttribute lateinit var showClickListener: View.OnClickListener

    override fun bind(holder: ShowsHolder) {
        holder.view.setOnClickListener(showClickListener)
        holder.titleView.text = title

        // noFade makes the loaded image replace the film placeholder at once, with no fade-in
        // animation.
        Picasso.get().load(thumbnail)
            .placeholder(R.drawable.film_placeholder)
            .noFade()
            .into(holder.thumbnailView)
    }
}
