/*
 * Picks which metadata image the Cast UI shows: none when there are no images, the first when
 * there is only one or the type is 0, and the second otherwise.
 */
package tv.vhx.cheddar.casting

import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.media.ImagePicker
import com.google.android.gms.common.images.WebImage

class ImagePickerImpl : ImagePicker() {

    override fun onPickImage(mediaMetadata: MediaMetadata, type: Int): WebImage? {
        if (!mediaMetadata.hasImages()) {
            return null
        }
        val images = mediaMetadata.images
        return if (images.size == 1 || type == 0) {
            images[0]
        } else images[1]
    }
}
