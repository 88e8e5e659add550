/*
 * Resolves the title and thumbnail views of a show tile by resource id for ShowsModelEpoxy.
 */
package tv.vhx.cheddar.views.epoxy.models

import android.widget.ImageView
import android.widget.TextView

import tv.vhx.cheddar.R
import tv.vhx.cheddar.views.epoxy.KotlinEpoxyHolder

class ShowsHolder : KotlinEpoxyHolder() {
    val titleView by bind<TextView>(R.id.title)
    val thumbnailView by bind<ImageView>(R.id.thumbnail)
}
