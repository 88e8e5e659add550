/*
 * Handles pull-to-refresh by forcing a home page reload.
 */
package tv.vhx.cheddar.views.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal class HomeSwipeRefreshListener(val fragment: HomeFragment) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        // RefreshObserver removes the observers after handling one update, so each refresh
        // registers a new one.
        fragment.mediaListViewModel.refreshed.observe(fragment.viewLifecycleOwner, RefreshObserver(this))
        fragment.mediaListViewModel.getHomePage(true)
    }
}
