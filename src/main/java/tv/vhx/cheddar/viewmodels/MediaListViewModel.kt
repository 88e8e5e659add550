/*
 * Loads six home page sections and keeps each in its own property, then copies them into one
 * LiveData array for the screen. getHomePage starts five fetches; the promo slug comes from remote
 * config. Each fetch runs on the io scheduler and returns on the main thread. Every result
 * replaces a section property and calls createMediaList, which posts the array only once all
 * sections count as initialized. During a refresh, a failed fetch keeps the old section and only
 * sets refreshed. The same class tracks the selected media, a back stack of related media,
 * single-media lookups and byline text, and onCleared disposes every pending subscription.
 */
package tv.vhx.cheddar.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.sentry.Sentry
import org.json.JSONObject
import tv.vhx.cheddar.models.Author
import tv.vhx.cheddar.models.HomePageSections
import tv.vhx.cheddar.models.Media
import tv.vhx.cheddar.models.MediaListSection
import tv.vhx.cheddar.models.PromoBanner
import tv.vhx.cheddar.models.Resource
import tv.vhx.cheddar.repository.MediaRepository
import tv.vhx.cheddar.utility.API
import tv.vhx.cheddar.utility.CheddarApp
import tv.vhx.cheddar.utility.disposedBy

class MediaListViewModel(val repository: MediaRepository) : ViewModel() {

	/********** DATA **********/

	var initialized = false

	/**
	 * Set by getSingleMedia and popRelatedMediaStack, and it caches related media for
	 * getRelatedMedias.
	 */
	var selectedMedia : Media? = null

	private val disposables = CompositeDisposable()

	var relatedMediaStack = mutableListOf<Media>()

	/**
	 * These placeholders are built with false as the third argument, while sections built from
	 * fetch results omit it.
	 */
	var promoMedia = MediaListSection(HomePageSections.PROMOTIONAL_MEDIA.title, null, false)
	var flashBriefing = MediaListSection(HomePageSections.FLASH_BRIEFING.title, null, false)
	var topStories = MediaListSection(HomePageSections.TOP_STORIES.title, null, false)
	var featuredStories = MediaListSection(HomePageSections.FEATURED.title, null, false)
	var trendingStories = MediaListSection(HomePageSections.TRENDING.title, null, false)
	var bestOfStories = MediaListSection(HomePageSections.BEST_OF.title, null, false)

	/**
	 * The array holds the placeholder objects, so later reassigning a property does not reach it
	 * until createMediaList copies it in. Its order must match the declaration order of
	 * HomePageSections, because createMediaList writes slot i from the i-th constant.
	 */
	val mediaSectionsList = MutableLiveData(
		arrayOf(
			promoMedia,
			flashBriefing,
			topStories,
			featuredStories,
			trendingStories,
			bestOfStories,
		)
	)

	val relatedMedia : MutableLiveData<List<Media>> by lazy { MutableLiveData<List<Media>>() }

	/**
	 * Starts as null, and only refreshError writes to it.
	 */
	val refreshed : MutableLiveData<Resource<Boolean>> by lazy { MutableLiveData<Resource<Boolean>>().apply { value = null } }

	val selectedMediaResponse : MutableLiveData<Resource<Media>> by lazy { MutableLiveData<Resource<Media>>().apply { value = null } }

	/********** INIT **********/

	fun getHomePage(refresh: Boolean = false) {
		getPromoMedia(refresh)
		getFlashBriefingContent(refresh)
		getTrendingMedia(refresh)
		getBestOfMedia(refresh)
		getTopAndFeaturedMedia(refresh)
	}

	private fun getTrendingMedia(refresh: Boolean) {
		repository.fetchTrending().subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeBy(
				onError = {
					if (refresh) refreshError()
					else {
						trendingStories = MediaListSection(HomePageSections.TRENDING.title, null)
						createMediaList()
					}
				},
				onSuccess = {
					trendingStories = MediaListSection(HomePageSections.TRENDING.title, it.media)
					createMediaList()
				}
			).disposedBy(disposables)
	}

	private fun getPromoMedia(refresh: Boolean) {
		val slug = try {
			val promoJson = CheddarApp.remoteConfig.getString(PromoBanner.PROMO_KEY.key)
			val promoBanner = JSONObject(promoJson)
			promoBanner.getString(PromoBanner.SLUG_KEY.key)
		} catch (e: Exception) {
			null
		}

		// A value of only whitespace counts as blank. A missing promo is passed as false even
		// during a refresh, so it never reports a refresh failure.
		if (slug == null || slug.trimEnd().isEmpty()) {
			setPromoError(false)
		} else {
			Media.fetch(slug).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeBy(
					onError = { setPromoError(refresh) },
					onSuccess = { media ->
						promoMedia = MediaListSection(HomePageSections.PROMOTIONAL_MEDIA.title,
								listOf(media))
						createMediaList()
					}
				).disposedBy(disposables)
		}
	}

	private fun setPromoError(refresh: Boolean) {
		if (refresh) refreshError()
		else {
			promoMedia = MediaListSection(HomePageSections.PROMOTIONAL_MEDIA.title, null)
			createMediaList()
		}
	}

	private fun getBestOfMedia(refresh: Boolean) {
		repository.fetchBestOf().subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeBy(
				onError = {
					if (refresh) refreshError()
					else {
						bestOfStories = MediaListSection(HomePageSections.BEST_OF.title, null)
						createMediaList()
					}
				},
				onSuccess = {
					bestOfStories = MediaListSection(HomePageSections.BEST_OF.title, it.media)
					createMediaList()
				}
			).disposedBy(disposables)
	}

	private fun getTopAndFeaturedMedia(refresh: Boolean) {
		repository.fetchHomePage().subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeBy(
				onError = {
					if (refresh) refreshError()
					else {
						topStories = MediaListSection(HomePageSections.TOP_STORIES.title, null)
						featuredStories = MediaListSection(HomePageSections.FEATURED.title, null)
						createMediaList()
					}
				},
				onSuccess = {
					// We check to see that there are contents in the list
					// in this case we check to see if there is both a top stories and a featured section
					// Otherwise we return empty media sections for each one
					if (it.contents.size < 2) {
						topStories = MediaListSection(
							HomePageSections.TOP_STORIES.title,
							ArrayList()
						)
						featuredStories = MediaListSection(
							HomePageSections.FEATURED.title,
							ArrayList()
						)
					}
					it.contents.forEach { content ->
						when (content.title.lowercase()) {
							HomePageSections.TOP_STORIES.title.lowercase() -> {
								topStories = MediaListSection(
									HomePageSections.TOP_STORIES.title,
									content.media
								)
							}

							HomePageSections.FEATURED.title.lowercase() -> {
								featuredStories = MediaListSection(
									HomePageSections.FEATURED.title,
									content.media
								)
							}
						}
					}
					createMediaList()
				}
			).disposedBy(disposables)
	}

	private fun getFlashBriefingContent(refresh: Boolean) {
		repository.fetchFlashBriefing().subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeBy(
				onError = {
					if (refresh) refreshError()
					else {
						flashBriefing = MediaListSection(HomePageSections.FLASH_BRIEFING.title, null)
						createMediaList()
					}
				},
				onSuccess = {
					flashBriefing = MediaListSection(HomePageSections.FLASH_BRIEFING.title, listOf(it))
					createMediaList()
				}
			).disposedBy(disposables)
	}

	fun createMediaList() {
		HomePageSections.values().forEachIndexed { i, headline ->
			val section = getSection(headline)
			// Slot i is compared with the section for the i-th constant. A changed section
			// replaces the slot, and an unchanged one is only marked initialized.
			val mediaSection = mediaSectionsList.value?.get(i)
			if (mediaSection == null || mediaSection.sectionDiff(section)) {
				mediaSectionsList.value?.set(i, section)
			} else mediaSection.initialized = true
		}
		if (!initialized) initializeSections()
		// Re-posts the same array instance, so observers get the same object after it has been
		// changed in place.
		if (initialized) mediaSectionsList.postValue(mediaSectionsList.value)
	}

	/** Related Media Stack **/

	fun popRelatedMediaStack() {
		// Takes the last pushed entry, so this works as a stack: with three entries, index 2
		// becomes selected and is removed. An empty stack leaves selectedMedia as it is.
		val index = relatedMediaStack.size
		if (index > 0) {
			selectedMedia = relatedMediaStack[index - 1]
			relatedMediaStack.removeAt(index - 1)
		}
	}

	fun getRelatedMedias(slug: String?) {
		val relatedMedias = selectedMedia?.relatedMedia ?: listOf()
		// Related media cached on selectedMedia is reused. The fetch below runs only when that
		// list is empty or absent.
		if (relatedMedias.isNotEmpty()) {
			// sending back existing relatedMedia on selectedMedia
			relatedMedia.value = selectedMedia?.relatedMedia
		}
		else {
			// Fetch or refetch for relatedMedia
			if (slug != null) {
				// If selectedMedia is null, the result still goes to relatedMedia but is not
				// cached.
				repository.fetchRelatedMedias(slug).subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread()).subscribeBy(
						onError = {
							API.log.error("Error Retrieving Related Media")
						},
						onSuccess = {
							selectedMedia?.relatedMedia = it.media
							relatedMedia.value = it.media
						}
					).disposedBy(disposables)
				}
		}
	}

	/********** HELPER **********/

	/** Byline **/

	fun createByline(authors: List<Author>?): String? {
		authors?.let {
			val total = authors.size
			var name = ""
			authors.forEachIndexed { i, author ->
				val spacer = " "
				name += "${author.firstName} ${author.lastName}"
				if (i != total - 1){
					name += if (total == 2) spacer else ", "
				}
				if (total > 1 && i == total - 2) name += "and "

			}

			return name
		}

		return null
	}

	/** Media Sections **/

	private fun initializeSections() {
		// The local value hides the field, and a null array returns at once. The Sentry check
		// below runs just once, when every slot is first initialized.
		val initialized = mediaSectionsList.value?.all { it.initialized } ?: return
		if (initialized) {
			this.initialized = true
			HomePageSections.values().forEach { headline ->
				val section = getSection(headline)
				// An empty promo section is expected, so only the other sections are reported.
				if ((section.medias == null || section.medias.isEmpty()) && headline != HomePageSections.PROMOTIONAL_MEDIA )
					Sentry.capture("${section.title} returning empty or null.")
			}
		}
	}

	/**
	 * Maps each constant to its property, and the when covers every constant of HomePageSections.
	 */
	private fun getSection(section: HomePageSections) : MediaListSection {
		return when (section) {
			HomePageSections.PROMOTIONAL_MEDIA -> promoMedia
			HomePageSections.FLASH_BRIEFING -> flashBriefing
			HomePageSections.TOP_STORIES -> topStories
			HomePageSections.TRENDING -> trendingStories
			HomePageSections.FEATURED -> featuredStories
			HomePageSections.BEST_OF -> bestOfStories
		}
	}

	/** Misc Helper **/

	fun getSingleMedia(slug: String?) {
		// A null slug gives the same error as a failed fetch, without a network call.
		if (slug == null) selectedMediaResponse.value = Resource.error("Failed to retrieve media", null)
		else {
			Media.fetch(slug).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeBy(
					onError = { selectedMediaResponse.value = Resource.error("Failed to retrieve media", null) },
					onSuccess = { media ->
						selectedMediaResponse.value = Resource.success(media)
						selectedMedia = media
					}
				).disposedBy(disposables)
		}
	}

	/**
	 * The false payload goes with the error so observers can tell the refresh failed.
	 */
	private fun refreshError() {
		refreshed.value = Resource.error("Oops! Refresh Failed", false)
	}

	/**
	 * Clearing the subscriptions stops pending callbacks from writing to this view model after it
	 * is cleared.
	 */
	override fun onCleared() {
		disposables.clear()
	}
}
