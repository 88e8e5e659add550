package tv.vhx.cheddar.views.epoxy.controllers

import com.airbnb.epoxy.EpoxyController
import tv.vhx.cheddar.models.Show
import tv.vhx.cheddar.views.epoxy.models.ShowsModelEpoxy_

/**
 * Renders each Show as a tile with its thumbnail and title, and forwards clicks by adapter
 * position only.
 */
class ShowsEpoxyController(private val showCallbacks: ShowControllerCallbacks) : EpoxyController() {

    var shows: List<Show> = ArrayList()

    override fun buildModels() {
        shows.forEach {
            ShowsModelEpoxy_()
                    .id(it.id)
                    .thumbnail(it.squareThumbnail.toString())
                    .title(it.title)
                    .showClickListener { _, _, _, i -> showCallbacks.showClicked(i) }
                    .addTo(this)
        }
    }

    /**
     * Receives only the position; since every model is a show, the position indexes shows
     * directly.
     */
    interface ShowControllerCallbacks {
        fun showClicked(position: Int)
    }
}
