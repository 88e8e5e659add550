/*
 * Decides whether a paged list is close enough to its end to fetch the next page. When it is, a
 * PagedGridEpoxyController is switched into its loading state and its models are rebuilt, and the
 * decision is returned.
 */
package tv.vhx.cheddar.utility

import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyController
import tv.vhx.cheddar.views.epoxy.controllers.PagedGridEpoxyController

class InfiniteScrollListener {
    companion object {
        fun infiniteScrollListener(
                viewManager: LinearLayoutManager,
                itemCount: Int?,
                loadingMore: Boolean,
                hasNextPage: Boolean,
                controller: EpoxyController
        ): Boolean {
            // A null count becomes Int.MAX_VALUE, so the threshold can never be reached and
            // nothing loads.
            val totalItemCount: Int = itemCount ?: Int.MAX_VALUE
            val lastVisibleItem: Int = viewManager.findLastVisibleItemPosition()
            val loadThreshold = 3

            // Example: with 20 items and a threshold of 3, loading starts once position 17 or
            // later is visible, unless a load is already running or there is no next page.
            val shouldLoadMore = lastVisibleItem >= totalItemCount - loadThreshold && !loadingMore && hasNextPage
            // Other controller types get no state change, but true is still returned.
            if (shouldLoadMore && controller is PagedGridEpoxyController) {
                controller.loadingMore = true
                controller.requestModelBuild()
            }
            return shouldLoadMore
        }
    }
}
