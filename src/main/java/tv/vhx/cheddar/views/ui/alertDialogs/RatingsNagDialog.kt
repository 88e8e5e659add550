/*
 * Shows a two-stage rating prompt as a dialog fragment and records the user's choice in
 * PreferenceHelper. At first only the accept and decline buttons have handlers. Pressing either
 * one rewrites the description and button labels, shows the later button and gives all three
 * buttons new handlers. Each second-stage handler sends an analytics event and then either stops
 * the prompt for good, re-arms it for a later version, or resets its counters, before dismissing.
 * Cancelling the dialog instead lowers the stored launch count by a fixed amount.
 */
package tv.vhx.cheddar.views.ui.alertDialogs

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import tv.vhx.cheddar.BuildConfig
import tv.vhx.cheddar.R
import tv.vhx.cheddar.analytics.AnalyticsCategory
import tv.vhx.cheddar.analytics.AnalyticsEvent
import tv.vhx.cheddar.analytics.SendAnalytics
import tv.vhx.cheddar.utility.MelviNiaHelper
import tv.vhx.cheddar.utility.PreferenceHelper
import tv.vhx.cheddar.utility.Utils
import tv.vhx.cheddar.viewmodels.BaseViewModel

class RatingsNagDialog(val baseViewModel: BaseViewModel?, private val firstNag: Boolean): DialogFragment() {


    companion object {
        /**
         * Subtracted from the stored launch count when the dialog is cancelled. A count of 10
         * becomes 7, and a count of 1 becomes -2, because the value is never clamped.
         */
        private const val RATING_CANCELED_ROLLBACK: Int = 3
    }


    /**
     * Builds an AlertDialog around the custom layout. It throws if the fragment is not attached to
     * an activity.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        activity?.let {
            val builder = AlertDialog.Builder(it)
            val inflater = requireActivity().layoutInflater
            val view = inflater.inflate(R.layout.dialog_ratings_nag, null)

            // When firstNag is false, the opening text is swapped for the update wording before
            // any button is pressed.
            if (!firstNag) {
                val ratingDescription = view.findViewById<TextView>(R.id.rating_description)
                ratingDescription.text = getString(R.string.rating_nag_update)
            }

            val decline = view.findViewById<AppCompatButton>(R.id.decline)
            val later = view.findViewById<AppCompatButton>(R.id.later)
            val accept = view.findViewById<AppCompatButton>(R.id.accept)
            // The description is looked up again on both paths so that the click handlers can
            // rewrite it, whether or not the firstNag branch already changed it.
            val ratingDescription = view.findViewById<TextView>(R.id.rating_description)


            createDialogButtons(decline, later, accept, ratingDescription)

            builder.setView(view)
            return builder.create()
        } ?: run {
            throw IllegalStateException("Activity cannot be null")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Keeping the dialog cancelable lets back presses and outside touches reach onCancel,
        // which applies the rollback.
        isCancelable = true
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCancel(dialog: DialogInterface) {
        // Cancelling takes a different path from the later button. It lowers the launch count
        // instead of resetting it to zero, and it leaves the last nag version untouched.
        PreferenceHelper.setLaunchCount(PreferenceHelper.getLaunchCount() - RATING_CANCELED_ROLLBACK.toLong())
        super.onCancel(dialog)
    }

    /**
     * The later button gets no handler here. It only gets one in the second stage, after
     * ratingNagSelected makes it visible.
     */
    private fun createDialogButtons(decline: AppCompatButton, later: AppCompatButton, accept: AppCompatButton, ratingDescription: TextView) {
        accept.setOnClickListener {
            ratingDescription.text = getString(R.string.rating_nag_rating)
            ratingNagSelected(decline, later, accept, true)
        }

        decline.setOnClickListener {
            ratingDescription.text = getString(R.string.rating_nag_feedback)
            ratingNagSelected(decline, later, accept, false)
        }
    }

    /**
     * The second-stage handlers replace the earlier listeners on the same buttons, so a second
     * press on accept or decline runs the new action instead of re-entering this method.
     */
    private fun ratingNagSelected(decline: AppCompatButton, later: AppCompatButton, accept: AppCompatButton, enjoying: Boolean) {
        accept.text = getString(R.string.rating_nag_rate_accept)
        decline.text = getString(R.string.rating_nag_rate_decline)

        later.visibility = View.VISIBLE

        if (enjoying) {
            enjoyingTheApp(decline, later, accept)
        } else {
            dislikeTheApp(decline, later, accept)
        }
    }

    private fun enjoyingTheApp(decline: AppCompatButton, later: AppCompatButton, accept: AppCompatButton) {
        accept.setOnClickListener {

            // The Play Store intent is tried first. If no activity can handle it, the store URL
            // opens in a browser instead.
            try {
                startActivity(Utils.createPlayStoreIntent(context))
            } catch (e: ActivityNotFoundException) {
                startActivity(Utils.createBrowserIntent(getString(R.string.play_store_url)))
            }

            SendAnalytics.sendAnalytics(null, AnalyticsEvent.ACCEPT_RATING, AnalyticsCategory.RATING)
            nagNeverAgain()
        }

        later.setOnClickListener {
            SendAnalytics.sendAnalytics(null, AnalyticsEvent.DELAY_RATING, AnalyticsCategory.RATING)
            nagRequeue()
        }

        decline.setOnClickListener {
            SendAnalytics.sendAnalytics(null, AnalyticsEvent.DECLINE_RATING, AnalyticsCategory.RATING)
            nagNeverAgain()
        }
    }

    private fun dislikeTheApp(decline: AppCompatButton, later: AppCompatButton, accept: AppCompatButton) {
        accept.setOnClickListener {
            SendAnalytics.sendAnalytics(null, AnalyticsEvent.ACCEPT_FEEDBACK, AnalyticsCategory.RATING)
            MelviNiaHelper.openMelviNia(requireContext())
            nagOnUpdate()
        }

        later.setOnClickListener {
            SendAnalytics.sendAnalytics(null, AnalyticsEvent.DELAY_FEEDBACK, AnalyticsCategory.RATING)
            nagRequeue()
        }

        decline.setOnClickListener {
            SendAnalytics.sendAnalytics(null, AnalyticsEvent.DECLINE_FEEDBACK, AnalyticsCategory.RATING)
            nagOnUpdate()
        }
    }

    /**
     * Resets both the launch count and the last nag version to 0 before dismissing.
     */
    private fun nagRequeue() {
        PreferenceHelper.setLaunchCount(0)
        PreferenceHelper.setLastNagVersion(0)
        dismiss()
    }

    private fun nagOnUpdate() {
        // The version number is made by removing the dots from the version name, so "2.3.1"
        // becomes 231. toInt throws if anything other than digits and dots remains.
        PreferenceHelper.setLastNagVersion(BuildConfig.VERSION_NAME.replace(".", "", true).toInt())
        // The launch count is set to 2 here rather than 0, as nagRequeue does.
        PreferenceHelper.setLaunchCount(2)
        dismiss()
    }

    private fun nagNeverAgain() {
        // Turns the prompt off through the show flag. The counters are left as they are.
        PreferenceHelper.setShowRatingNag(false)
        dismiss()
    }

}
