// Stand-in for Google Cast's com.google.android.gms.cast.framework.media.NotificationOptions
// (play-services-cast-framework), which cannot run here: Cast needs Play services and a receiver device.
// No media notification is shown, so it keeps nothing.
package com.google.android.gms.cast.framework.media;

import java.util.List;

public class NotificationOptions {
    private NotificationOptions() {
    }

    public static class Builder {
        /** compatActionIndices picks, by index into actions, those shown in the compact view. */
        public Builder setActions(List<String> actions, int[] compatActionIndices) {
            return this;
        }

        public Builder setSmallIconDrawableResId(int resId) {
            return this;
        }

        public Builder setTargetActivityClassName(String className) {
            return this;
        }

        public NotificationOptions build() {
            return new NotificationOptions();
        }
    }
}
