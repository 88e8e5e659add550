/*
 * Provides NavDirections for the explore screen's two outgoing actions, to media details and show
 * details; the private constructor leaves only the companion functions usable.
 */
package tv.vhx.cheddar.views.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import tv.vhx.cheddar.R

class ExploreFragmentDirections private constructor() {
    companion object {
        fun actionExploreFragmentToMediaDetailsFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_exploreFragment_to_mediaDetailsFragment)

        fun actionExploreFragmentToShowDetailsFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_exploreFragment_to_showDetailsFragment)
    }
}
