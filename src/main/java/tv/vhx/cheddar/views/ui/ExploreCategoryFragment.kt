/*
 * Shows a two-column, paged grid of media for one category, chosen from a horizontal row of radio
 * buttons. Checking a button sends the choice through the radio group listener, which logs it,
 * clears the grid, shows a loading row and asks CategoryViewModel for content. The categoryMedia
 * LiveData observer then puts the results into the controller. A scroll listener asks
 * InfiniteScrollListener whether to fetch the next page, and pull-to-refresh watches the view
 * model's refreshed value for one result. All view models are scoped to the activity, so the
 * selected category and its loaded media survive this view being rebuilt.
 */
package tv.vhx.cheddar.views.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.RadioGroup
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
import java.lang.ref.WeakReference
import java.util.Locale
import tv.vhx.cheddar.R
import tv.vhx.cheddar.analytics.ComScoreAnalytic
import tv.vhx.cheddar.analytics.SendAnalytics
import tv.vhx.cheddar.models.Media
import tv.vhx.cheddar.service.MediaService
import tv.vhx.cheddar.utility.InfiniteScrollListener
import tv.vhx.cheddar.utility.MediaClickHandler
import tv.vhx.cheddar.utility.Utils
import tv.vhx.cheddar.viewmodels.BaseViewModel
import tv.vhx.cheddar.viewmodels.CategoryViewModel
import tv.vhx.cheddar.viewmodels.GenericViewModelFactory
import tv.vhx.cheddar.viewmodels.MediaListViewModel
import tv.vhx.cheddar.views.epoxy.controllers.PagedGridEpoxyController

/**
 * Shared by the GridLayoutManager and the controller, so both count rows as two columns.
 */
private const val GRID_SPAN = 2

class ExploreCategoryFragment : Fragment(), MediaClickHandler {
    private lateinit var baseViewModel: BaseViewModel
    private lateinit var mediaListViewModel: MediaListViewModel
    private lateinit var categoryViewModel: CategoryViewModel

    private lateinit var recyclerView: EpoxyRecyclerView
    /**
     * Created with the fragment rather than its view, so the same controller and its medias list
     * are reused when onCreateView runs again.
     */
    private val controller = PagedGridEpoxyController(this)
    private lateinit var viewManager: GridLayoutManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Utils.setPortraitView(activity, activity?.findViewById<BottomNavigationView>(R.id.navBar))
        val rootView = inflater.inflate(R.layout.fragment_explore_categories, container, false)
        recyclerView = rootView.findViewById(R.id.recyclerView)
        viewManager = GridLayoutManager(activity, GRID_SPAN)
        recyclerView.apply {
            adapter = controller.adapter
            layoutManager = viewManager
        }
        controller.spanCount = GRID_SPAN
        // The controller's lookup lets each model say how many of the GRID_SPAN columns it fills.
        viewManager.spanSizeLookup = controller.spanSizeLookup
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading row stays visible until the first categoryMedia value reaches
        // updateMediaList, which turns it off.
        controller.loadingMore = true

        val activity = activity ?: throw Exception("Invalid Activity")

        // The factory only runs if the activity has no MediaListViewModel yet; otherwise the
        // instance shared with other screens is returned.
        mediaListViewModel = ViewModelProvider(activity, GenericViewModelFactory { MediaListViewModel(MediaService()) })
            .get(MediaListViewModel::class.java)

        baseViewModel = ViewModelProvider(activity).get(BaseViewModel::class.java)

        categoryViewModel = ViewModelProvider(activity).get(CategoryViewModel::class.java)
        // LiveData hands its latest value to a new observer, so coming back to this screen refills
        // the grid without a new request.
        categoryViewModel.categoryMedia.observe(viewLifecycleOwner, Observer {
            updateMediaList()
        })

        // The listener is attached before the check call below, so a change made by that call goes
        // through the same load path as a tap.
        setButtonClickListeners()

        // Restores the button id saved by the listener, falling back to the Best Of button on a
        // first visit.
        view.findViewById<RadioGroup>(R.id.categoryButtons).check(categoryViewModel.selectedCategory ?: R.id.category_best_of)
        scrollToButton(view.findViewById(view.findViewById<RadioGroup>(R.id.categoryButtons).checkedRadioButtonId))
        addFetchMoreListeners()

        setupSwipeRefresh()
    }

    /**
     * Builds the tracked page path from the category label: "The Latest" and "Best Of" map to
     * fixed paths, and any other label loses its whitespace and is lowercased, so "Tech News"
     * becomes categories/technews.
     */
    private fun trackCategory(currentCategory: String) {
        var categoryURLString = "https://media-portal.example/"
        when (currentCategory) {
            "The Latest" -> categoryURLString += "latest"
            "Best Of" -> categoryURLString += "bestof"
            else -> {
                categoryURLString += "categories/" + currentCategory.replace("\\s".toRegex(), "").toLowerCase()
            }
        }
        Tracker.trackView(context, categoryURLString, currentCategory)
    }

    private fun updateMediaList() {
        controller.loadingMore = false
        // A null value becomes an empty list, so the grid shows nothing rather than stale items.
        controller.medias = categoryViewModel.categoryMedia.value ?: ArrayList()
        controller.requestModelBuild()
    }

    private fun setButtonClickListeners() {
        view!!.findViewById<RadioGroup>(R.id.categoryButtons).setOnCheckedChangeListener { group, checkedId ->
            val categoryName = group.findViewById<Button>(checkedId).text.toString()
            trackCategory(categoryName)
            // Reselecting the category already loaded skips the fetch and redraws from the cached
            // categoryMedia value.
            if (categoryName.lowercase(Locale.ENGLISH) != categoryViewModel.previousCategory) {
                // The grid is cleared and the loading row shown before the fetch, so the previous
                // category's items are not shown under the new label.
                controller.medias = ArrayList()
                controller.requestModelBuild()
                controller.loadingMore = true
                controller.requestModelBuild()
                categoryViewModel.getCategoryContent(categoryName)
                ComScoreAnalytic.comScorePageViewed(false, categoryName)
                SendAnalytics.analyticsTrackScreen(categoryName, requireActivity().localClassName)
            } else {
                controller.medias = categoryViewModel.categoryMedia.value ?: ArrayList()
                controller.requestModelBuild()
            }
            // Saved in the activity-scoped view model so onViewCreated can restore the selection.
            categoryViewModel.selectedCategory = checkedId

            scrollToButton(group.findViewById(checkedId))
        }
    }

    private fun scrollToButton(button: View) {
        // Posting waits for layout, so button.left holds a measured position; the scroll stops 20
        // pixels left of the button.
        view!!.findViewById<HorizontalScrollView>(R.id.categoryScroll).post {
            view!!.findViewById<HorizontalScrollView>(R.id.categoryScroll).smoothScrollTo(button.left - 20, 0)
        }
    }

    private fun addFetchMoreListeners() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The decision combines the grid's position and item count with the view model's
                // loadingMore and hasNextPage flags.
                val shouldFetchMore = InfiniteScrollListener.infiniteScrollListener(
                    viewManager = viewManager, itemCount = recyclerView.adapter?.itemCount, loadingMore = categoryViewModel.loadingMore,
                    hasNextPage = categoryViewModel.hasNextPage, controller = controller
                )

                if(shouldFetchMore){
                    categoryViewModel.fetchMore()
                }
            }
        })
    }

    private fun setupSwipeRefresh() {
        val weakRef = WeakReference<Context?>(activity)
        Utils.setSwipeRefreshColors(weakRef, view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh), this.resources, activity?.theme ?: this.resources.newTheme())
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Without this reset, the observer added next would receive the previous refresh's
                // result at once and stop the spinner early.
                categoryViewModel.refreshed.value = null
                categoryViewModel.refreshed.observe(viewLifecycleOwner, Observer {
                    // The null set above is not a result: the spinner waits for the refresh's own.
                    if (it == null) return@Observer
                    if (it.data == false) {
                        Utils.displayToast(context, it.message ?: "")
                    }
                    view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
                    recyclerView.smoothScrollToPosition(0)
                    // One observer is added per pull, so removing it after its one result keeps
                    // them from piling up on refreshed.
                    categoryViewModel.refreshed.removeObservers(viewLifecycleOwner)
                })
                categoryViewModel.refresh()
            }
        })
    }

    override fun onMediaDetailsClicked(position: Int, mediaSelected: Media?) {
        // The detail screen reads the selection from the activity-scoped view model, so it must be
        // set before navigating.
        mediaListViewModel.selectedMedia = mediaSelected
        findNavController().navigate(R.id.action_exploreFragment_to_mediaDetailsFragment)
    }

}
