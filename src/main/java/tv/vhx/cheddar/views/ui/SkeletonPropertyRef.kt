/*
 * Binds a mutable property reference to one HomeFragment's skeleton, forwarding each read and
 * write to the fragment.
 */
package tv.vhx.cheddar.views.ui

import android.widget.LinearLayout

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Mutable reference to [HomeFragment.skeleton].
 */
internal class SkeletonPropertyRef(fragment: HomeFragment) : MutablePropertyReference0Impl(
    fragment,
    HomeFragment::class.java,
    "skeleton",
    "getSkeleton()Landroid/widget/LinearLayout;",
    0
) {
    override fun get() = (receiver as HomeFragment).skeleton
    /**
     * Throws if value is null or not a LinearLayout.
     */
    override fun set(value: Any?) {
        (receiver as HomeFragment).skeleton = value as LinearLayout
    }
}
