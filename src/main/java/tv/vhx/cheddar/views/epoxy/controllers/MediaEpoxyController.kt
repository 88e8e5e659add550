/*
 * Builds the home page Epoxy list from an array of sections and picks each section's layout by its
 * title. The layouts are a promo banner, a flash briefing card, featured wide-thumbnail rows under
 * a header, top-story rows with no header, and, for any other title, square-thumbnail rows under a
 * header. A section whose media list is null or empty adds nothing. Every details click sends the
 * adapter position and its media to the shared MediaClickHandler. Only the promo banner also reads
 * a JSON value from the app's remote config.
 */
package tv.vhx.cheddar.views.epoxy.controllers

import com.airbnb.epoxy.TypedEpoxyController
import org.json.JSONObject
import tv.vhx.cheddar.models.HomePageSections
import tv.vhx.cheddar.models.MediaListSection
import tv.vhx.cheddar.models.PromoBanner
import tv.vhx.cheddar.utility.CheddarApp
import tv.vhx.cheddar.utility.DateUtils
import tv.vhx.cheddar.utility.MediaClickHandler
import tv.vhx.cheddar.utility.Utils
import tv.vhx.cheddar.views.epoxy.models.FeaturedModelEpoxy_
import tv.vhx.cheddar.views.epoxy.models.FlashBriefingModelEpoxy_
import tv.vhx.cheddar.views.epoxy.models.HeaderModelEpoxy_
import tv.vhx.cheddar.views.epoxy.models.MediaModelEpoxy_
import tv.vhx.cheddar.views.epoxy.models.PromoBannerModelEpoxy_

class MediaEpoxyController(private val mediaCallbacks: MediaClickHandler) : TypedEpoxyController<Array<MediaListSection>>() {
    override fun buildModels(sections: Array<MediaListSection>) {
        sections.forEach { section ->
            val title = section.title
            val medias = section.medias

            when (title) {
                // Only the first media is used, and its id is appended to the promo key to form
                // the banner's model id.
                HomePageSections.PROMOTIONAL_MEDIA.title -> {
                    if (medias.isNullOrEmpty()) return@forEach
                    // JSONObject and getString throw JSONException when the config value is not
                    // valid JSON or lacks the banner URL key. That exception propagates out of
                    // buildModels.
                    val promoRemoteConfig = JSONObject(CheddarApp.remoteConfig.getString(PromoBanner.PROMO_KEY.key))
                    val promoUrl = promoRemoteConfig.getString(PromoBanner.BANNER_URL_KEY.key)

                    val media = medias[0]
                    // A URL that is empty or only trailing whitespace skips the banner; for
                    // example, "  " trims to "" and nothing is added.
                    if (promoUrl.trimEnd().isEmpty()) return@forEach
                    PromoBannerModelEpoxy_()
                            .id(PromoBanner.PROMO_KEY.key+media.id)
                            .backgroundImage(promoUrl)
                            .detailsClickListener { _, _, _, position ->
                                mediaCallbacks.onMediaDetailsClicked(position, media)
                            }
                            .addTo(this)
                }

                // Like the promo, only the first media becomes a card, with no header and no title
                // or thumbnail set.
                HomePageSections.FLASH_BRIEFING.title -> {
                    if  (medias.isNullOrEmpty()) return@forEach
                    val media = medias[0]
                    FlashBriefingModelEpoxy_()
                            .id(media.id)
                            .detailsClickListener { _, _, _, position ->
                                mediaCallbacks.onMediaDetailsClicked(position, media)
                            }
                            .addTo(this)
                }

                // Featured rows use the wide thumbnail, unlike the square thumbnails in every
                // other row type.
                HomePageSections.FEATURED.title -> {
                    if (medias.isNullOrEmpty()) return@forEach
                    addHeaderModel(title)
                    medias.forEach { media ->
                        FeaturedModelEpoxy_()
                                .id(media.id)
                                .title(media.title.toString())
                                .date(media.publicAt)
                                .updated(DateUtils.dateFormatterTimeFromNow(media.updatedAt))
                                .duration(Utils.convertMinutesSeconds(media.heroVideo.duration))
                                .thumbnail(media.wideThumbnail.toString())
                                .detailsClickListener { _, _, _, position ->
                                    mediaCallbacks.onMediaDetailsClicked(position, media)
                                }
                                .addTo(this)
                    }
                }
                // No header is added here, so top-story rows follow the previous section's models
                // directly.
                HomePageSections.TOP_STORIES.title -> {
                    if (medias.isNullOrEmpty()) return@forEach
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
                else -> {
                    // The header is added only when there are media, so an empty section produces
                    // no models at all.
                    if (!medias.isNullOrEmpty()) addHeaderModel(title)
                    if (medias.isNullOrEmpty()) return@forEach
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
        }
    }

    /**
     * The section title serves as the model id, so each headed section's id depends only on its
     * title.
     */
    private fun addHeaderModel(title: String){
        HeaderModelEpoxy_()
                .id(title)
                .header(title)
                .addTo(this)
    }
}
