/*
 * Resolves the views of a most-recent show row by resource id through the inherited bind delegate,
 * so ShowMostRecentModelEpoxy can fill them.
 */
package tv.vhx.cheddar.views.epoxy.models

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import tv.vhx.cheddar.R
import tv.vhx.cheddar.views.epoxy.KotlinEpoxyHolder

class ShowMostRecentHolder: KotlinEpoxyHolder() {
    val titleView by bind<TextView>(R.id.title)
    val dateView by bind<TextView>(R.id.date)
    val durationView by bind<TextView>(R.id.duration)
    /**
     * The duration label's container, whose visibility the model toggles instead of the label's
     * own.
     */
    val durationHolder by bind<LinearLayout>(R.id.duration_holder)
    val thumbnailView by bind<ImageView>(R.id.thumbnail)
}
