/*
 * Holds search state for one screen. searchMedia starts a new query and replaces searchResults,
 * while searchMoreMedia fetches the next page of the last query and appends it. Both run the
 * repository request on an IO thread and deliver on the main thread, where searchSuccess or
 * searchError update the paging fields and clear loadingMore. loadingMore stops searchMoreMedia
 * from starting a second page request while one is running. Every subscription goes into one
 * CompositeDisposable, which is cleared on each new query and when the view model is cleared.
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
import tv.vhx.cheddar.models.Medias
import tv.vhx.cheddar.repository.MediaRepository
import tv.vhx.cheddar.utility.disposedBy

class SearchViewModel(val repository: MediaRepository): ViewModel() {

    val searchResults: MutableLiveData<List<Media>> by lazy {
        MutableLiveData<List<Media>>()
    }
    /**
     * Cursor from the last loaded page, passed to the repository to get the page after it; null
     * until a page arrives.
     */
    var after: String? = null
    var hasNextPage: Boolean = false
    var loadingMore = false
    private var previousQuery: String? = null
    private val disposables:CompositeDisposable = CompositeDisposable()

    fun searchMedia(query: String) {
        // Requests still running for the previous query are dropped, so none of its pages reach
        // the new results.
        disposables.clear()
        loadingMore = true
        previousQuery = query
        repository.fetchSearchMedias(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onSuccess = {
                            searchSuccess(it)
                            searchResults.value = it.media
                        },
                        onError = {
                            searchResults.value = ArrayList()
                            searchError(it)
                        }
                ).disposedBy(disposables)
    }

    fun searchMoreMedia() {
        // Does nothing before the first searchMedia call, because there is no query to page
        // through yet.
        previousQuery?.let {
            // Also set by searchMedia, so no extra page is requested while the first page of a
            // query is still loading.
            if (loadingMore) {
                return
            }
            loadingMore = true
            // Appends in place to the list already held, then re-posts that same list so observers
            // are notified.
            repository.fetchSearchMedias(it, this.after)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onSuccess = { medias ->
                                searchSuccess(medias)
                                searchResults.value?.let { existing ->
                                    (existing as MutableList).addAll(medias.media)
                                }
                                searchResults.postValue(searchResults.value)
                            },
                            onError = {error ->
                                searchError(error)
                                searchResults.postValue(searchResults.value)
                            }
                    )
                    .disposedBy(disposables)
        }
    }

    /**
     * Takes the cursor and the next-page flag from the page and ends loading, so another page can
     * be requested.
     */
    private fun searchSuccess(medias: Medias) {
        this.after = medias.after
        this.hasNextPage = medias.hasNextPage
        this.loadingMore = false
    }

    /**
     * Ends loading so a retry can run, then reports the error to Sentry.
     */
    private fun searchError(error: Throwable) {
        loadingMore = false
        Sentry.capture(error)
    }

    /**
     * Drops any request still running, so no result is delivered after the view model is gone.
     */
    override fun onCleared() {
        disposables.clear()
    }
}
