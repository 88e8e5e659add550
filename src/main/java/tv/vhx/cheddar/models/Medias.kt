/*
 * Wraps one page of media results from either of two GraphQL list fragments, keeping the
 * pagination state for loading the next page. Both secondary constructors pull media fragments and
 * page info out of the edges and hand them to the primary constructor. Each non-null fragment
 * becomes a Media whose thumbnails are prefetched with Picasso before the item is added.
 */
package tv.vhx.cheddar.models

import com.squareup.picasso.Picasso
import tv.vhx.fragment.MediaFragment
import tv.vhx.fragment.MediaPageInfoFragment
import tv.vhx.fragment.MediasFragment
import tv.vhx.fragment.MediasWithHitCountFragment

class Medias(fragments: List<MediaFragment?>?,
             pageData: MediaPageInfoFragment?){

    val media: MutableList<Media> = mutableListOf()
    /**
     * False when no page info was returned; after then stays null as well.
     */
    var hasNextPage = pageData?.hasNextPage() ?: false
    var after = pageData?.endCursor()

    constructor(data: MediasFragment?) : this(
            data?.edges()?.map { it.node()?.fragments()?.mediaFragment() },
            data?.pageInfo()?.fragments()?.mediaPageInfoFragment())

    constructor(data: MediasWithHitCountFragment?) : this(
            data?.edges()?.map { it.node()?.fragments()?.mediaFragment() },
            data?.pageInfo()?.fragments()?.mediaPageInfoFragment())

    init {
        // A null list adds nothing, and null entries are skipped, so media can be shorter than the
        // edge count.
        fragments?.forEach { mediaData ->
            if (mediaData != null) {

                val mediaItem = Media(mediaData)

                // Only non-null thumbnail URLs are prefetched into the Picasso cache.
                mediaItem.squareThumbnail.let {
                    if (it != null) {
                        Picasso.get().load(mediaItem.squareThumbnail).fetch()
                    }
                }
                mediaItem.filmThumbnail.let {
                    if (it != null) {
                        Picasso.get().load(mediaItem.filmThumbnail).fetch()
                    }
                }

                media.add(mediaItem)
            }
        }
    }

    companion object {
        const val TRENDING_SIZE = 4
        const val BEST_OF_SIZE = 4
        const val CATEGORY_SIZE = 10
        const val RELATED_MEDIA_SIZE = 5
    }
}
