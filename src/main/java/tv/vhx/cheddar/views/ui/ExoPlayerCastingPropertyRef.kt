/*
 * Binds a mutable property reference to one HomeFragment's exoPlayerInstance. The four other
 * ExoPlayer…PropertyRef classes target the same property with the same code.
 */
package tv.vhx.cheddar.views.ui

import com.google.android.exoplayer2.SimpleExoPlayer

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Mutable reference to [HomeFragment.exoPlayerInstance].
 */
internal class ExoPlayerCastingPropertyRef(fragment: HomeFragment) : MutablePropertyReference0Impl(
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
