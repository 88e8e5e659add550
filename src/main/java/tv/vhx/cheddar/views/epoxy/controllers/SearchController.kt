/*
 * Builds one MediaModelEpoxy_ row per search result, using square thumbnails, and adds a loading
 * row at the end only while loadingMore is true. Like the grid controller, it relies on the caller
 * to set medias and loadingMore and then request a model build.
 */
package tv.vhx.cheddar.views.epoxy.controllers

import com.airbnb.epoxy.EpoxyController
import tv.vhx.cheddar.models.Media
import tv.vhx.cheddar.utility.DateUtils
import tv.vhx.cheddar.utility.MediaClickHandler
import tv.vhx.cheddar.utility.Utils
import tv.vhx.cheddar.views.epoxy.models.LoadingModelEpoxy_
import tv.vhx.cheddar.views.epoxy.models.MediaModelEpoxy_

class SearchController(private val mediaCallbacks: MediaClickHandler)  : EpoxyController() {

    var medias : List<Media> = ArrayList()
    var loadingMore: Boolean = false

    override fun buildModels() {
        medias.forEachIndexed { _, media ->
            MediaModelEpoxy_()
                    .id(media.id)
                    .title(media.title.toString())
                    .date(media.publicAt)
                    .updated(DateUtils.dateFormatterTimeFromNow(media.updatedAt))
                    .duration(Utils.convertMinutesSeconds(media.heroVideo.duration))
                    .thumbnail(media.squareThumbnail.toString())
                    .detailsClickListener { _, _, _, i -> mediaCallbacks.onMediaDetailsClicked(i, media) }
                    .addTo(this)
        }
        // A fixed id lets Epoxy match the loader across builds, inserting or removing it as
        // loadingMore changes.
        LoadingModelEpoxy_()
                .id("loader")
                .addIf(loadingMore, this);
    }
}
