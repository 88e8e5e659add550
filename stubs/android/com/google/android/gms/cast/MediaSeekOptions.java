// Stand-in for Google Cast's com.google.android.gms.cast.MediaSeekOptions (play-services-cast),
// which cannot run here: Cast needs Play services and a receiver device.
package com.google.android.gms.cast;

public class MediaSeekOptions {
    private final long position;

    private MediaSeekOptions(long position) {
        this.position = position;
    }

    /** Milliseconds from the start of the media. */
    public long getPosition() {
        return position;
    }

    public static class Builder {
        private long position;

        public Builder setPosition(long position) {
            this.position = position;
            return this;
        }

        public MediaSeekOptions build() {
            return new MediaSeekOptions(position);
        }
    }
}
