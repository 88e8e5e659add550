package tv.vhx.cheddar.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

// Generic factory class to build for view models.
// Allows easy injection to view model from fragment if needed.
class GenericViewModelFactory<T>(val creator: () -> T) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked, so creator must build the exact class requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM = creator() as VM
}
