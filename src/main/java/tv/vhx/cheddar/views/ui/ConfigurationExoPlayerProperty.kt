/*
 * Forwards every KMutableProperty0 member, including get and set, to the fragment's
 * exoPlayerInstance reference.
 */
package tv.vhx.cheddar.views.ui

import com.google.android.exoplayer2.SimpleExoPlayer

import kotlin.reflect.KMutableProperty0

internal class ConfigurationExoPlayerProperty(fragment: MediaDetailsFragment) :
        KMutableProperty0<SimpleExoPlayer> by fragment::exoPlayerInstance
