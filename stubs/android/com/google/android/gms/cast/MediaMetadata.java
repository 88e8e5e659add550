// Stand-in for Google Cast's com.google.android.gms.cast.MediaMetadata (play-services-cast), which
// cannot run here: Cast needs Play services and a receiver device. Plain data holder.
package com.google.android.gms.cast;

import com.google.android.gms.common.images.WebImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaMetadata {
    public static final String KEY_TITLE = "cast.metadata.TITLE";
    public static final String KEY_SUBTITLE = "cast.metadata.SUBTITLE";

    private final Map<String, String> strings = new HashMap<>();
    private final List<WebImage> images = new ArrayList<>();

    public void putString(String key, String value) {
        strings.put(key, value);
    }

    /** Null when the key was never put. */
    public String getString(String key) {
        return strings.get(key);
    }

    public void addImage(WebImage image) {
        images.add(image);
    }

    public boolean hasImages() {
        return !images.isEmpty();
    }

    public List<WebImage> getImages() {
        return Collections.unmodifiableList(images);
    }

    /** Equal when the strings and images are equal, so two metadata built alike compare equal. */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MediaMetadata)) return false;
        MediaMetadata that = (MediaMetadata) other;
        return strings.equals(that.strings) && images.equals(that.images);
    }

    @Override
    public int hashCode() {
        return 31 * strings.hashCode() + images.hashCode();
    }
}
