/*
 * Holds what a cast session needs: stream URL, cast metadata, live flag and title.
 */
package tv.vhx.cheddar.models

import com.google.android.gms.cast.MediaMetadata

data class CastingData(
        var url: String?,
        var metadata: MediaMetadata,
        var isLive: Boolean,
        var mediaTitle: String
)
