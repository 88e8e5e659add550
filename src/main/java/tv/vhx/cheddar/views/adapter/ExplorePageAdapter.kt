/*
 * Supplies a view pager with its pages by position: 0 is the category page and 1 the show page,
 * and any other position falls back to the category page for both the fragment and its tab title.
 */
package tv.vhx.cheddar.views.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import tv.vhx.cheddar.views.ui.ExploreCategoryFragment
import tv.vhx.cheddar.views.ui.ExploreShowFragment

class ExplorePageAdapter(fm: FragmentManager, private val numPages: Int) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val CATEGORIES_HEADER = "Categories"
    private val SHOWS_HEADER = "Shows"

    /**
     * numPages alone sets the page count, so any count above two repeats the category page.
     */
    override fun getCount() = numPages

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> ExploreCategoryFragment()
            1 -> ExploreShowFragment()
            else -> ExploreCategoryFragment()
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> CATEGORIES_HEADER
            1 -> SHOWS_HEADER
            else -> CATEGORIES_HEADER
        }
    }
}
