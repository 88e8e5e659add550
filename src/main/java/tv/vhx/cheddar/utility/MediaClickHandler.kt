/*
 * Callback for a tap on media details, giving the position and a possibly null Media.
 */
package tv.vhx.cheddar.utility

import tv.vhx.cheddar.models.Media

interface MediaClickHandler {

    fun onMediaDetailsClicked(position: Int, mediaSelected: Media?)
}
