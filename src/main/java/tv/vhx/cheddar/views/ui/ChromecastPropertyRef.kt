/*
 * Binds a mutable property reference to one HomeFragment's chromecast button; get and set both go
 * through the fragment's own accessors, so nothing is held here.
 */
package tv.vhx.cheddar.views.ui

import androidx.mediarouter.app.MediaRouteButton

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Mutable reference to [HomeFragment.chromecast].
 */
internal class ChromecastPropertyRef(fragment: HomeFragment) : MutablePropertyReference0Impl(
    fragment,
    HomeFragment::class.java,
    "chromecast",
    "getChromecast()Landroidx/mediarouter/app/MediaRouteButton;",
    0
) {
    override fun get() = (receiver as HomeFragment).chromecast
    /**
     * A null or non-MediaRouteButton value fails the cast and throws.
     */
    override fun set(value: Any?) {
        (receiver as HomeFragment).chromecast = value as MediaRouteButton
    }
}
