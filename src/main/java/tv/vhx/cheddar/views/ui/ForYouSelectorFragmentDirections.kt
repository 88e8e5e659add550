/*
 * Builds argument-free NavDirections for the single action that returns from the interest selector
 * to the For You screen.
 */
package tv.vhx.cheddar.views.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import tv.vhx.cheddar.R

class ForYouSelectorFragmentDirections private constructor() {
  companion object {
    fun actionForYouSelectorFragmentToForYouFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_forYouSelectorFragment_to_forYouFragment)
  }
}
