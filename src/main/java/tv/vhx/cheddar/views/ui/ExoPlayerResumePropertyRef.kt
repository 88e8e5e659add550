/*
 * Binds a mutable property reference to one HomeFragment's exoPlayerInstance, passing the owner
 * class, name and getter signature to the base class.
 */
package tv.vhx.cheddar.views.ui

import com.google.android.exoplayer2.SimpleExoPlayer

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Mutable reference to [HomeFragment.exoPlayerInstance].
 */
internal class ExoPlayerResumePropertyRef(fragment: HomeFragment) : MutablePropertyReference0Impl(
    fragment,
    HomeFragment::class.java,
    "exoPlayerInstance",
    "getExoPlayerInstance()Lcom/google/android/exoplayer2/SimpleExoPlayer;",
    0
) {
    override fun get() = (receiver as HomeFragment).exoPlayerInstance
    /**
     * Throws if value is null or not a SimpleExoPlayer.
     */
    override fun set(value: Any?) {
        (receiver as HomeFragment).exoPlayerInstance = value as SimpleExoPlayer
    }
}
