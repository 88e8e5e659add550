/*
 * Shrinks the live stream player when the list scrolls down. On a downward scroll, unless a
 * refresh is running, it disables the list and swipe refresh. It animates liveStreamView's width
 * from its measured width to smallPlayerDps converted to pixels, hides the expand button,
 * indicator, volume bar and captions, and registers the scroll-top listener. The list is
 * re-enabled when the animation ends, but swipe refresh stays off until PortraitOnClickListener's
 * animation ends.
 */
package tv.vhx.cheddar.views.ui

import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout

import androidx.core.animation.doOnEnd
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.roundToInt

import tv.vhx.cheddar.R

class ScrollDownListener(private val rootView: View, private val fragment: HomeFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Only a positive dy, meaning the user is scrolling down, starts the shrink; zero and
        // upward scrolls do nothing.
        if (dy > 0) {
            if (fragment.swipeRefresh.isRefreshing) return
            recyclerView.isEnabled = false
            fragment.swipeRefresh.isEnabled = false

            // Throws if the fragment has no context, because the non-null assertion applies to the
            // null result of context?.resources.
            val scale = fragment.context?.resources!!.displayMetrics.density
            val dps = fragment.smallPlayerDps
            // For example, 160 dp at density 2.0 gives 320 px, and 142 dp at density 1.5 gives 213.
            val widthPx = (dps * scale).roundToInt()
            // Shrink the live stream player to its small size while scrolling down
            ValueAnimator.ofInt(fragment.liveStreamView.measuredWidth, widthPx).apply {
                addUpdateListener { valueAnimator ->
                    val value = valueAnimator.animatedValue as Int
                    fragment.liveStreamView.updateLayoutParams {
                        width = value
                    }
                    rootView.findViewById<ImageButton>(R.id.live_stream_expand).visibility = View.GONE
                    fragment.liveStreamIndicator.visibility = View.GONE

                    rootView.findViewById<LinearLayout>(R.id.live_stream_volume).visibility = View.GONE
                    fragment.captions.visibility = View.GONE
                    fragment.addScrollTopListener()
                }
                doOnEnd {
                    recyclerView.isEnabled = true
                }
                duration = fragment.streamTransitionTime
            }.start()

        }
    }
}
