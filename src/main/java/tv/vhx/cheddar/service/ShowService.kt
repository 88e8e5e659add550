/*
 * Fetches one show's media page and the list of shows through the shared API client, mapping the
 * GraphQL results into Medias and Shows inside RxJava map.
 */
package tv.vhx.cheddar.service

import android.util.Log
import io.reactivex.Single
import java.io.IOException
import tv.vhx.ShowMediaQuery
import tv.vhx.ShowsQuery
import tv.vhx.cheddar.models.Medias
import tv.vhx.cheddar.models.Shows
import tv.vhx.cheddar.repository.ShowRepository
import tv.vhx.cheddar.utility.API

class ShowService : ShowRepository {

    override fun fetchShow(slug: String, after: String?, first: Int): Single<Medias> {
        return API.shared.query(ShowMediaQuery.builder().slug(slug).first(first).after(after).build())
                .map {
                    val mediaFragment = it.show()?.media()?.fragments()?.mediasFragment()

                    // Unlike fetchShows, a missing media fragment fails the Single with an
                    // IOException instead of passing null on.
                    if (mediaFragment == null) {
                        Log.d("Show API", "Server Error")
                        throw IOException()
                    }

                    Medias(mediaFragment)
                }
    }

    override fun fetchShows(): Single<Shows> {
        return API.shared.query(ShowsQuery()).map { Shows(it.shows()) }
    }

}
