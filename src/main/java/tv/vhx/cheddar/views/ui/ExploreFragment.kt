/*
 * Runs the explore screen, which shows a two-tab pager until the search bar gains focus and then
 * swaps to a search results list. Focus hides the header, pager and bottom navigation and
 * registers a back callback that clicks Cancel. Cancel reverses all of this, clears the results
 * and removes the callback. A search starts from the keyboard's Done action or a tap on the bar's
 * left icon. Results come back through SearchViewModel.searchResults into the controller, and
 * scrolling can request more pages. It also creates the category and show view models at activity
 * scope so the pager's child pages can find them.
 */
package tv.vhx.cheddar.views.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import tv.vhx.cheddar.R
import tv.vhx.cheddar.analytics.ComScoreAnalytic
import tv.vhx.cheddar.analytics.ComscorePageTags
import tv.vhx.cheddar.analytics.SendAnalytics
import tv.vhx.cheddar.models.Media
import tv.vhx.cheddar.service.MediaService
import tv.vhx.cheddar.service.ShowService
import tv.vhx.cheddar.utility.InfiniteScrollListener
import tv.vhx.cheddar.utility.MediaClickHandler
import tv.vhx.cheddar.utility.Utils
import tv.vhx.cheddar.viewmodels.BaseViewModel
import tv.vhx.cheddar.viewmodels.CategoryViewModel
import tv.vhx.cheddar.viewmodels.GenericViewModelFactory
import tv.vhx.cheddar.viewmodels.MediaListViewModel
import tv.vhx.cheddar.viewmodels.SearchViewModel
import tv.vhx.cheddar.viewmodels.ShowViewModel
import tv.vhx.cheddar.views.adapter.ExplorePageAdapter
import tv.vhx.cheddar.views.epoxy.controllers.SearchController

/**
 * Page count handed to ExplorePageAdapter; the tabs are built from it.
 */
private const val NUM_PAGES = 2

class ExploreFragment : Fragment(), MediaClickHandler {
    private val controller = SearchController(this)

    private lateinit var baseViewModel: BaseViewModel

    private lateinit var mediaListViewModel: MediaListViewModel
    private lateinit var searchViewModel: SearchViewModel
    private lateinit var searchBar: EditText
    private lateinit var searchResults: LinearLayout
    private lateinit var mPager: ViewPager
    private lateinit var recyclerView: EpoxyRecyclerView
    /**
     * Non-null only after the search bar has gained focus; Cancel removes it so Back goes back to
     * normal handling.
     */
    private var backCallback: OnBackPressedCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Sent from onCreateView, so every rebuild of the view counts as a new page view.
        SendAnalytics.analyticsTrackScreen(javaClass.name, requireActivity().localClassName)
        ComScoreAnalytic.comScorePageViewed(true, ComscorePageTags.EXPLORE.id)

        Utils.setPortraitView(activity, activity?.findViewById(R.id.navBar))

        val root = inflater.inflate(R.layout.fragment_explore, container, false)
        searchBar = root.findViewById(R.id.search)
        mPager = root.findViewById(R.id.pager)
        searchResults = root.findViewById(R.id.search_results)
        recyclerView = root.findViewById(R.id.search_recycler)
        recyclerView.adapter = controller.adapter

        val mPagerAdapter = ExplorePageAdapter(childFragmentManager, NUM_PAGES)
        mPager.adapter = mPagerAdapter
        // Builds the tabs from the pager adapter and keeps tab and page selection in step.
        root.findViewById<TabLayout>(R.id.tabs).setupWithViewPager(mPager)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.header).text = getText(R.string.nav_explore)

        val activity = activity ?: throw Exception("Invalid Activity")
        mediaListViewModel = ViewModelProvider(activity, GenericViewModelFactory { MediaListViewModel(MediaService()) }).get(MediaListViewModel::class.java)
        searchViewModel = ViewModelProvider(activity, GenericViewModelFactory { SearchViewModel(MediaService()) }).get(SearchViewModel::class.java)
        baseViewModel = ViewModelProvider(activity).get(BaseViewModel::class.java)
        // The result is discarded, but this creates the instance with its factory;
        // ExploreCategoryFragment then calls ViewModelProvider(activity).get without a factory and
        // receives this same CategoryViewModel.
        ViewModelProvider(activity, GenericViewModelFactory { CategoryViewModel(MediaService()) }).get(CategoryViewModel::class.java)
        // Same for ShowViewModel, so child pages that look it up without a factory find an
        // instance already built.
        ViewModelProvider(activity, GenericViewModelFactory { ShowViewModel((ShowService())) }).get(ShowViewModel::class.java)

        // Reads the LiveData value rather than the argument; a null, set by Cancel, becomes an
        // empty list.
        val observer = Observer<List<Media>> {
            controller.medias = searchViewModel.searchResults.value ?: ArrayList()
            controller.loadingMore = false
            controller.requestModelBuild()
        }
        searchViewModel.searchResults.observe(viewLifecycleOwner, observer)

        setSearchCancel()
        setSearchFocusListeners()
        setSearchEnterListener()
        setSearchTouchListeners()
        addFetchMoreListeners()
    }

    override fun onResume() {
        super.onResume()

        // Skips the check if onViewCreated has not yet assigned the view model, since a lateinit
        // read would throw.
        if (!::searchViewModel.isInitialized) {
            return
        }

        // A non-null result list means search mode was active, so refocusing the bar makes the
        // focus listener restore the search layout.
        if (searchViewModel.searchResults.value != null) {
            searchBar.requestFocus()
        }
    }

    private fun setSearchCancel() {
        requireView().findViewById<TextView>(R.id.cancel).setOnClickListener {
            requireView().findViewById<TextView>(R.id.header).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.cancel).visibility = View.GONE
            mPager.visibility = View.VISIBLE
            searchResults.visibility = View.INVISIBLE
            setNavigationVisibility(View.VISIBLE)
            Utils.hideKeyboard(it, activity)
            controller.medias = ArrayList()
            controller.loadingMore = false
            controller.requestModelBuild()
            // Set to null, not an empty list, because onResume treats null as meaning the search
            // is closed.
            searchViewModel.searchResults.value = null
            searchBar.setText("")
            // Without removing it, Back would keep clicking Cancel after the search is closed.
            backCallback?.remove()
            searchBar.clearFocus()
        }
    }

    private fun setSearchEnterListener() {
        searchBar.setOnEditorActionListener { v, actionId, _ ->
            var handled = false
            // Only Done starts a search; blank input after trimming returns false and leaves the
            // event to default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val input = searchBar.text.toString().trim()
                if (input != "") {
                    searchViewModel.searchMedia(input)
                    Utils.hideKeyboard(v, activity)
                    handled = true
                }
            }
            handled
        }
    }

    private fun setSearchFocusListeners() {
        searchBar.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                setNavigationVisibility(View.GONE)
                requireView().findViewById<TextView>(R.id.header).visibility = View.GONE
                mPager.visibility = View.INVISIBLE
                searchResults.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.cancel).visibility = View.VISIBLE

                // Focus can be gained many times, so the old callback is dropped before a new one
                // is added.
                backCallback?.remove()
                // Registering with this fragment as owner ties the callback to its lifecycle.
                backCallback = requireActivity().onBackPressedDispatcher.addCallback(this) {
                    requireView().findViewById<TextView>(R.id.cancel).performClick()
                }
            }
        }
    }

    private fun setSearchTouchListeners() {
        // Tapping the right drawable clears the text, tapping the left one runs the search
        searchBar.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // Compares the touch's raw x with a strip as wide as the right-hand drawable at
                // the bar's right edge: with right 1000 and a 48-wide icon, x of 952 or more
                // counts as a clear tap.
                if (event.rawX >= searchBar.right - searchBar.compoundDrawables[2].bounds.width()) {
                    searchBar.setText("")
                    return@setOnTouchListener true
                } else if ((event.rawX <= searchBar.left + searchBar.compoundDrawables[0].bounds.width())) {
                    searchViewModel.searchMedia(searchBar.text.toString())
                    Utils.hideKeyboard(v, activity)
                    return@setOnTouchListener true
                }
            }

            // Returning false leaves other touches to the EditText for cursor placement and focus.
            false
        }
    }

    private fun addFetchMoreListeners() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Depends on the list's layout manager being a LinearLayoutManager or a subclass
                // of it.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val shouldFetchMore = InfiniteScrollListener.infiniteScrollListener(layoutManager, recyclerView.adapter?.itemCount, searchViewModel.loadingMore, searchViewModel.hasNextPage, controller)
                if (shouldFetchMore) {
                    searchViewModel.searchMoreMedia()
                    // The loading row is shown right away; the results observer turns it off when
                    // the next page arrives.
                    controller.loadingMore = true
                    controller.requestModelBuild()
                }
            }
        })
    }

    fun setNavigationVisibility(visibility: Int) {
        val activity = activity
        if (activity != null) {
            val navigationView = activity.findViewById<BottomNavigationView>(R.id.navBar)
            // Safe call covers an activity layout that has no navBar view.
            navigationView?.visibility = visibility
        }
    }

    override fun onMediaDetailsClicked(position: Int, mediaSelected: Media?) {
        // The detail screen reads the selection from the activity-scoped view model, so it is set
        // before navigating.
        mediaListViewModel.selectedMedia = mediaSelected
        findNavController().navigate(R.id.action_exploreFragment_to_mediaDetailsFragment)
    }
}
