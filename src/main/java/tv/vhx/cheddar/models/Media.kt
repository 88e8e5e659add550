/*
 * Builds the app's Media model from a GraphQL MediaFragment, copying its scalar fields and filling
 * authors and HTML body only for article fragments. The companion's fetch runs a MediaQuery for
 * one slug through API.shared and turns the response into a Media, or into an error when the slug
 * does not resolve to media. shareMediaInfo turns an already built Media into a plain-text
 * ACTION_SEND intent.
 */
package tv.vhx.cheddar.models

import android.content.Intent
import android.util.Log
import io.reactivex.Single
import java.io.IOException
import tv.vhx.MediaQuery
import tv.vhx.cheddar.utility.API
import tv.vhx.cheddar.utility.DateUtils
import tv.vhx.fragment.MediaFragment

/**
 * Collects authors only from article fragments; any other fragment, or an article with no authors,
 * gives null rather than an empty list.
 */
private fun getAuthors(data: MediaFragment) : List<Author>? {
    val authors = mutableListOf<Author>()

    if(data is MediaFragment.AsArticle) {
        data.authors().forEach { authors.add(Author(it.fragments().authorFragment())) }
    }

    if(authors.isEmpty()) {
        return null
    }
    return authors
}

/**
 * Only article fragments carry HTML, so every other fragment gives null.
 */
private fun getHtmlBody(data: MediaFragment) : String? {
    if(data is MediaFragment.AsArticle) {
        return data.html()
    }

    return null
}

class Media(data: MediaFragment){

    var id: String
    var description: String?
    var title: String?
    var squareThumbnail: String?
    var wideThumbnail: String?
    var filmThumbnail: String?
    var updatedAt: String
    var slug: String
    var thumbnailAttribution: String?
    var relatedMedia: List<Media>
    var heroVideo: HeroVideo
    var body: String?
    var publicAt: String
    var publicUrl: String?
    var authors: List<Author>?
    var bodyHtml: String?

    init {
        id = data.id()
        description = data.description()
        title = data.title()
        squareThumbnail = data.squareThumbnail()?.small()
        wideThumbnail = data.wideThumbnail()?.small()
        filmThumbnail = data.filmThumbnail()?.small()
        updatedAt = data.updated_at()
        slug = data.slug()
        thumbnailAttribution = data.thumbnail_attribution()
        // Starts empty; nothing in this constructor fills it.
        relatedMedia = listOf()
        heroVideo = HeroVideo(data.hero_video())
        body = data.body()
        // Stored as the formatted string from DateUtils, not the raw server value.
        publicAt = DateUtils.dateFormatterAiredAt(data.public_at())
        publicUrl = data.public_url()
        authors = getAuthors(data)
        bodyHtml = getHtmlBody(data)
    }

    companion object {
        fun fetch(slug: String): Single<Media> {
            val query = MediaQuery.builder()
                    .slug(slug)
                    .build()

            return API.shared.query(query)
                    .map {
                        // Null when the organization has no slugable for this slug or it carries
                        // no media fragment.
                        val mediaFragment = it.organization().slugable()
                                ?.fragments()
                                ?.mediaFragment()

                        if(mediaFragment != null){
                            Media(mediaFragment)
                        }
                        else {
                            Log.d("Video API", "Server Error")
                            // Throwing inside map makes the Single emit an error instead of a
                            // value.
                            throw IOException()
                        }

                    }
        }
    }

    /**
     * @return the intent used for sharing the media's title and URL.
     */
    fun shareMediaInfo(): Intent {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        val mediaTitle = title
        // Prefers the public URL and falls back to the hero video URL, so a null publicUrl with
        // video URL V gives the text "title V".
        val shareMessage = if(publicUrl != null) publicUrl else heroVideo.videoUrl
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "From Newsdesk: $mediaTitle")
        sendIntent.putExtra(Intent.EXTRA_TEXT, "$mediaTitle $shareMessage")

        return sendIntent
    }

}
