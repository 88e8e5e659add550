package tv.vhx.cheddar.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.sentry.Sentry
import tv.vhx.cheddar.models.Category
import tv.vhx.cheddar.models.Media
import tv.vhx.cheddar.models.Medias
import tv.vhx.cheddar.models.Resource
import tv.vhx.cheddar.models.Show
import tv.vhx.cheddar.models.Status
import tv.vhx.cheddar.repository.MediaRepository
import tv.vhx.cheddar.repository.ShowRepository
import tv.vhx.cheddar.utility.PreferenceHelper
import tv.vhx.cheddar.utility.disposedBy

class ForYouViewModel(private val showRepository: ShowRepository,
                      private val mediaRepository: MediaRepository) : ViewModel() {
    private val disposables = CompositeDisposable()

    private var shows: List<Show> = mutableListOf()

    var updatedSelections = false      // Set when the user updates their selected interests

    // Category list of pre-enumerated Category types. Once filled will only return local data.
    private val categoryListLiveData: MutableLiveData<List<String>> by lazy {
        MutableLiveData<List<String>>(mutableListOf())
    }

    // Shows Cheddar TV offers
    val showList: MutableLiveData<List<String>> by lazy {
        MutableLiveData<List<String>>(mutableListOf())
    }
    val mediaList: MutableLiveData<Resource<MutableMap<String, List<Media>>>> by lazy {
        MutableLiveData<Resource<MutableMap<String, List<Media>>>>(
            Resource(
                Status.LOADING,
                mutableMapOf(),
                null
            )   // Default to a loading state NOT an error
        )
    }

    // Public Api

    // Get list of all Category Types
    fun getCategoryList(): List<String> {
        // An empty list means the categories haven't been filled yet. They are built once from
        // Category and kept. fetchSelectedArticles relies on this list, so call this first or
        // every interest is treated as a show.
        if(categoryListLiveData.value == listOf<String>()) {
            val list = mutableListOf<String>()
            Category.values().forEach {
                list.add(it.title)
            }
            categoryListLiveData.value = list
        }
        return categoryListLiveData.value ?: mutableListOf()
    }

    // Get list of Cheddar Shows
    fun getShowsList(): List<String> {
        // fetchShows is asynchronous, so the first call returns an empty list. The titles arrive
        // later through showList.
        if(showList.value.isNullOrEmpty()) {
            fetchShows()
        }
        return showList.value ?: mutableListOf()
    }

    // Get list of user Interests
    fun fetchSelectedInterests(): MutableList<String> = PreferenceHelper.getForYouList()

    // Update user selected Interests
    fun updatePreferences(selections: MutableList<String>) {
        // Reset so the next fetchSelectedArticles starts from an empty map under the new
        // interests.
        updatedSelections = true
        // Clear stored values
        mediaList.value = Resource(Status.SUCCESS, mutableMapOf(), null)
        PreferenceHelper.setForYouList(selections)
    }

    // Fetch selected articles
    fun fetchSelectedArticles(count: Int) {
        // Clear stored values
        mediaList.value = Resource(Status.SUCCESS, mutableMapOf(), null)
        // Each interest starts its own request, and the results can arrive in any order. They all
        // write into the same map, keyed by interest.
        for(interest in fetchSelectedInterests()) {
            // Create blank list for this interest before requesting data
            mediaList.value?.data?.put(interest, mutableListOf())

            // Resolve whether to use Category or Show Endpoint
            if (categoryListLiveData.value?.contains(interest) == true) {
                // Fetch Category Type
                fetchCategory(interest, count)
            } else {
                // Fetch Show
                fetchShow(interest, count)
            }
        }
    }

    // Private Fetch API

    // Fetch playlist by show. Sets a load error on failure.
    private fun fetchShow(showTitle: String, count: Int){
        // getShowSlug returns an empty slug unless fetchShows has already succeeded and loaded
        // this title.
        showRepository
            .fetchShow(getShowSlug(showTitle), null, count)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    setLoadError(it)
                },
                onSuccess = {
                    setMediaResult(showTitle, it)
                }
            ).disposedBy(disposables)
    }

    private fun fetchCategory(category: String, count: Int){
        mediaRepository
            .fetchCategory(category, null, count)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    setLoadError(it)
                },
                onSuccess = {
                    setMediaResult(category, it)
                }
            ).disposedBy(disposables)
    }

    // Fetch Shows, set a mapped list of String titles on success and empty List on failure
    fun fetchShows(){
        showRepository
            .fetchShows()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    showList.value = mutableListOf()
                    setLoadError(it)
                    Sentry.capture(it)
                },
                onSuccess = {
                    if(it.showsList.isEmpty()) {
                        Sentry.capture("Fetch Shows returning empty")
                    }

                    val list = mutableListOf<String>()
                    shows = it.showsList
                    it.showsList.forEach {
                        list.add(it.title)
                    }
                    showList.value = list
                }
            ).disposedBy(disposables)
    }

    // Private Helpers

    // Add Media objects to the media list keyed to the articles title.
    private fun setMediaResult(title: String, medias: Medias){
        // An empty result marks the whole resource as ERROR but keeps the media already loaded.
        // This interest keeps its blank list.
        if(medias.media.isEmpty()) {
            mediaList.value = Resource(Status.ERROR, mediaList.value?.data, null)
            return
        } else {
            mediaList.value?.data?.put(title, medias.media)
            // The map is changed in place, so the same value is posted again to notify observers.
            mediaList.postValue(mediaList.value)
        }
    }

    // Set resource to an error when network call fails
    private fun setLoadError(error: Throwable) {
        // The media loaded so far is kept, so one failed request does not drop the other
        // interests.
        mediaList.value = Resource(Status.ERROR, mediaList.value?.data, null)
        Sentry.capture(error)
    }

    // Get the slug for a show based on its displayed title from shows list
    private fun getShowSlug(showTitle: String): String {
        // Returns an empty string when shows isn't loaded yet or no title matches.
        return shows.find { it.title == showTitle } ?.slug ?: ""
    }

    override fun onCleared() {
        disposables.clear()
    }
}
