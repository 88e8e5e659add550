/*
 * Builds NavDirections for the two actions leaving the For You screen. Each carries only an action
 * id with no arguments, and the private constructor leaves the companion functions as the only
 * entry point.
 */
package tv.vhx.cheddar.views.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import tv.vhx.cheddar.R

class ForYouFragmentDirections private constructor() {
  companion object {
    fun actionForYouFragmentToMediaDetailsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_forYouFragment_to_mediaDetailsFragment)

    fun actionForYouFragmentToForYouSelectorFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_forYouFragment_to_forYouSelectorFragment)
  }
}
