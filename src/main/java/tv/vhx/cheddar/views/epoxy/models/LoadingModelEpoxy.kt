/*
 * Shows the loading_item layout as a list row; bind does nothing because the row carries no data.
 */
package tv.vhx.cheddar.views.epoxy.models

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import tv.vhx.cheddar.R

@EpoxyModelClass(layout = R.layout.loading_item)
abstract class LoadingModelEpoxy : EpoxyModelWithHolder<LoadingHolder>() {

    override fun bind(holder: LoadingHolder) {

    }
}
