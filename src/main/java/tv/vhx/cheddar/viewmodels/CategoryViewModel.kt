/*
 * Loads one category's media page by page from MediaRepository and publishes it through
 * categoryMedia. getCategoryContent replaces the list with one page, fetchMore appends the next
 * page using the cursor in after, and refresh reloads the stored category and reports the outcome
 * through refreshed. Requests run on the io scheduler, and results are handled on the main thread,
 * where loadingMore, after and hasNextPage are updated. onCleared disposes pending requests.
 */
package tv.vhx.cheddar.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.sentry.Sentry
import java.util.Locale
import tv.vhx.cheddar.models.Media
import tv.vhx.cheddar.models.Resource
import tv.vhx.cheddar.repository.MediaRepository
import tv.vhx.cheddar.service.MediaService
import tv.vhx.cheddar.utility.API
import tv.vhx.cheddar.utility.disposedBy

class CategoryViewModel(val repository: MediaRepository) : ViewModel() {

    private val disposables = CompositeDisposable()

    // Public LiveData holding Category Video/Watchable Content
    val categoryMedia: MutableLiveData<MutableList<Media>> by lazy {
        MutableLiveData<MutableList<Media>>()
    }

    // A refresh's result: success(true) when it loaded, error with false when it failed.
    val refreshed: MutableLiveData<Resource<Boolean>> by lazy {
        MutableLiveData<Resource<Boolean>>().apply {
            value = null
        }
    }

    // Instance Variables
    var selectedCategory: Int? = null
    /**
     * Holds the last requested category in lower case, which fetchMore and refresh reuse.
     */
    var previousCategory: String = ""
    /**
     * Only fetchMore checks this flag, so a getCategoryContent call can overlap a running
     * fetchMore.
     */
    var loadingMore = false
    var hasNextPage = true
    /**
     * The paging cursor from the last successful response; null asks for the first page.
     */
    var after: String? = null

    fun getCategoryContent(category: String = MediaService.BEST_OF, refresh: Boolean = false) {
        loadingMore = true
        // A new category drops the cursor so it starts at its first page, while the same category
        // continues from the stored cursor.
        if (category != previousCategory) {
            after = null
        }
        previousCategory = category.toLowerCase(Locale.ROOT)
        repository.fetchCategory(category, after)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    if (it.media.isEmpty()) {
                        Sentry.capture("$category is returning empty.")
                    }
                    categoryMedia.value = it.media
                    after = it.after
                    hasNextPage = it.hasNextPage
                    loadingMore = false
                    if (refresh) refreshed.value = Resource.success(true)
                },
                onError = {
                    if (refresh) {
                        // A failed refresh reports only through refreshed and keeps the current
                        // list, while any other failure clears the list.
                        refreshError()
                    } else {
                        categoryLoadError(it)
                    }
                }
            )
            .disposedBy(disposables)
    }

    fun fetchMore() {
        if (!loadingMore) {
            loadingMore = true
            // The page is added to the existing list. If categoryMedia holds null, addAll is
            // skipped but the cursor still advances.
            repository.fetchCategory(previousCategory, after)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = {
                        if (it.media.isEmpty()) {
                            Sentry.capture("$previousCategory fetchMore is returning empty.")
                        }
                        categoryMedia.value?.addAll(it.media)
                        categoryMedia.postValue(categoryMedia.value)
                        after = it.after
                        hasNextPage = it.hasNextPage
                        loadingMore = false
                    },
                    onError = {
                        categoryLoadError(it)
                    }
                )
                .disposedBy(disposables)
        }
    }

    private fun categoryLoadError(error: Throwable) {
        Sentry.capture(error)
        categoryMedia.value = null
        API.log.error("Error Retrieving Category Media")
        loadingMore = false
    }

    fun refresh() {
        // Clearing the cursor is needed because the stored category is passed back in, and the
        // change check does not reset the cursor for it.
        after = null
        getCategoryContent(previousCategory, true)
    }

    private fun refreshError() {
        refreshed.value = Resource.error("Oops! Refresh Failed", false)
        loadingMore = false
    }

    override fun onCleared() {
        disposables.clear()
    }

}
