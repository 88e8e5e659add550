/*
 * Fetches media lists, the home page and the flash briefing through the shared API client, and
 * wraps each GraphQL result in an app model inside an RxJava map. Most list calls go through
 * fetch, which builds a MediasQuery from the search, tag, category, paging and sort options in
 * QueryAttributes. Category names are matched without regard to case, then sent to the latest
 * sort, to fetchBestOf, or into a category filter.
 */
package tv.vhx.cheddar.service

import android.util.Log
import io.reactivex.Single
import java.io.IOException
import java.util.Locale
import tv.vhx.LegacyPageQuery
import tv.vhx.MediasQuery
import tv.vhx.RelatedMediasQuery
import tv.vhx.ShowMediaQuery
import tv.vhx.cheddar.models.LegacyPage
import tv.vhx.cheddar.models.Media
import tv.vhx.cheddar.models.Medias
import tv.vhx.cheddar.repository.MediaRepository
import tv.vhx.cheddar.utility.API
import tv.vhx.type.Category
import tv.vhx.type.SortDirection
import tv.vhx.type.SortInput

class MediaService : MediaRepository {

    /**
     * Asks for at most RELATED_MEDIA_SIZE items related to the slug; a null at any step of the
     * safe-call chain gives Medias a null fragment instead of failing.
     */
    override fun fetchRelatedMedias(slug: String): Single<Medias> {
        val relatedMedia = RelatedMediasQuery(slug, Medias.RELATED_MEDIA_SIZE)

        return API.shared.query(relatedMedia).map {
            Medias(it.organization().slugable()?.related_media()?.fragments()?.mediasFragment())
        }
    }

    /**
     * Overrides the default recency settings, weighting recency at 0.6 over 30 days instead of 0.1
     * over 7, and pages ten results at a time.
     */
    override fun fetchSearchMedias(query: String, after: String?): Single<Medias> {
        return fetch(QueryAttributes(
                query = query,
                first = 10,
                after = after,
                recencyWeight = 0.6,
                recencyDays = 30
        ))
    }

    /**
     * Orders by play count, highest first, limited by maxAge, while tags and categories keep their
     * empty-list defaults.
     */
    override fun fetchTrending(): Single<Medias> {
        val sort = SortInput.builder()
                .attribute(PLAY_COUNT_ATTRIBUTE)
                .direction(SortDirection.DESC)
                .build()

        return fetch(QueryAttributes(
                first = Medias.TRENDING_SIZE,
                sort = sort,
                maxAge = 345600
        ))
    }

    override fun fetchCategory(category: String, after: String?, count: Int?): Single<Medias> {

        val sort = SortInput.builder()
                .attribute(PUBLIC_AT_ATTRIBUTE)
                .direction(SortDirection.DESC)
                .build()

        // Lowercasing with Locale.ROOT keeps the match independent of the device locale, so "The
        // Latest" and "BEST OF" reach the LATEST and BEST_OF branches.
        when (category.toLowerCase(Locale.ROOT)) {
            LATEST -> {
                return fetch(QueryAttributes(
                        first = count ?: Medias.CATEGORY_SIZE,
                        after = after,
                        sort = sort
                ))
            }
            BEST_OF -> {
                return fetchBestOf(count ?: Medias.CATEGORY_SIZE, after)
            }
            else -> {
                // Any other name is uppercased and converted to a Category, so "news" becomes
                // Category.safeValueOf("NEWS"), and results are sorted newest first by public_at.
                return fetch(QueryAttributes(
                        categories = mutableListOf(Category.safeValueOf(category.toUpperCase(Locale.ROOT))),
                        first = count ?: Medias.CATEGORY_SIZE,
                        after = after,
                        sort = sort
                ))
            }
        }
    }

    /**
     * Filters by the bestof tag instead of by a category.
     */
    override fun fetchBestOf(count: Int, after: String?): Single<Medias> {
        return fetch(QueryAttributes(
                tags = mutableListOf(BEST_OF_TAG),
                first = count,
                after = after,
                sort = SortInput.builder()
                    .attribute(PUBLIC_AT_ATTRIBUTE)
                    .direction(SortDirection.DESC)
                    .build()

        ))
    }

    /**
     * Reads the hit-count media fragment and passes null to Medias when media or its fragments are
     * missing.
     */
    private fun fetch(queryAttributes: QueryAttributes): Single<Medias> {
        return API.shared.query(queryAttributes.build()).map { result ->
            Medias(result.organization().media()?.fragments()?.mediasWithHitCountFragment())
        }
    }

    override fun fetchHomePage(): Single<LegacyPage> {
        val legacyPageQuery = LegacyPageQuery(HOME_SLUG)

        return API.shared.query(legacyPageQuery).map {
            LegacyPage(it.legacyPage()?.fragments()?.legacyPageFragment())
        }
    }

    override fun fetchFlashBriefing(): Single<Media> {
        return API.shared.query(ShowMediaQuery.builder().slug(FLASH_BRIEFING_SLUG).first(1).after(null).build())
                .map {
                    // takeIf guards get(0), so an empty edge list yields null instead of an index
                    // exception.
                    val mediaFragment = it.show()
                            ?.media()
                            ?.fragments()
                            ?.mediasFragment()
                            ?.edges()
                            ?.takeIf { mediaEdges -> mediaEdges.isNotEmpty() }
                            ?.get(0)
                            ?.node()
                            ?.fragments()
                            ?.mediaFragment()

                    // Throwing inside map makes the Single emit an error, so subscribers receive
                    // an IOException when any step of the path is missing.
                    if (mediaFragment == null) {
                        Log.d("Flash Briefing API", "Server Error")
                        throw IOException()
                    }

                    Media(mediaFragment)
                }
    }

    /**
     * Holds the options for one MediasQuery. The defaults give ten results, empty tag and category
     * lists, no sort or age limit, and a recency weight of 0.1 over 7 days.
     */
    class QueryAttributes(val query: String? = null,
                          val tags: List<String>? = mutableListOf(),
                          val categories: List<Category>? = mutableListOf(),
                          val first: Int? = 10,
                          val after: String? = null,
                          val sort: SortInput? = null,
                          val maxAge: Int? = null,
                          val recencyWeight: Double? = 0.1,
                          val recencyDays: Int? = 7) {

        fun build(): MediasQuery = MediasQuery
                .builder()
                .query(query)
                .tags(tags)
                .first(first)
                .after(after)
                .max_age(maxAge)
                .sort(sort)
                .categories(categories)
                .recency_weight(recencyWeight)
                .recency_days(recencyDays)
                .build()

    }

    companion object {
        /**
         * This value is compared against the lowercased category name, so it must stay lowercase.
         */
        const val BEST_OF = "best of"

        private const val HOME_SLUG = "home"
        private const val LATEST = "the latest"

        private const val PLAY_COUNT_ATTRIBUTE = "play_count"
        private const val PUBLIC_AT_ATTRIBUTE = "public_at"

        private const val FLASH_BRIEFING_SLUG = "news-briefings"
        private const val BEST_OF_TAG = "bestof"
    }

}
