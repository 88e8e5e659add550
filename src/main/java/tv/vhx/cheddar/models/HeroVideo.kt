/*
 * Picks one playable URL for a hero video, preferring the first HLS entry and falling back to the
 * first MP4 entry.
 */
package tv.vhx.cheddar.models

import tv.vhx.fragment.MediaFragment

class HeroVideo(heroFragment: MediaFragment.Hero_video?) {
    var title = heroFragment?.title()
    var duration = heroFragment?.duration()
    var videoUrl: String? = null
    var mime: String? = null

    companion object {
        const val HLS_MIME_TYPE = "application/x-mpegURL"
        const val MP4_MIME_TYPE = "video/mp4"
    }

    init {
        var mp4Url: String? = null
        heroFragment?.let {
            it.video_urls()?.forEach { videoUrlFragment ->
                if (videoUrlFragment.mime().equals(HLS_MIME_TYPE, true)) {
                    videoUrl = videoUrlFragment.url()
                    mime = videoUrlFragment.mime()
                } else if (mp4Url == null && videoUrlFragment.mime()
                        .equals(MP4_MIME_TYPE, true)
                ) {
                    mp4Url = videoUrlFragment.url()
                }
                if (videoUrl != null) {
                    // Leaves the whole let block once HLS is found, so later entries and the MP4
                    // fallback are skipped; for example, an MP4 entry A followed by an HLS entry B
                    // gives B.
                    return@let
                }
            }
            if (videoUrl == null && mp4Url != null) {
                videoUrl = mp4Url
                mime = MP4_MIME_TYPE
            }
        }
    }
}
