/*
 * Supplies the navigation action from the profile screen to the home screen as an argument-free
 * NavDirections object.
 */
package tv.vhx.cheddar.views.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import tv.vhx.cheddar.R

class ProfileFragmentDirections private constructor() {
    companion object {
        fun actionProfileFragmentToHomeFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_profileFragment_to_homeFragment)
    }
}
