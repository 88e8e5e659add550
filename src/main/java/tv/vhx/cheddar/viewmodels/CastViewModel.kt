/*
 * Holds cast media in two steps. stageCastMedia builds a CastingData from a URL and its metadata,
 * and loadStagedCastMedia later moves that staged value into loadedCastingData.
 */
package tv.vhx.cheddar.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.cast.MediaMetadata
import tv.vhx.cheddar.models.CastingData

class CastViewModel : ViewModel() {

    // Instance Variables
    var stagedCastingData: CastingData? = null
    var loadedCastingData: CastingData? = null
    val castingLogoFilm = "https://media-assets.example/assets/46039b7e-0245-11ea-8d71-362b9e155667.png"
    val castingLogoSquare = "https://media-assets.example/assets/460395e8-0245-11ea-8d71-362b9e155667.png"
    private val title = "Sample Channel"

    val isCasting: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>().apply {
            value = false
        }
    }

    fun stageCastMedia(url: String?, metadata: MediaMetadata, isLive: Boolean) {
        // Overwrites any title already in the caller's metadata object, so whoever holds that
        // metadata sees the change.
        metadata.putString(MediaMetadata.KEY_TITLE, title)
        val subtitle = metadata.getString(MediaMetadata.KEY_SUBTITLE)
        stagedCastingData = CastingData(url, metadata, isLive, subtitle)
    }

    fun loadStagedCastMedia() {
        // Copies only the reference and leaves the staged value in place, so calling this again
        // loads the same data.
        loadedCastingData = stagedCastingData
    }
}
