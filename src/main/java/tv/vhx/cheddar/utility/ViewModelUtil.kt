/*
 * Adds getViewModel to fragments and activities, returning the owner-scoped instance of the
 * reified type T. If a creator is given and no instance is stored yet, it builds one through
 * GenericViewModelFactory. Without a creator, the provider's default factory is used.
 */
package tv.vhx.cheddar.utility

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import tv.vhx.cheddar.viewmodels.GenericViewModelFactory

inline fun <reified T : ViewModel> Fragment.getViewModel(noinline creator: (() -> T)? = null) : T {

    return if (creator == null) {
        ViewModelProvider(this).get(T::class.java)
    } else {
        ViewModelProvider(this, GenericViewModelFactory(creator)).get(T::class.java)
    }
}

inline fun <reified T : ViewModel> FragmentActivity.getViewModel(noinline creator: (() -> T)? = null) : T {

    return if (creator == null) {
        ViewModelProvider(this).get(T::class.java)
    } else {
        ViewModelProvider(this, GenericViewModelFactory(creator)).get(T::class.java)
    }
}
