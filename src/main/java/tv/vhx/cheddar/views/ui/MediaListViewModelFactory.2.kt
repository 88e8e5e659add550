package tv.vhx.cheddar.views.ui

import tv.vhx.cheddar.service.MediaService
import tv.vhx.cheddar.viewmodels.MediaListViewModel

/**
 * Each call creates a new view model with its own MediaService.
 */
internal object MediaListViewModelFactory : () -> MediaListViewModel {
    override fun invoke() = MediaListViewModel(MediaService())
}
