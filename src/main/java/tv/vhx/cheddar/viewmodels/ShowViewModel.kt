/*
 * Drives a list of shows and the paged episode list of the selected show. fetchShows fills shows,
 * and selectShow picks one by position and resets paging. fetchEpisodes then loads pages with the
 * after cursor: the first page replaces episodes and later pages are appended in place.
 * loadingMore and hasNextPage gate fetchEpisodes, so only one page request runs at a time and none
 * runs after the last page. refresh resets the cursor and loads the first page again, reporting a
 * failure through refreshed. All requests share one CompositeDisposable, which is cleared on show
 * selection and in onCleared.
 */
package tv.vhx.cheddar.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.sentry.Sentry
import tv.vhx.cheddar.models.Media
import tv.vhx.cheddar.models.Resource
import tv.vhx.cheddar.models.Show
import tv.vhx.cheddar.repository.ShowRepository
import tv.vhx.cheddar.utility.disposedBy

class ShowViewModel(val repository: ShowRepository): ViewModel() {

    val shows: MutableLiveData<List<Show>> by lazy {
        MutableLiveData<List<Show>>()
    }

    val episodes: MutableLiveData<List<Media>> by lazy {
        MutableLiveData<List<Media>>()
    }

    val refreshed: MutableLiveData<Resource<Boolean>> by lazy {
        val newLiveData = MutableLiveData<Resource<Boolean>>()
        // Null until an episode page loads (success) or a refresh fails (error). A page that loads
        // also ends a refresh that found it in flight.
        newLiveData.value = null
        newLiveData
    }

    /**
     * Its slug is the show key that refresh passes to fetchEpisodes.
     */
    var selectedShow: Show? = null
    private var after: String? = null
    private val disposables: CompositeDisposable = CompositeDisposable()

    var loadingMore: Boolean = false
    /**
     * Starts true so the first fetchEpisodes runs before any page has been seen.
     */
    var hasNextPage = true

    /**
     * Page size sent to fetchShow: 11 for the first page after selectShow, then 10 for each later
     * page. refresh does not reset it, so a refresh after the first page asks for 10.
     */
    private var count: Int = 11

    /**
     * Resets paging for the new show and drops requests still running for the previous one. A
     * position outside shows.value throws. A null shows.value leaves selectedShow null.
     */
    fun selectShow(position: Int) {
        disposables.clear()
        selectedShow = shows.value?.get(position)
        episodes.value = null
        after = null
        hasNextPage = true
        loadingMore = false
        count = 11
    }

    /**
     * A null show is sent as an empty string. The refresh flag only decides whether a failure is
     * reported through refreshed.
     */
    fun fetchEpisodes(show: String?, refresh: Boolean = false) {
        // refresh cannot start a new request while a page is loading, because this check returns
        // first.
        if (!hasNextPage || loadingMore) {
            return
        }
        loadingMore = true
        repository
                .fetchShow(show ?: "", after, count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                onSuccess = { medias ->
                    if (medias.media.isEmpty()) {
                        // An empty page is still handled as a normal page: it replaces or extends
                        // the list and updates the cursor.
                        Sentry.capture("$show fetchEpisodes returned empty")
                    }
                    if (after == null) {
                        // A null after means this is the first page, after selectShow or refresh,
                        // so it replaces the list. Later pages are appended in place, and the same
                        // list is re-posted so observers update.
                        episodes.value = medias.media
                    } else {
                        (episodes.value as MutableList<Media>).addAll(medias.media)
                        episodes.postValue(episodes.value)
                    }
                    after = medias.after
                    hasNextPage = medias.hasNextPage
                    loadingMore = false
                    count = 10
                    refreshed.value = Resource.success(true)
                },
                onError = {
                    Sentry.capture(it)
                    loadingMore = false
                    if (refresh) {
                        // A failed normal page load only clears loadingMore, so the same page can
                        // be tried again.
                        refreshError()
                    }
                }
        ).disposedBy(disposables)
    }

    /**
     * An empty list still replaces shows. On error shows becomes null, and selectShow then leaves
     * selectedShow null.
     */
    fun fetchShows() {
        repository
                .fetchShows()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                onSuccess = {
                    if (it.showsList.isEmpty()) {
                        Sentry.capture("Fetch Shows returning empty")
                    }
                    shows.value = it.showsList
                },
                onError = {
                    shows.value = null
                    Sentry.capture(it)
                }
        ).disposedBy(disposables)
    }

    /**
     * Clearing after makes the next page that loads replace episodes instead of being appended.
     */
    fun refresh() {
        this.after = null
        this.hasNextPage = true
        fetchEpisodes(selectedShow?.slug, refresh = true)
    }

    private fun refreshError() {
        // The error carries false as its data, while each successful page posts success(true).
        refreshed.value =  Resource.error("Oops! Refresh Failed", false)
    }

    /**
     * Drops any request still running, so no result is delivered after the view model is gone.
     */
    override fun onCleared() {
        disposables.clear()
    }
}
