/*
 * Binds a mutable property reference to one HomeFragment's recyclerView; get and set go straight
 * through the fragment's accessors.
 */
package tv.vhx.cheddar.views.ui

import com.airbnb.epoxy.EpoxyRecyclerView

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Mutable reference to [HomeFragment.recyclerView].
 */
internal class RecyclerViewPropertyRef(fragment: HomeFragment) : MutablePropertyReference0Impl(
    fragment,
    HomeFragment::class.java,
    "recyclerView",
    "getRecyclerView()Lcom/airbnb/epoxy/EpoxyRecyclerView;",
    0
) {
    override fun get() = (receiver as HomeFragment).recyclerView
    /**
     * Throws if value is null or not an EpoxyRecyclerView.
     */
    override fun set(value: Any?) {
        (receiver as HomeFragment).recyclerView = value as EpoxyRecyclerView
    }
}
