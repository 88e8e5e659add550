package tv.vhx.cheddar.views.ui

import tv.vhx.cheddar.service.MediaService
import tv.vhx.cheddar.viewmodels.MediaListViewModel

/**
 * Creates a [MediaListViewModel] backed by a new [MediaService].
 */
internal object MediaListViewModelFactory :
    () -> MediaListViewModel {
    /**
     * Each call builds a new view model and a new service; nothing is shared between calls.
     */
    override fun invoke() = MediaListViewModel(MediaService())
}
