/*
 * Renders a list section header by copying the header attribute into the holder's TextView. The
 * attribute must be set before bind, or the lateinit access throws.
 */
package tv.vhx.cheddar.views.epoxy.models

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import tv.vhx.cheddar.R

@EpoxyModelClass(layout = R.layout.list_item_header)
abstract class HeaderModelEpoxy : EpoxyModelWithHolder<HeaderHolder>() {

    @EpoxyAttribute lateinit var header: String

    override fun bind(holder: HeaderHolder) {
        holder.headerView.text = header
    }
}
