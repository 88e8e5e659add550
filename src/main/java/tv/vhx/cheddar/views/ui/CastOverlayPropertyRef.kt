/*
 * Binds a mutable property reference to one HomeFragment's castOverlay, passing the owner class,
 * property name and getter signature to the base class.
 */
package tv.vhx.cheddar.views.ui

import android.widget.FrameLayout

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Mutable reference to [HomeFragment.castOverlay].
 */
internal class CastOverlayPropertyRef(fragment: HomeFragment) : MutablePropertyReference0Impl(
    fragment,
    HomeFragment::class.java,
    "castOverlay",
    "getCastOverlay()Landroid/widget/FrameLayout;",
    0
) {
    override fun get() = (receiver as HomeFragment).castOverlay
    /**
     * Throws if value is null or not a FrameLayout.
     */
    override fun set(value: Any?) {
        (receiver as HomeFragment).castOverlay = value as FrameLayout
    }
}
