/*
 * Wraps the fragment's castOverlay property so reads and writes pass straight through.
 */
package tv.vhx.cheddar.views.ui

import android.widget.FrameLayout

import kotlin.reflect.KMutableProperty0

internal class CastOverlayProperty(fragment: MediaDetailsFragment) :
        KMutableProperty0<FrameLayout> by fragment::castOverlay
