/*
 * Turns a map of section titles to media lists into Epoxy models. Each non-empty section yields a
 * header followed by one square-thumbnail row per media, in the map's iteration order. Tapping a
 * row's details passes the adapter position and that media to the MediaClickHandler. Calling
 * setData with a new map rebuilds the models.
 */
package tv.vhx.cheddar.views.epoxy.controllers

import com.airbnb.epoxy.TypedEpoxyController
import tv.vhx.cheddar.models.Media
import tv.vhx.cheddar.utility.DateUtils
import tv.vhx.cheddar.utility.MediaClickHandler
import tv.vhx.cheddar.utility.Utils
import tv.vhx.cheddar.views.epoxy.models.HeaderModelEpoxy_
import tv.vhx.cheddar.views.epoxy.models.MediaModelEpoxy_

class ForYouEpoxyController(private val mediaCallbacks: MediaClickHandler) : TypedEpoxyController<Map<String, List<Media>>>() {
    override fun buildModels(sections: Map<String, List<Media>>) {
        // Empty sections are skipped here, so a header never appears without rows beneath it.
        sections.forEach continuing@{ (title, medias) ->
            if (medias.isEmpty()) return@continuing
            addHeaderModel(title)
            medias.forEach { media ->
                MediaModelEpoxy_()
                        .id(media.id)
                        .title(media.title.toString())
                        .date(media.publicAt)
                        .updated(DateUtils.dateFormatterTimeFromNow(media.updatedAt))
                        .duration(Utils.convertMinutesSeconds(media.heroVideo.duration))
                        .thumbnail(media.squareThumbnail.toString())
                        .detailsClickListener { _, _, _, position ->
                            mediaCallbacks.onMediaDetailsClicked(position, media)
                        }
                        .addTo(this)
            }
        }
    }

    /**
     * The title is the header's id; map keys are unique, so header ids stay distinct within one
     * build.
     */
    private fun addHeaderModel(title: String){
        HeaderModelEpoxy_()
                .id(title)
                .header(title)
                .addTo(this)
    }
}
