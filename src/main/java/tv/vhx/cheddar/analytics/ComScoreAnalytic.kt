/*
 * Wraps comScore calls. Page views go straight to Analytics.notifyViewEvent. initializeComScore
 * opens a playback session on the app-wide CheddarApp.streamingAnalytics and attaches content
 * metadata built from the title, media type and duration to it. The session is created before the
 * metadata is set, so the metadata is attached to the new session.
 */
package tv.vhx.cheddar.analytics

import com.comscore.Analytics
import com.comscore.streaming.ContentMetadata

import tv.vhx.cheddar.utility.CheddarApp

class ComScoreAnalytic {

    companion object {
        fun comScorePageViewed(isGeneralSection: Boolean, sectionName: String?) {
            // A null section name sends nothing.
            sectionName?.let {
                val map = HashMap<String, String>()
                // General sections are reported under an empty key, and all others under
                // ns_category.
                val mapKey = if (isGeneralSection)
                    ""
                else
                    "ns_category"
                map[mapKey] = it

                Analytics.notifyViewEvent(map)
            }
        }

        fun getContentMetaData(title: String, type: Int, length: Long): ContentMetadata {
            return ContentMetadata.Builder()
                    .programTitle(title)
                    .mediaType(type)
                    .length(length)
                    .build()
        }

        fun initializeComScore(title: String?, type: Int, length: Double?): ContentMetadata {
            val duration = convertDurationToLong(length)

            CheddarApp.streamingAnalytics.createPlaybackSession()

            // A null title is sent as an empty program title.
            val metadata = getContentMetaData(title ?: "", type, duration)
            // The streaming analytics reports the playback with this metadata.
            CheddarApp.streamingAnalytics.setMetadata(metadata)
            return metadata
        }

        /**
         * Multiplies by 1000 and truncates toward zero, so 12.5 becomes 12500 and 0.0004 becomes
         * 0. A null length gives 0.
         */
        private fun convertDurationToLong(length: Double?): Long {
            return if (length != null) {
                (length * 1000).toLong()
            } else {
                0L
            }
        }
    }
}
