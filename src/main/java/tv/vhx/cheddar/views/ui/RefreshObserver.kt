/*
 * Applies a home refresh result: it reports a failure by toast, rebinds the section list, stops
 * the spinner and scrolls to the top.
 */
package tv.vhx.cheddar.views.ui

import androidx.lifecycle.Observer

import tv.vhx.cheddar.models.Resource
import tv.vhx.cheddar.utility.Utils

internal class RefreshObserver(private val listener: HomeSwipeRefreshListener) : Observer<Resource<Boolean>> {

    override fun onChanged(resource: Resource<Boolean>?) {
        // Only data equal to false shows a toast; a null resource or null data skips it.
        if (resource != null && resource.data == false) {
            Utils.displayToast(listener.fragment.context, resource.message ?: "")
        }

        // This runs whatever the result, with the view model's current section list.
        listener.fragment.controller.setData(listener.fragment.mediaListViewModel.mediaSectionsList.value)
        listener.fragment.swipeRefresh.isRefreshing = false
        listener.fragment.recyclerView.smoothScrollToPosition(0)
        // One-shot observer: stop listening once the refresh result has been handled
        listener.fragment.mediaListViewModel.refreshed.removeObservers(listener.fragment.viewLifecycleOwner)
    }
}
