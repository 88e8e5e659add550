package tv.vhx.cheddar.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.source.TrackGroupArray
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import tv.vhx.cheddar.models.LiveStream
import tv.vhx.cheddar.utility.API
import tv.vhx.cheddar.utility.disposedBy

class LiveStreamViewModel : ViewModel() {
    private val disposables = CompositeDisposable()
    // Whether the stream is currently paused
    var pausedStream : Boolean = false

    // LiveData Objects
    // Volume of the live stream, 0 when muted
    val liveStreamMuted: MutableLiveData<Float> by lazy {
        MutableLiveData<Float>()
    }
    // Keep track of our captions state
    val captionsOn: MutableLiveData<Boolean?> by lazy {
        MutableLiveData<Boolean?>()
    }
    // Url of the current stream, null when it could not be retrieved
    val currentStreamUrl: MutableLiveData<String?> by lazy {
        MutableLiveData<String?>()
    }



    // Control video state    ===================================================================================================== //
    // Set the initial state and fetch the live stream url
    fun init(captionsOn: Boolean?) {
        // The stream always starts muted.
        liveStreamMuted.value = 0f
        this.captionsOn.value = captionsOn
        getLiveStreamUrl()
    }

    // Public api
    // Mute or unmute the live video stream by passing in a new Float value
    fun setMuted(isMuted: Boolean) {
        // This is a volume value: 0f is muted and 1f is full volume.
        liveStreamMuted.value = if (isMuted) {
            0f
        } else {
            1f
        }
    }

    // Network Requests       ================================================================================================== //
    /**
     * Fetch the current Live Stream
     */
    private fun getLiveStreamUrl(){
        LiveStream.fetchLiveStream()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    currentStreamUrl.value = null
                    API.log.info("Error Retrieving Live Stream Content")
                },
                onSuccess = {
                    currentStreamUrl.value = it.liveStreamUrl
                }
            ).disposedBy(disposables)
    }


    // Captions and Settings =================================================================================================== //
    // Enable or disable captions on the player and store the state.
    fun setCaptions(trackSelector: DefaultTrackSelector, captions: Boolean): DefaultTrackSelector {

        val mappedTrackInfo = trackSelector.currentMappedTrackInfo
        // The text renderer is assumed to be at index 2.
        val textRendererIndex = 2
        // mappedTrackInfo is null until tracks are mapped, so trackGroups can be null here.
        val trackGroups = mappedTrackInfo?.getTrackGroups(textRendererIndex)

        if (captions) {
            captionsOn.value = true
            // Selects group 0, track 0, which is the first caption track.
            val newSelectionOverride = DefaultTrackSelector.SelectionOverride(0, 0)

            // The renderer is enabled and the override set in one build, so captions show as soon
            // as they are applied.
            trackSelector.parameters = trackSelector.buildUponParameters()
                .setRendererDisabled(textRendererIndex, false)
                .setSelectionOverride(textRendererIndex, trackGroups ?: TrackGroupArray.EMPTY, newSelectionOverride)
                .build()
        } else {
            captionsOn.value = false
            // The override is cleared before the renderer is disabled, so turning captions on
            // later starts from a clean selection.
            trackSelector.parameters = trackSelector.buildUponParameters()
                .clearSelectionOverride(textRendererIndex, trackGroups ?: TrackGroupArray.EMPTY)
                .setRendererDisabled(textRendererIndex, true)
                .build()
        }
        // Returns the same selector that was passed in, now holding the new parameters.
        return trackSelector
    }

    override fun onCleared() {
        disposables.clear()
    }
}
