/*
 * Builds the argument-free navigation action from home to media details; the private constructor
 * leaves only the companion factory usable.
 */
package tv.vhx.cheddar.views.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import tv.vhx.cheddar.R

class HomeFragmentDirections private constructor() {
    companion object {
        fun actionHomeFragmentToMediaDetailsFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_homeFragment_to_mediaDetailsFragment)
    }
}
