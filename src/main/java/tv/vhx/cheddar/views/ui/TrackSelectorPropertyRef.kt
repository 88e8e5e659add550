/*
 * Binds a mutable property reference to one HomeFragment's trackSelector, passing the owner class,
 * name and getter signature to the base class.
 */
package tv.vhx.cheddar.views.ui

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Mutable reference to [HomeFragment.trackSelector].
 */
internal class TrackSelectorPropertyRef(fragment: HomeFragment) : MutablePropertyReference0Impl(
    fragment,
    HomeFragment::class.java,
    "trackSelector",
    "getTrackSelector()Lcom/google/android/exoplayer2/trackselection/DefaultTrackSelector;",
    0
) {
    override fun get() = (receiver as HomeFragment).trackSelector
    /**
     * Throws unless value is a non-null DefaultTrackSelector.
     */
    override fun set(value: Any?) {
        (receiver as HomeFragment).trackSelector = value as DefaultTrackSelector
    }
}
