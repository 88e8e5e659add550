// Stand-in for Google Cast's com.google.android.gms.cast.framework.media.NotificationOptions
// (play-services-cast-framework), which cannot run here: Cast needs Play services and a receiver device.
// Plain data holder; no media notification is shown.
package com.google.android.gms.cast.framework.media;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NotificationOptions {
    private final List<String> actions;
    private final int[] compatActionIndices;
    private final int smallIconDrawableResId;
    private final String targetActivityClassName;

    private NotificationOptions(Builder builder) {
        actions = builder.actions;
        compatActionIndices = builder.compatActionIndices;
        smallIconDrawableResId = builder.smallIconDrawableResId;
        targetActivityClassName = builder.targetActivityClassName;
    }

    public List<String> getActions() {
        return actions;
    }

    public static class Builder {
        private List<String> actions = Collections.emptyList();
        private int[] compatActionIndices = new int[0];
        private int smallIconDrawableResId;
        private String targetActivityClassName;

        /** compatActionIndices picks, by index into actions, those shown in the compact view. */
        public Builder setActions(List<String> actions, int[] compatActionIndices) {
            this.actions = Collections.unmodifiableList(new ArrayList<>(actions));
            this.compatActionIndices = compatActionIndices.clone();
            return this;
        }

        public Builder setSmallIconDrawableResId(int resId) {
            this.smallIconDrawableResId = resId;
            return this;
        }

        public Builder setTargetActivityClassName(String className) {
            this.targetActivityClassName = className;
            return this;
        }

        public NotificationOptions build() {
            return new NotificationOptions(this);
        }
    }
}
