/*
 * Gives HeaderModelEpoxy the header TextView, looked up by id through the inherited bind delegate.
 */
package tv.vhx.cheddar.views.epoxy.models

import android.widget.TextView
import tv.vhx.cheddar.R
import tv.vhx.cheddar.views.epoxy.KotlinEpoxyHolder

class HeaderHolder : KotlinEpoxyHolder() {
    val headerView by bind<TextView>(R.id.list_header)
}
