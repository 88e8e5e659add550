/*
 * Declares show lookups: one show's media page by slug and cursor, and the full show list.
 */
package tv.vhx.cheddar.repository

import io.reactivex.Single
import tv.vhx.cheddar.models.Medias
import tv.vhx.cheddar.models.Shows

interface ShowRepository {

    fun fetchShow(slug: String, after: String?, first: Int): Single<Medias>
    fun fetchShows(): Single<Shows>

}
