/*
 * Builds a page's carousel list, keeping only contents whose type is exactly "Carousel"; a null
 * fragment or null content list leaves the list empty.
 */
package tv.vhx.cheddar.models

import tv.vhx.fragment.LegacyPageFragment

class LegacyPage(fragment: LegacyPageFragment?) {
    val contents: MutableList<CarouselContent> = mutableListOf()

    init {
        fragment?.let {
            it.contents()?.let {
                for (content in it) {
                    if (content.type() == "Carousel") {
                        contents.add(CarouselContent(content))
                    }
                }
            }
        }
    }
}
