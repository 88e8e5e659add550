/*
 * Passes reads and writes of this property through to the fragment's vodPlayerView.
 */
package tv.vhx.cheddar.views.ui

import com.google.android.exoplayer2.ui.PlayerView

import kotlin.reflect.KMutableProperty0

internal class VodPlayerViewProperty(fragment: MediaDetailsFragment) :
        KMutableProperty0<PlayerView> by fragment::vodPlayerView
