/*
 * Binds a mutable property reference to one HomeFragment's exoPlayerInstance. Every get or set is
 * forwarded to the fragment, so the value is never stored here.
 */
package tv.vhx.cheddar.views.ui

import com.google.android.exoplayer2.SimpleExoPlayer

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Mutable reference to [HomeFragment.exoPlayerInstance].
 */
internal class ExoPlayerVolumePropertyRef(fragment: HomeFragment) : MutablePropertyReference0Impl(
    fragment,
    HomeFragment::class.java,
    "exoPlayerInstance",
    "getExoPlayerInstance()Lcom/google/android/exoplayer2/SimpleExoPlayer;",
    0
) {
    override fun get() = (receiver as HomeFragment).exoPlayerInstance
    /**
     * A null or non-SimpleExoPlayer value throws on the cast.
     */
    override fun set(value: Any?) {
        (receiver as HomeFragment).exoPlayerInstance = value as SimpleExoPlayer
    }
}
