/*
 * Turns a list of Media into Epoxy grid items, optionally showing the first one as a wider
 * ShowMostRecent item, and appends a loading row while more pages are fetched. The caller sets
 * medias and loadingMore, then asks the controller to rebuild; buildModels reads both and emits
 * one model per media, followed by the optional loader. Clicks on any item report the adapter
 * position and its media to mediaCallbacks.
 */
package tv.vhx.cheddar.views.epoxy.controllers

import com.airbnb.epoxy.EpoxyController
import tv.vhx.cheddar.models.Media
import tv.vhx.cheddar.utility.DateUtils
import tv.vhx.cheddar.utility.MediaClickHandler
import tv.vhx.cheddar.utility.Utils
import tv.vhx.cheddar.views.epoxy.models.CategoryModelEpoxy_
import tv.vhx.cheddar.views.epoxy.models.LoadingModelEpoxy_
import tv.vhx.cheddar.views.epoxy.models.ShowMostRecentModelEpoxy_

class PagedGridEpoxyController(private val mediaCallbacks: MediaClickHandler,
                         val enlargeFirst: Boolean = false)  : EpoxyController() {

    /**
     * A plain property, so assigning it does not trigger buildModels; callers must request a model
     * build afterward.
     */
    var medias : List<Media> = ArrayList()
    var loadingMore: Boolean = false

    override fun buildModels() {
        medias.forEachIndexed { index, media ->
            if (enlargeFirst && index == 0)
            {
                // With enlargeFirst and three medias, index 0 becomes this two-span item, and
                // indexes 1 and 2 become CategoryModelEpoxy_ items.
                ShowMostRecentModelEpoxy_()
                        .id(media.id)
                        .title(media.title.toString())
                        .date(media.publicAt)
                        .updated(DateUtils.dateFormatterTimeFromNow(media.updatedAt))
                        .duration(Utils.convertMinutesSeconds(media.heroVideo.duration))
                        .thumbnail(media.filmThumbnail.toString())
                        .detailsClickListener { _, _, _, i -> mediaCallbacks.onMediaDetailsClicked(i, media) }
                        .spanSizeOverride { _, _, _ -> 2 }
                        .addTo(this)
            }
            else
            {
                CategoryModelEpoxy_()
                        .id(media.id)
                        .title(media.title.toString())
                        .date(media.publicAt)
                        .updated(DateUtils.dateFormatterTimeFromNow(media.updatedAt))
                        .duration(Utils.convertMinutesSeconds(media.heroVideo.duration))
                        .thumbnail(media.filmThumbnail.toString())
                        .detailsClickListener { _, _, _, i -> mediaCallbacks.onMediaDetailsClicked(i, media) }
                        .addTo(this)
            }

        }
        LoadingModelEpoxy_()
                .id("loader")
                .spanSizeOverride { _, _, _ -> 2 }
                .addIf(loadingMore, this);
    }
}
