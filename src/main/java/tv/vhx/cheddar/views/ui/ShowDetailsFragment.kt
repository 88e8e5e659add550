/*
 * Shows the selected show's episodes in a two-column grid, loads more pages when scrolling nears
 * the end and supports pull-to-refresh. All three view models are scoped to the activity, so the
 * selected show, its episode list and the selected media are shared with other screens that use
 * the same activity. Changes to the episodes LiveData drive every grid rebuild through the
 * controller. Tapping an episode stores it in the shared media view model before navigating, so
 * the details screen can read it.
 */
package tv.vhx.cheddar.views.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.epoxy.EpoxyRecyclerView
import com.chartbeat.androidsdk.Tracker
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.squareup.picasso.Picasso
import java.lang.ref.WeakReference
import tv.vhx.cheddar.R
import tv.vhx.cheddar.analytics.ComScoreAnalytic
import tv.vhx.cheddar.analytics.SendAnalytics
import tv.vhx.cheddar.models.Media
import tv.vhx.cheddar.service.MediaService
import tv.vhx.cheddar.utility.InfiniteScrollListener
import tv.vhx.cheddar.utility.MediaClickHandler
import tv.vhx.cheddar.utility.Utils
import tv.vhx.cheddar.viewmodels.BaseViewModel
import tv.vhx.cheddar.viewmodels.GenericViewModelFactory
import tv.vhx.cheddar.viewmodels.MediaListViewModel
import tv.vhx.cheddar.viewmodels.ShowViewModel
import tv.vhx.cheddar.views.epoxy.controllers.PagedGridEpoxyController
import tv.vhx.cheddar.views.ui.alertDialogs.ShowInformationDialog

/**
 * Used for both the layout manager and the controller so that their span counts agree.
 */
private const val GRID_SPAN = 2

class ShowDetailsFragment : Fragment(), MediaClickHandler {

    lateinit var recyclerView: EpoxyRecyclerView
    lateinit var showViewModel: ShowViewModel
    private lateinit var viewManager: GridLayoutManager
    private lateinit var mediaListViewModel: MediaListViewModel
    private lateinit var baseViewModel: BaseViewModel
    /**
     * The fragment itself is the click handler. The controller belongs to the fragment instance
     * rather than to the view, so it keeps its media list when the view is recreated.
     */
    private val controller = PagedGridEpoxyController(this, enlargeFirst = true)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        SendAnalytics.analyticsTrackScreen(javaClass.name, activityName = requireActivity().localClassName )
        Utils.setPortraitView(activity, activity?.findViewById<BottomNavigationView>(R.id.navBar))
        
        val root = inflater.inflate(R.layout.fragment_show_details, container, false)
        recyclerView = root.findViewById(R.id.recyclerView)
        viewManager = GridLayoutManager( activity, GRID_SPAN )
        with( recyclerView ) {
            adapter = controller.adapter
            layoutManager = viewManager
        }

        // Setting the count before the lookup is taken means the span sizes the lookup reports
        // match the grid's two columns.
        controller.setSpanCount(GRID_SPAN)
        viewManager.spanSizeLookup = controller.spanSizeLookup

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A factory is needed because this view model takes a MediaService. Using the activity
        // scope lets the media details screen see the media selected here.
        mediaListViewModel = ViewModelProvider( activity ?: throw  Exception("Invalid Activity" ), GenericViewModelFactory(
                    creator = {  MediaListViewModel(MediaService()) })).get(MediaListViewModel::class.java)

        // selectedShow is only read in this class, never set, so it must already be populated in
        // the activity-scoped view model.
        showViewModel = ViewModelProvider(activity ?: throw Exception("Invalid Activity")).get(ShowViewModel::class.java)
        baseViewModel = ViewModelProvider(activity ?: throw Exception("Invalid Activity")).get(BaseViewModel::class.java)

        // load more content
        showViewModel.episodes.observe(viewLifecycleOwner, Observer { updateEpisodesList() })
        // A fetch starts only when nothing is loaded yet. Coming back to this screen therefore
        // reuses the existing list instead of starting over from the first page.
        if (showViewModel.episodes.value == null) {
            showViewModel.fetchEpisodes(showViewModel.selectedShow?.slug)
        }

        Tracker.trackView(context, "https://cheddar.com/shows/" + showViewModel.selectedShow?.slug, showViewModel.selectedShow?.title)

        // back navigation
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar?.findViewById<ImageButton>(R.id.back_arrow)?.setOnClickListener {
            activity?.onBackPressed()
        }

        requireView().findViewById<ImageButton>(R.id.show_info).setOnClickListener {
            val newFragment = ShowInformationDialog(showViewModel.selectedShow)
            newFragment.show(parentFragmentManager, "Show Info Dialog")
        }

        requireView().findViewById<TextView>(R.id.header).text = showViewModel.selectedShow?.title

        addFetchMoreListeners()

        // This call only warms the image cache. No view is bound to the result.
        Picasso.get().load(showViewModel.selectedShow?.wideThumbnail).fetch()

        setupSwipeRefresh()

        ComScoreAnalytic.comScorePageViewed(
                isGeneralSection = false,
                sectionName = showViewModel.selectedShow?.title
        )

        SendAnalytics.analyticsTrackScreen(screenName = showViewModel.selectedShow?.slug ?: "Show", activityName = requireActivity().localClassName)
    }

    // update content when load more is finished
    private fun updateEpisodesList() {
        // Any emission ends the loading-more state. The whole list then replaces the controller's
        // list, and a null value gives an empty grid.
        controller.loadingMore = false
        controller.medias = showViewModel.episodes.value ?: ArrayList()
        controller.requestModelBuild()
    }

    private fun addFetchMoreListeners() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // A true result means the end is near, no load is in flight and another page exists.
                val shouldFetchMore = InfiniteScrollListener.infiniteScrollListener( viewManager, recyclerView.adapter?.itemCount, showViewModel.loadingMore, showViewModel.hasNextPage, controller )

                if ( shouldFetchMore ) {
                    // This fetches the next page for the same show slug used by the first fetch.
                    with( showViewModel ) { fetchEpisodes( selectedShow?.slug ) }
                }
            }
        })
    }

    private fun setupSwipeRefresh() {
        val weakActivity = WeakReference ( activity )
        Utils.setSwipeRefreshColors( weakActivity, requireView().findViewById(R.id.swipeRefresh), resources, activity?.theme?: resources.newTheme())

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            // LiveData replays its current value when an observer is added. Clearing the value
            // first stops the new observer from acting on an earlier refresh's result.
            showViewModel.refreshed.value = null
            showViewModel.refreshed.observe(viewLifecycleOwner, Observer {
                // The null set above is not a result: the spinner waits for the refresh's own.
                if (it == null) return@Observer
                // Only an explicit false result shows a toast.
                if (it.data == false) {
                    Utils.displayToast(context, it.message ?: "")
                }
                // This hides the spinner and scrolls back to the top after the refresh's result,
                // whether it succeeded or not.
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
                recyclerView.smoothScrollToPosition(0)
                // Removing observers after the first real result stops observers from stacking up
                // when the user pulls several times. This removes every observer this view has on
                // refreshed.
                showViewModel.refreshed.removeObservers(viewLifecycleOwner)
            })

            showViewModel.refresh()
        }
    }

    override fun onMediaDetailsClicked(position: Int, mediaSelected: Media?) {
        // The media is stored before navigating so that the destination reads it from the shared
        // view model. No navigation argument carries it.
        mediaListViewModel.selectedMedia = mediaSelected
        findNavController().navigate(R.id.action_showDetailsFragment_to_mediaDetailsFragment)
    }
}
