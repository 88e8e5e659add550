/*
 * Lets the user build an ordered list of interests: a selected list that can be reordered by
 * dragging, plus lists of available shows and categories to add from. Selections are held by
 * ForYouViewModel, and every add, remove or move writes the selected adapter's list back through
 * updatePreferences. After each change, the available lists are filtered again against the current
 * selections. The fragment acts as the InterestListHandler for all three adapters, so row actions
 * call back into addSelectedItem, removeSelectedItem and startDragging. The done button and the
 * back behaviour both depend on whether any selection exists.
 */
package tv.vhx.cheddar.views.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ItemTouchHelper.ACTION_STATE_DRAG
import androidx.recyclerview.widget.ItemTouchHelper.DOWN
import androidx.recyclerview.widget.ItemTouchHelper.LEFT
import androidx.recyclerview.widget.ItemTouchHelper.RIGHT
import androidx.recyclerview.widget.ItemTouchHelper.UP
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.ArrayList
import tv.vhx.cheddar.R
import tv.vhx.cheddar.service.MediaService
import tv.vhx.cheddar.service.ShowService
import tv.vhx.cheddar.utility.InterestListHandler
import tv.vhx.cheddar.utility.ListManipulationUtil
import tv.vhx.cheddar.utility.Utils
import tv.vhx.cheddar.viewmodels.BaseViewModel
import tv.vhx.cheddar.viewmodels.ForYouViewModel
import tv.vhx.cheddar.viewmodels.GenericViewModelFactory
import tv.vhx.cheddar.views.adapter.ForYouAvailableAdapter
import tv.vhx.cheddar.views.adapter.ForYouSelectedAdapter
import tv.vhx.cheddar.views.viewholder.SelectedViewHolder

class ForYouSelectorFragment : Fragment(), InterestListHandler {
    private var baseViewModel: BaseViewModel? = null
    private lateinit var forYouViewModel: ForYouViewModel
    private lateinit var selectedViewManager: RecyclerView.LayoutManager
    private lateinit var selectedAdapter: ForYouSelectedAdapter
    private lateinit var selectedRecycler: RecyclerView
    private lateinit var showsViewManager: RecyclerView.LayoutManager
    private lateinit var showsAdapter: ForYouAvailableAdapter
    private lateinit var showsRecycler: RecyclerView
    private lateinit var categoryViewManager: RecyclerView.LayoutManager
    private lateinit var categoryAdapter: ForYouAvailableAdapter
    private lateinit var categoryRecycler: RecyclerView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        Utils.setPortraitView(activity, activity?.findViewById<BottomNavigationView>(R.id.navBar))
        return inflater.inflate(R.layout.fragment_for_you_selector, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.header).text = getText(R.string.nav_for_you)
        // Both view models are scoped to the hosting activity, so other fragments of that activity
        // get the same instances; a detached fragment throws here instead.
        baseViewModel = activity?.run {
            ViewModelProvider(this).get(BaseViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
        // The factory lambda only runs when the activity's store has no ForYouViewModel yet;
        // otherwise the existing instance is returned.
        forYouViewModel = activity?.let {
            ViewModelProvider(
                it,
                GenericViewModelFactory { ForYouViewModel(ShowService(), MediaService()) }
            ).get(ForYouViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
        // setupSelectedItems must run before checkIfSelectionsExist, because the latter reads the
        // lateinit selectedRecycler and would throw if it were unset.
        setupSelectedItems(view)
        setupAvailableItems(view)
        checkIfSelectionsExist()
        requireView().findViewById<AppCompatButton>(R.id.done)
            .setOnClickListener { findNavController().popBackStack() }
        overrideBackButton()
    }

    private fun overrideBackButton() {
        // The callback is bound to this fragment's lifecycle. With done disabled (no selections),
        // back pops to homeFragment and keeps it on the stack, skipping any screens in between;
        // otherwise it pops a single entry.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (!requireView().findViewById<AppCompatButton>(R.id.done).isEnabled) {
                findNavController().popBackStack(R.id.homeFragment, false)
            } else {
                findNavController().popBackStack()
            }
        }
    }

    private fun setupSelectedItems(view: View) {
        selectedViewManager = LinearLayoutManager(activity)
        selectedRecycler = view.findViewById<RecyclerView>(R.id.selected_items).apply {
            layoutManager = selectedViewManager
            selectedAdapter = ForYouSelectedAdapter(forYouViewModel.fetchSelectedInterests(), this@ForYouSelectorFragment)
            adapter = selectedAdapter
        }
        // First access of the lazy itemTouchHelper, so the helper is created here and only
        // dragging on the selected list is enabled.
        itemTouchHelper.attachToRecyclerView(selectedRecycler)
    }

    private fun setupAvailableItems(view: View) {
        showsViewManager = LinearLayoutManager(activity)
        showsRecycler = view.findViewById<RecyclerView>(R.id.shows_items).apply {
            layoutManager = showsViewManager
        }
        // Every showList emission builds a fresh adapter and swaps it in. showsAdapter stays
        // uninitialized until the first emission, which is why filterAllLists checks it.
        forYouViewModel.showList.observe(viewLifecycleOwner, {
            showsAdapter = ForYouAvailableAdapter(ArrayList(), this@ForYouSelectorFragment)
            filterList(
                showsAdapter,
                forYouViewModel.getShowsList(),
                requireView().findViewById(R.id.shows_title)
            )
            showsRecycler.adapter = showsAdapter
        })
        // The fetch starts only after the observer is registered, so its result reaches the
        // observer above.
        forYouViewModel.fetchShows()

        categoryViewManager = LinearLayoutManager(activity)
        categoryRecycler = view.findViewById<RecyclerView>(R.id.categories_items).apply {
            layoutManager = categoryViewManager
        }
        // Categories are read synchronously from the view model and filtered once here, not
        // observed.
        categoryAdapter = ForYouAvailableAdapter(ArrayList(), this@ForYouSelectorFragment).apply {
            filterList(
                this,
                forYouViewModel.getCategoryList(),
                requireView().findViewById(R.id.categories_title)
            )
        }
        categoryRecycler.adapter = categoryAdapter
    }

    private val itemTouchHelper by lazy {
        val simpleItemTouchCallback =
            object : ItemTouchHelper.SimpleCallback(UP or DOWN or RIGHT or LEFT, 0) {
                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolderFrom: RecyclerView.ViewHolder,
                    viewHolderTo: RecyclerView.ViewHolder
                ): Boolean {
                    // Only the selected adapter reorders. Returning true tells ItemTouchHelper the
                    // move happened, and preferences are saved on every position step of a drag,
                    // not just when it ends.
                    recyclerView.adapter?.run {
                        if (this is ForYouSelectedAdapter) {
                            val from = viewHolderFrom.adapterPosition
                            val to = viewHolderTo.adapterPosition
                            moveItem(from, to)
                            forYouViewModel.updatePreferences(this.selections)
                            return true
                        }
                    }
                    return false
                }

                override fun onSelectedChanged(
                    viewHolder: RecyclerView.ViewHolder?,
                    actionState: Int
                ) {
                    super.onSelectedChanged(viewHolder, actionState)
                    // While a row is dragged it turns gray at 40% opacity; clearView restores
                    // white and full opacity when the gesture ends.
                    if (actionState == ACTION_STATE_DRAG && viewHolder is SelectedViewHolder) {
                        setItemDragBackground(viewHolder, R.color.cheddarGray, 0.4f)
                    }
                }

                override fun clearView(
                    recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder
                ) {
                    super.clearView(recyclerView, viewHolder)
                    if (viewHolder is SelectedViewHolder) {
                        setItemDragBackground(viewHolder, android.R.color.white, 1.0f)
                    }
                }

                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, swipeDir: Int) {
                    //never gets here
                }
            }
        ItemTouchHelper(simpleItemTouchCallback)
    }

    /**
     * Applies one color to the row, its remove button (skipped when null) and its drag handle, so
     * the whole row looks uniform while dragging.
     */
    internal fun setItemDragBackground(
        viewHolder: SelectedViewHolder,
        @ColorRes color: Int,
        alpha: Float
    ) {
        viewHolder.itemView.setBackgroundColor(
            ResourcesCompat.getColor(
                resources, color, null
            )
        )
        viewHolder.removeButton?.setBackgroundColor(
            ResourcesCompat.getColor(
                resources, color, null
            )
        )
        viewHolder.dragHandle.setBackgroundColor(
            ResourcesCompat.getColor(
                resources, color, null
            )
        )
        viewHolder.itemView.alpha = alpha
    }

    /**
     * Until showList first emits, showsAdapter is unset. Both lists are skipped until then, since
     * reading it would throw.
     */
    private fun filterAllLists() {
        if (::showsAdapter.isInitialized && ::categoryAdapter.isInitialized) {
            filterList(
                showsAdapter,
                forYouViewModel.getShowsList(),
                requireView().findViewById(R.id.shows_title)
            )
            filterList(
                categoryAdapter,
                forYouViewModel.getCategoryList(),
                requireView().findViewById(R.id.categories_title)
            )
        }
    }

    private fun verifyListHeader(list: ForYouAvailableAdapter, header: LinearLayout) {
        // Hides a section's header when its adapter has no rows, so an empty section leaves no
        // title behind.
        header.visibility = if (list.itemCount == 0) View.GONE else View.VISIBLE
    }

    private fun filterList(
        list: ForYouAvailableAdapter,
        originalList: List<String>,
        header: LinearLayout
    ) {
        // Sets the adapter's rows to the result of filtering originalList against the current
        // selections. It then refreshes the whole list and updates the header's visibility.
        list.available = ListManipulationUtil.filterListAFromListB(
            forYouViewModel.fetchSelectedInterests(), originalList
        )
        list.notifyDataSetChanged()
        verifyListHeader(list, header)
    }

    override fun startDragging(viewHolder: RecyclerView.ViewHolder) {
        // Called by an adapter, so a drag can begin straight from a row control rather than from a
        // long press.
        itemTouchHelper.startDrag(viewHolder)
    }

    /**
     * Order matters: the list is redrawn, the new selections are saved, and then the available
     * lists are filtered against the saved state. Only after that is the empty state rechecked.
     */
    private fun selectedListUpdated() {
        selectedAdapter.notifyDataSetChanged()
        forYouViewModel.updatePreferences(selectedAdapter.selections)
        filterAllLists()
        checkIfSelectionsExist()
    }

    private fun checkIfSelectionsExist() {
        // The empty state hides the selected list, shows the call-to-action text and disables
        // done. A disabled done also makes back return to homeFragment.
        if (forYouViewModel.fetchSelectedInterests().isEmpty()) {
            selectedRecycler.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.interestListCTA).visibility = View.VISIBLE
            requireView().findViewById<AppCompatButton>(R.id.done).isEnabled = false
        } else {
            selectedRecycler.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.interestListCTA).visibility = View.GONE
            requireView().findViewById<AppCompatButton>(R.id.done).isEnabled = true
        }
    }

    override fun addSelectedItem(title: String) {
        // New titles go to the end of the selections, so they rank last until they are dragged.
        selectedAdapter.selections.add(title)
        selectedListUpdated()
    }

    override fun removeSelectedItem(position: Int) {
        // removeAt throws IndexOutOfBoundsException if the position is outside the current
        // selections.
        selectedAdapter.selections.removeAt(position)
        selectedListUpdated()
    }
}
