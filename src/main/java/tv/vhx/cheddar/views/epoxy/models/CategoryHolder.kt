/*
 * Holds the views of the grid_item layout that CategoryModelEpoxy binds: the title, the date, the
 * duration text with its container, and the thumbnail.
 */
package tv.vhx.cheddar.views.epoxy.models

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import tv.vhx.cheddar.R
import tv.vhx.cheddar.views.epoxy.KotlinEpoxyHolder

class CategoryHolder : KotlinEpoxyHolder() {
    val titleView by bind<TextView>(R.id.title)
    val dateView by bind<TextView>(R.id.date)
    val durationView by bind<TextView>(R.id.duration)
    val durationHolder by bind<LinearLayout>(R.id.duration_holder)
    val thumbnailView by bind<ImageView>(R.id.thumbnail)
}
