/*
 * Binds a mutable property reference to one HomeFragment's streamViewModel, forwarding each get
 * and set to the fragment's own accessors.
 */
package tv.vhx.cheddar.views.ui

import kotlin.jvm.internal.MutablePropertyReference0Impl

import tv.vhx.cheddar.viewmodels.LiveStreamViewModel

/**
 * Mutable reference to [HomeFragment.streamViewModel].
 */
internal class StreamViewModelPropertyRef(fragment: HomeFragment) : MutablePropertyReference0Impl(
    fragment,
    HomeFragment::class.java,
    "streamViewModel",
    "getStreamViewModel()Ltv/vhx/cheddar/viewmodels/LiveStreamViewModel;",
    0
) {
    override fun get() = (receiver as HomeFragment).streamViewModel
    /**
     * Throws if value is null or not a LiveStreamViewModel.
     */
    override fun set(value: Any?) {
        (receiver as HomeFragment).streamViewModel = value as LiveStreamViewModel
    }
}
