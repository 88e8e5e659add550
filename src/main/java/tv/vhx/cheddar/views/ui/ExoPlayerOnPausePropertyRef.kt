/*
 * Binds a mutable property reference to one HomeFragment's exoPlayerInstance, reading and writing
 * it through the fragment's getter and setter on each call.
 */
package tv.vhx.cheddar.views.ui

import com.google.android.exoplayer2.SimpleExoPlayer

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Mutable reference to [HomeFragment.exoPlayerInstance].
 */
internal class ExoPlayerOnPausePropertyRef(fragment: HomeFragment) : MutablePropertyReference0Impl(
    fragment,
    HomeFragment::class.java,
    "exoPlayerInstance",
    "getExoPlayerInstance()Lcom/google/android/exoplayer2/SimpleExoPlayer;",
    0
) {
    override fun get() = (receiver as HomeFragment).exoPlayerInstance
    /**
     * Throws on the cast unless value is a non-null SimpleExoPlayer.
     */
    override fun set(value: Any?) {
        (receiver as HomeFragment).exoPlayerInstance = value as SimpleExoPlayer
    }
}
