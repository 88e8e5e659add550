/*
 * Turns one page content block into a carousel, keeping its title, position and raw carousel media
 * list, and converts each media entry into a Media model.
 */
package tv.vhx.cheddar.models

import tv.vhx.fragment.LegacyPageFragment

class CarouselContent(content: LegacyPageFragment.Content) {

    val title: String = content.title()
    val position = content.position()
    val mediaCarousel = content.carousel_medias()
    var media = mutableListOf<Media>()

    init {
        // A null carousel media list leaves media empty.
        mediaCarousel?.let {
            for (media in mediaCarousel) {
                val fragment = media.media().fragments().mediaFragment()
                this.media.add(Media(fragment))
            }
        }
    }
}
