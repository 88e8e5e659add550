// Stand-in for Google Cast's com.google.android.gms.cast.framework.media.CastMediaOptions
// (play-services-cast-framework), which cannot run here: Cast needs Play services and a receiver device.
package com.google.android.gms.cast.framework.media;

public class CastMediaOptions {
    private final String expandedControllerActivityClassName;

    private CastMediaOptions(Builder builder) {
        expandedControllerActivityClassName = builder.expandedControllerActivityClassName;
    }

    public String getExpandedControllerActivityClassName() {
        return expandedControllerActivityClassName;
    }

    public static class Builder {
        private String expandedControllerActivityClassName;

        /**
         * This stub drops the image picker and notification options, unlike Cast, which keeps them
         * for getImagePicker() and getNotificationOptions().
         */
        public Builder setImagePicker(ImagePicker imagePicker) {
            return this;
        }

        public Builder setNotificationOptions(NotificationOptions notificationOptions) {
            return this;
        }

        public Builder setExpandedControllerActivityClassName(String className) {
            this.expandedControllerActivityClassName = className;
            return this;
        }

        public CastMediaOptions build() {
            return new CastMediaOptions(this);
        }
    }
}
