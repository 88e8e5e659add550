/*
 * Provides, with no arguments, the navigation directions from show details to media details.
 * Callers go through the companion because the constructor is private.
 */
package tv.vhx.cheddar.views.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import tv.vhx.cheddar.R

class ShowDetailsFragmentDirections private constructor() {
  companion object {
    fun actionShowDetailsFragmentToMediaDetailsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_showDetailsFragment_to_mediaDetailsFragment)
  }
}
