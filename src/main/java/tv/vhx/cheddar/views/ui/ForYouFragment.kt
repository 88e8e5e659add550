/*
 * Shows a feed of media grouped by the user's selected interests, or sends the user to the
 * interest selector when none are selected. onCreateView gets the activity-scoped ForYouViewModel
 * and picks the route. onViewCreated wires the header, list and manage button only when selections
 * exist. Media flows from the view model's mediaList LiveData into the Epoxy controller, with a
 * skeleton cross-faded out on the first emission and an error view with retry on ERROR. Article
 * loading first waits for a non-empty showList, then asks for a count read from remote config.
 */
package tv.vhx.cheddar.views.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView

import tv.vhx.cheddar.R
import tv.vhx.cheddar.analytics.AnalyticsCategory
import tv.vhx.cheddar.analytics.AnalyticsEvent
import tv.vhx.cheddar.analytics.ComScoreAnalytic
import tv.vhx.cheddar.analytics.ComscorePageTags
import tv.vhx.cheddar.analytics.SendAnalytics
import tv.vhx.cheddar.models.Media
import tv.vhx.cheddar.models.Resource
import tv.vhx.cheddar.models.Status
import tv.vhx.cheddar.service.MediaService
import tv.vhx.cheddar.service.ShowService
import tv.vhx.cheddar.utility.CheddarApp
import tv.vhx.cheddar.utility.MediaClickHandler
import tv.vhx.cheddar.utility.Utils
import tv.vhx.cheddar.viewmodels.BaseViewModel
import tv.vhx.cheddar.viewmodels.ForYouViewModel
import tv.vhx.cheddar.viewmodels.GenericViewModelFactory
import tv.vhx.cheddar.viewmodels.MediaListViewModel
import tv.vhx.cheddar.views.epoxy.controllers.ForYouEpoxyController

class ForYouFragment : Fragment(), MediaClickHandler {

    private lateinit var forYouViewModel : ForYouViewModel
    private lateinit var recyclerView: EpoxyRecyclerView
    private var baseViewModel: BaseViewModel? = null
    /**
     * Set in onCreateView and read in onViewCreated; when false, recyclerView and
     * mediaListViewModel are never assigned, so nothing that touches them may run.
     */
    private var selectionsExists = false
    /**
     * Built with this fragment as its click handler, so taps on items arrive in
     * onMediaDetailsClicked.
     */
    private val controller = ForYouEpoxyController(this)
    private lateinit var mediaListViewModel: MediaListViewModel


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewModelActivity = activity ?: throw Exception("Invalid Activity")
        val creator: (() -> ForYouViewModel)? = { ForYouViewModel(ShowService(), MediaService()) }

        // Scoped to the activity, so cached mediaList data and the updatedSelections flag outlive
        // this fragment, for example across a trip to the selector and back.
        forYouViewModel = creator?.let { creator ->
            ViewModelProvider(viewModelActivity, GenericViewModelFactory(creator)).get(ForYouViewModel::class.java)
        }
                ?: ViewModelProvider(viewModelActivity).get(ForYouViewModel::class.java)

        //tracking event
        ComScoreAnalytic.comScorePageViewed(true, ComscorePageTags.FOR_YOU.id)

        // An empty selection list routes to the selector instead of building the feed.
        selectionsExists = forYouViewModel.fetchSelectedInterests().isNotEmpty()

        if (!selectionsExists) {
            // The layout is still inflated and returned below; onViewCreated then skips all setup
            // because selectionsExists is false.
            findNavController().navigate(R.id.action_forYouFragment_to_forYouSelectorFragment)
        }
        else {
            Utils.setPortraitView(activity, activity?.findViewById<BottomNavigationView>(R.id.navBar))
        }

        return inflater.inflate(R.layout.fragment_for_you, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (selectionsExists) {


            requireView().findViewById<TextView>(R.id.header).text = getText(R.string.nav_for_you)

            val viewModelActivity = activity ?: throw Exception("Invalid Activity")

            baseViewModel = ViewModelProvider(viewModelActivity).get(BaseViewModel::class.java)
            mediaListViewModel = ViewModelProvider(viewModelActivity).get(MediaListViewModel::class.java)

            // Both calls only start loading; results arrive later through the view model's
            // LiveData.
            forYouViewModel.getCategoryList()
            forYouViewModel.getShowsList()
            recyclerView = view.findViewById(R.id.for_you_recycler)
            recyclerView.adapter = controller.adapter
            setSelectedInterestsView()

            requireView().findViewById<TextView>(R.id.manage).setOnClickListener {
                findNavController().navigate(R.id.action_forYouFragment_to_forYouSelectorFragment)
            }
        }
    }

    /**
     * Reuses cached media when there is some and selections are unchanged, showing the list with
     * the skeleton hidden; otherwise it reloads. The observer is registered in both cases.
     */
    private fun setSelectedInterestsView(){
        val fetchedList = forYouViewModel.mediaList.value
        if (!fetchedList?.data.isNullOrEmpty() && !forYouViewModel.updatedSelections) {
            controller.setData(fetchedList?.data)
            setSkeletonVisibility(View.VISIBLE, View.GONE)

        }else {
            if (forYouViewModel.updatedSelections) {
                // An empty map clears rows left over from the previous selections before the
                // reload fills them again.
                controller.setData(LinkedHashMap<String, List<Media>>())
            }
            // Reset before loading, so the observer below can set it again if the first interest
            // comes back empty.
            forYouViewModel.updatedSelections = false
            getArticlesList()
        }
        val selectedInterestObserver = selectedInterestListObserver()
        forYouViewModel.mediaList.observe(viewLifecycleOwner, selectedInterestObserver)
    }

    /**
     * Each emission fades out the skeleton if it is still showing, then shows either the error
     * view or the grouped media.
     */
    private fun selectedInterestListObserver(): Observer<Resource<MutableMap<String, List<Media>>>> {

        return Observer {
            if (requireView().findViewById<LinearLayout>(R.id.skeleton_layout).visibility == View.VISIBLE) {
                Utils.viewCrossFade(requireView().findViewById(R.id.skeleton_layout), recyclerView)
            }

            if (forYouViewModel.mediaList.value?.status == Status.ERROR) {
                setErrorState()
            } else {
                // Indexing [0] relies on the selected interests being non-empty, as checked in
                // onCreateView.
                val firstInterestMedia = forYouViewModel.mediaList.value?.data?.get(forYouViewModel.fetchSelectedInterests()[0])
                if (!firstInterestMedia.isNullOrEmpty()) {
                    controller.setData(forYouViewModel.mediaList.value?.data)
                } else {
                    // No media for the first interest yet: reload on the next pass
                    forYouViewModel.updatedSelections = true
                }
            }
        }
    }

    /**
     * Fetches articles once: the observer fires only after showList holds shows, then removes
     * itself so later show updates do not trigger another fetch.
     */
    private fun getArticlesList() {
        forYouViewModel.getShowsList()
        val selectedShowObserver = Observer<List<String>> {
            if (!forYouViewModel.showList.value.isNullOrEmpty()) {
                forYouViewModel.fetchSelectedArticles(CheddarApp.remoteConfig.getLong("for_you_item_count").toInt())
                // This removes every observer this lifecycle owner has on showList, not only the
                // one created here.
                forYouViewModel.showList.removeObservers(viewLifecycleOwner)
            }

        }

        forYouViewModel.showList.observe(viewLifecycleOwner, selectedShowObserver)
    }

    /**
     * Hides the skeleton and list, shows the error message, and arms the refresh button to retry
     * the article load.
     */
    private fun setErrorState() {
        val errorView = requireView().findViewById<RelativeLayout>(R.id.error_view)
        val errorMessage = errorView.findViewById<TextView>(R.id.error_message)
        errorMessage.text = getString(R.string.for_you_error)
        setSkeletonVisibility(View.GONE, View.GONE)
        setErrorVisibility(View.GONE, View.VISIBLE)
        requireView().findViewById<ImageButton>(R.id.refresh_button).setOnClickListener {
            getArticlesList()
            // Order matters: this call makes the list visible, but the next call sets it GONE
            // again, so the list ends hidden, the error view hidden and the skeleton shown until
            // the observer fades it out.
            setErrorVisibility(View.VISIBLE, View.GONE)
            setSkeletonVisibility(View.GONE, View.VISIBLE)
        }
    }

    /**
     * The first argument is for the list, the second for the skeleton.
     */
    private fun setSkeletonVisibility(recyclerVisibility: Int, skeletonVisibility: Int): Unit {
        val skeletonLayout = requireView().findViewById<LinearLayout>(R.id.skeleton_layout)
        skeletonLayout.visibility = skeletonVisibility
        recyclerView.visibility = recyclerVisibility
    }

    private fun setErrorVisibility(recyclerVisibility: Int, errorVisibility: Int): Unit {
        recyclerView.visibility = recyclerVisibility
        val errorLayout = requireView().findViewById<RelativeLayout>(R.id.error_view)
        errorLayout.visibility = errorVisibility
    }

    /**
     * The chosen media is stored in the activity-scoped MediaListViewModel so the details screen
     * can read it after navigating. Analytics are sent with its slug, which may be null.
     */
    override fun onMediaDetailsClicked(position: Int, mediaSelected: Media?) {
        mediaListViewModel.selectedMedia = mediaSelected
        findNavController().navigate(R.id.action_forYouFragment_to_mediaDetailsFragment)
        SendAnalytics.sendAnalytics(mediaSelected?.slug, AnalyticsEvent.FOR_YOU_DETAILS, AnalyticsCategory.FOR_YOU)
    }
}
