/*
 * Declares the media lookups the app can request, each returned as an RxJava Single, where the
 * optional after cursor and count page through results.
 */
package tv.vhx.cheddar.repository

import io.reactivex.Single
import tv.vhx.cheddar.models.LegacyPage
import tv.vhx.cheddar.models.Media
import tv.vhx.cheddar.models.Medias

interface MediaRepository {

    fun fetchSearchMedias(query: String, after: String? = null): Single<Medias>
    fun fetchTrending(): Single<Medias>
    fun fetchCategory(category: String, after: String? = null, count: Int? = null): Single<Medias>
    /**
     * Unless a count is given, it defaults to the best-of page size held on Medias.
     */
    fun fetchBestOf(count: Int = Medias.BEST_OF_SIZE, after: String? = null): Single<Medias>
    fun fetchHomePage(): Single<LegacyPage>
    fun fetchFlashBriefing(): Single<Media>
    fun fetchRelatedMedias(slug: String): Single<Medias>

}
