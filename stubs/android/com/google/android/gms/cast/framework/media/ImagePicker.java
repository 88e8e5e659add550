// Stand-in for Google Cast's com.google.android.gms.cast.framework.media.ImagePicker
// (play-services-cast-framework), which cannot run here: Cast needs Play services and a receiver device.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.common.images.WebImage;

public abstract class ImagePicker {
    /** The image to show for the media; type tells where it is shown. May return null. */
    public abstract WebImage onPickImage(MediaMetadata mediaMetadata, int type);
}
