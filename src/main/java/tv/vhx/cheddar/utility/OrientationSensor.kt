/*
 * Sorts device angle readings into landscape or portrait and reports to subclasses only a change
 * between the two.
 */
package tv.vhx.cheddar.utility

import android.content.Context
import android.content.res.Configuration
import android.view.OrientationEventListener

/**
 * Turns the sensor's angle into coarse portrait/landscape and calls [onSimpleOrientationChanged]
 * only when that coarse orientation changes.
 */
abstract class OrientationSensor(context: Context) : OrientationEventListener(context) {
    /**
     * Starts undefined, so the first known reading always triggers a callback.
     */
    private var lastOrientation = Configuration.ORIENTATION_UNDEFINED

    abstract fun onSimpleOrientationChanged(orientation: Int)

    override fun onOrientationChanged(degrees: Int) {
        if (degrees == ORIENTATION_UNKNOWN) return
        // The bands 45..134 and 225..314 count as landscape and every other angle as portrait. For
        // example, 90 is landscape and 200 is portrait.
        val orientation = if (degrees in 45..134 || degrees in 225..314) Configuration.ORIENTATION_LANDSCAPE
                else Configuration.ORIENTATION_PORTRAIT
        if (orientation != lastOrientation) {
            lastOrientation = orientation
            onSimpleOrientationChanged(orientation)
        }
    }
}
