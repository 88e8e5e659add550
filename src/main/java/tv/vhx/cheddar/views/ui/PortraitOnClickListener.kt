/*
 * Restores the live stream player to full width when clicked, undoing what ScrollDownListener
 * does. It animates liveStreamView's width up to liveStreamFrame's measured width. It then shows
 * the controls and captions again, re-attaches the scroll-down listeners and re-enables swipe
 * refresh, which the scroll-down path turned off.
 */
package tv.vhx.cheddar.views.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout

import androidx.core.animation.doOnEnd
import androidx.core.view.updateLayoutParams

import tv.vhx.cheddar.R

internal class PortraitOnClickListener(
    private val fragment: HomeFragment,
    private val rootView: View
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Expand the live stream player back to the full frame width
        ValueAnimator.ofInt(fragment.liveStreamView.measuredWidth, fragment.liveStreamFrame.measuredWidth).apply {
            // Each frame writes the animated width into the layout params. For example, going from
            // 320 px to 1080 px passes through intermediate widths, and each one requests a
            // layout.
            addUpdateListener { valueAnimator ->
                val value = valueAnimator.animatedValue as Int
                fragment.liveStreamView.updateLayoutParams {
                    width = value
                }
            }
            duration = fragment.streamTransitionTime
            addListener(object : AnimatorListenerAdapter() {
                // Both end callbacks run in the order they were added, and they also run after a
                // cancel. The controls are shown first, then swipe refresh is enabled.
                override fun onAnimationEnd(animation: Animator) {
                    rootView.findViewById<ImageButton>(R.id.live_stream_expand).visibility = View.VISIBLE
                    fragment.liveStreamIndicator.visibility = View.VISIBLE
                    rootView.findViewById<LinearLayout>(R.id.live_stream_volume).visibility = View.VISIBLE
                    fragment.captions.visibility = View.VISIBLE
                    fragment.addScrollDownListeners(rootView)
                }
            })
            doOnEnd {
                fragment.swipeRefresh.isEnabled = true
            }
        }.start()
    }
}
