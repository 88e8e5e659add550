// Stand-in for Google Cast's com.google.android.gms.cast.MediaLoadRequestData (play-services-cast),
// which cannot run here: Cast needs Play services and a receiver device.
package com.google.android.gms.cast;

public class MediaLoadRequestData {
    private final MediaInfo mediaInfo;

    private MediaLoadRequestData(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public static class Builder {
        private MediaInfo mediaInfo;

        public Builder setMediaInfo(MediaInfo mediaInfo) {
            this.mediaInfo = mediaInfo;
            return this;
        }

        public MediaLoadRequestData build() {
            return new MediaLoadRequestData(mediaInfo);
        }
    }
}
