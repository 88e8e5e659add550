/*
 * Builds Show models from a shows query result and prefetches both thumbnails of each through
 * Picasso.
 */
package tv.vhx.cheddar.models

import com.squareup.picasso.Picasso
import tv.vhx.ShowsQuery

class Shows(data: List<ShowsQuery.Show>?) {
    var showsList: MutableList<Show> = mutableListOf()

    init {
        data?.forEach {
            // Only browseable shows are kept; a null browseable flag throws from the !! assertion.
            if(it.fragments().showFragment().browseable()!!){
                val showItem = Show(it.fragments().showFragment())
                Picasso.get().load(showItem.wideThumbnail).fetch()
                Picasso.get().load(showItem.squareThumbnail).fetch()
                showsList.add(showItem)
            }
        }
    }

}
