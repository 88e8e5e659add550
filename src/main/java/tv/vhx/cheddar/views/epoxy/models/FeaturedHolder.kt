/*
 * Gives FeaturedModelEpoxy typed access to the views of one featured row, each looked up by id
 * through the inherited bind delegate.
 */
package tv.vhx.cheddar.views.epoxy.models

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import tv.vhx.cheddar.R
import tv.vhx.cheddar.views.epoxy.KotlinEpoxyHolder

class FeaturedHolder : KotlinEpoxyHolder() {
    val titleView by bind<TextView>(R.id.title)
    val dateView by bind<TextView>(R.id.date)
    val updatedView by bind<TextView>(R.id.updated)
    val durationView by bind<TextView>(R.id.duration)
    /**
     * Wraps the duration text so the two can be shown or hidden together.
     */
    val durationViewHolder by bind<LinearLayout>(R.id.durationHolder)
    val thumbnailView by bind<ImageView>(R.id.thumbnail)
}
