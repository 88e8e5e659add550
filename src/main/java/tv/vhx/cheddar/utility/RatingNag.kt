/*
 * Counts app launches and shows a rating dialog once the count reaches a threshold from remote
 * config, at most once per higher app version. All state lives in PreferenceHelper, and nothing
 * happens once the show-nag flag is false.
 */
package tv.vhx.cheddar.utility

import androidx.fragment.app.FragmentManager
import tv.vhx.cheddar.BuildConfig
import tv.vhx.cheddar.viewmodels.BaseViewModel
import tv.vhx.cheddar.views.ui.alertDialogs.RatingsNagDialog

class RatingNag {
    companion object {

        fun appLaunched(manager: FragmentManager, baseViewModel: BaseViewModel?) {

            if (!PreferenceHelper.getShowRatingNag()) return

            val launchesUntilRating = getLaunchesUntilPrompt()
            // The launch is counted and saved before the threshold check.
            val launchCount = PreferenceHelper.getLaunchCount() + 1
            PreferenceHelper.setLaunchCount(launchCount)

            if (launchCount >= launchesUntilRating) {
                // Dots are stripped to get a comparable number, e.g. "2.3.1" becomes 231; any
                // non-digit left in the name makes toInt throw.
                val versionCode = BuildConfig.VERSION_NAME.replace(".", "", true).toInt()
                val lastNagVersion = PreferenceHelper.getLastNagVersion()
                if (versionCode > lastNagVersion) {
                    // firstNag is true when no version has been recorded yet.
                    showRateDialog(manager, baseViewModel, lastNagVersion == 0)
                } else {
                    // For a version already prompted, the count drops back to 2 rather than 0, so
                    // the threshold check comes round again after fewer launches.
                    PreferenceHelper.setLaunchCount(2)
                }
            }

        }

        private fun getLaunchesUntilPrompt() = CheddarApp.remoteConfig.getLong("launches_until_rating")

        private fun showRateDialog(manager: FragmentManager, baseViewModel: BaseViewModel?, firstNag: Boolean) {
            val ratingsNagDialog = RatingsNagDialog(baseViewModel, firstNag)
            ratingsNagDialog.show(manager, "Rating Nag Dialog")
        }
    }
}
