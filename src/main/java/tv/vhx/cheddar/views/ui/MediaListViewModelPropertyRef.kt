/*
 * Binds a mutable property reference to one HomeFragment's mediaListViewModel, forwarding each get
 * and set to the fragment's own accessors.
 */
package tv.vhx.cheddar.views.ui

import kotlin.jvm.internal.MutablePropertyReference0Impl

import tv.vhx.cheddar.viewmodels.MediaListViewModel

/**
 * Mutable reference to [HomeFragment.mediaListViewModel].
 */
internal class MediaListViewModelPropertyRef(fragment: HomeFragment) : MutablePropertyReference0Impl(
    fragment,
    HomeFragment::class.java,
    "mediaListViewModel",
    "getMediaListViewModel()Ltv/vhx/cheddar/viewmodels/MediaListViewModel;",
    0
) {
    override fun get() = (receiver as HomeFragment).mediaListViewModel
    /**
     * Throws if value is null or not a MediaListViewModel.
     */
    override fun set(value: Any?) {
        (receiver as HomeFragment).mediaListViewModel = value as MediaListViewModel
    }
}
