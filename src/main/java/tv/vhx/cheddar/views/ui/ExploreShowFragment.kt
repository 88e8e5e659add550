/*
 * Shows a two-column grid of shows and opens a show's details screen when one is tapped. The view
 * wires an EpoxyRecyclerView to a ShowsEpoxyController, then observes an activity-scoped
 * ShowViewModel. Each new show list is handed to the controller, which rebuilds its models. A tap
 * selects the show by position in the view model, then navigates.
 */
package tv.vhx.cheddar.views.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import tv.vhx.cheddar.R
import tv.vhx.cheddar.models.Show
import tv.vhx.cheddar.service.ShowService
import tv.vhx.cheddar.utility.Utils
import tv.vhx.cheddar.viewmodels.GenericViewModelFactory
import tv.vhx.cheddar.viewmodels.ShowViewModel
import tv.vhx.cheddar.views.epoxy.controllers.ShowsEpoxyController

/**
 * Used for both the grid layout manager and the controller's span count, so the two always agree
 * on the column count.
 */
private const val GRID_SPAN = 2

class ExploreShowFragment : Fragment(), ShowsEpoxyController.ShowControllerCallbacks {

    private val controller = ShowsEpoxyController(this)

    private lateinit var showViewModel: ShowViewModel
    private lateinit var recyclerView: EpoxyRecyclerView
    private lateinit var viewManager: GridLayoutManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Utils.setPortraitView(activity, activity?.findViewById<BottomNavigationView>(R.id.navBar))
        val view = inflater.inflate(R.layout.fragment_explore_shows, container, false)

        recyclerView = view.findViewById(R.id.recyclerView)
        viewManager = GridLayoutManager(activity, GRID_SPAN)

        recyclerView.run {
            adapter = controller.adapter
            layoutManager = viewManager
        }

        // Giving the controller the span count and using its lookup lets each Epoxy model choose
        // how many of the two columns it fills.
        controller.setSpanCount(GRID_SPAN)
        viewManager.spanSizeLookup = controller.spanSizeLookup

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws when the fragment has no activity, since the view model must be scoped to one.
        activity?.run {
            // The view model is scoped to the activity so the selected show is shared with the details screen
            showViewModel = ViewModelProvider(this, GenericViewModelFactory { ShowViewModel(ShowService()) })
                .get(ShowViewModel::class.java)

            // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so a
            // recreated view does not stack observers.
            showViewModel.shows.observe(viewLifecycleOwner, object : Observer<List<Show>> {
                override fun onChanged(shows: List<Show>) {
                    // A null value becomes an empty list.
                    controller.shows = showViewModel.shows.value ?: arrayListOf()
                    controller.requestModelBuild()
                }
            })

            // Because the view model outlives this fragment, returning here reuses the loaded list
            // instead of fetching again.
            if (showViewModel.shows.value == null)
                showViewModel.fetchShows()
        } ?: throw Exception("Invalid Activity")
    }

    // EpoxyController callbacks

    override fun showClicked(position: Int) {
        // Selection must happen before navigating so the details screen reads the tapped show.
        showViewModel.selectShow(position)
        findNavController().navigate(R.id.action_exploreFragment_to_showDetailsFragment)

    }
}
