/*
 * Creates argument-free navigation actions from media details to itself and to home; the private
 * constructor leaves only these companion factories.
 */
package tv.vhx.cheddar.views.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import tv.vhx.cheddar.R

class MediaDetailsFragmentDirections private constructor() {
    companion object {
        fun actionMediaDetailsFragmentSelf(): NavDirections =
                ActionOnlyNavDirections(R.id.action_mediaDetailsFragment_self)

        fun actionMediaDetailsFragmentToHomeFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_mediaDetailsFragment_to_homeFragment)
    }
}
