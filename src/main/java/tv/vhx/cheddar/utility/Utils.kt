/*
 * Groups stateless helpers for activities and fragments: duration formatting, system UI and window
 * tweaks, intent building, per-API color lookup and a cross-fade between two views. Every helper
 * sits in the companion object and touches only the objects passed to it, so calls need no
 * particular order.
 */
package tv.vhx.cheddar.utility

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.lang.ref.WeakReference
import tv.vhx.cheddar.R

class Utils {

    companion object {

        /**
         * Formats seconds as m:ss and drops the fraction. For example, 125.7 becomes 125, which is
         * 2 minutes and 5 seconds, printed as 2:05. Minutes are not capped, so 3700 gives 61:40.
         * Null gives an empty string.
         */
        fun convertMinutesSeconds(duration: Double?): String {
            if (duration == null)
                return ""

            val minutes = duration.toInt() / 60
            val seconds = duration.toInt() % 60

            // Negative input ends here. For -30, division and remainder both truncate toward zero,
            // giving minutes 0 and seconds -30, so an empty string is returned.
            if (minutes < 0 || seconds < 0)
                return ""

            return if (seconds < 10) {
                "$minutes:0$seconds"
            } else {
                "$minutes:$seconds"
            }

        }

        /**
         * XOR flips the hide-navigation, fullscreen and immersive-sticky flags together, so a
         * second call restores the earlier state. If the window or decor view is null, nothing is
         * written.
         */
        fun toggleHideyBar(activity : FragmentActivity) {
            var uiOptions = activity.window?.decorView?.systemUiVisibility
            var newUiOptions = uiOptions

            uiOptions?.let {
                newUiOptions = it.xor(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
            }

            newUiOptions = newUiOptions?.xor(View.SYSTEM_UI_FLAG_FULLSCREEN)

            newUiOptions = newUiOptions?.xor(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

            newUiOptions?.let {
                activity.window?.decorView?.systemUiVisibility = it
            }

        }

        fun displayToast(context: Context?, message: CharSequence, length: Int = Toast.LENGTH_SHORT) {
            Toast.makeText(context, message, length).show()
        }

        fun shareMedia(context: Context?, intent: Intent?) {
            if (context != null) {
                // Wraps the intent in a system chooser so the user picks the target app. Nothing
                // happens when context is null.
                val sendIntent = Intent.createChooser(intent, "Acme Media")
                ContextCompat.startActivity(context, sendIntent, null)
            }
        }

        fun hideKeyboard(view: View, activity: FragmentActivity?) {
            // A null activity leaves the keyboard as it is.
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?

            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }

        /**
         * Retrieves color for an AlertDialog at runtime,
         * accommodate different APIs that have different methods of retrieving colors
         * from Resources.
         */
        @SuppressLint("ObsoleteSdkInt")
        fun getAlertDialogColor(activity: Activity, colorId: Int): Int {

            // From API 23 on, the theme-aware overload is used. Earlier versions go through the
            // compat helper.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.resources.getColor(colorId, activity.theme)
            } else {
                ContextCompat.getColor(activity, colorId)
            }

        }

        fun createBrowserIntent(url: String): Intent {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)

            return intent
        }

        fun createEmailIntent(address: Array<String>): Intent {
            val intent = Intent(Intent.ACTION_SENDTO)
            // The mailto: scheme with ACTION_SENDTO limits handlers to email apps. Recipients
            // travel in EXTRA_EMAIL, not in the URI.
            intent.data = Uri.parse("mailto:")
            intent.putExtra(Intent.EXTRA_EMAIL, address)

            return intent
        }

        /**
         * Locks the orientation to portrait mode and displays
         * the navigation bar.
         **/
        fun setPortraitView(activity: FragmentActivity?, navbar: BottomNavigationView?) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            navbar?.visibility = View.VISIBLE
        }

        fun createPlayStoreIntent(context: Context?): Intent {
            val intent = Intent(Intent.ACTION_VIEW)
            // The store URL comes from a string resource, so a null context leaves the intent
            // without data. setPackage limits resolution to that single package.
            intent.data = context?.let { Uri.parse(it.getString(R.string.play_store_url)) }
            intent.setPackage("com.android.vending")
            return intent
        }

        fun setSwipeRefreshColors(activityReference: WeakReference<out Context?>, swipeRefreshLayout: SwipeRefreshLayout, resources: Resources, theme: Resources.Theme) {

            // Below API 23, colors are read through the context in the weak reference, and if it
            // was already cleared the colors stay unchanged. From API 23 on, the passed resources
            // and theme are used and the reference is ignored.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { // Before API 23, use @SuppressWarnings("Deprecation")
                @Suppress("DEPRECATION")
                activityReference.get()?.let {
                    swipeRefreshLayout.setColorSchemeColors(
                            ContextCompat.getColor(it.applicationContext, R.color.cheddarPink),
                            ContextCompat.getColor(it.applicationContext, R.color.cheddarBlue),
                            ContextCompat.getColor(it.applicationContext, R.color.cheddarGray),
                            ContextCompat.getColor(it.applicationContext, R.color.cheddarYellow)
                    )
                }

            } else {
                swipeRefreshLayout.setColorSchemeColors(
                        resources.getColor(R.color.cheddarPink, theme),
                        resources.getColor(R.color.cheddarBlue, theme),
                        resources.getColor(R.color.cheddarGray, theme),
                        resources.getColor(R.color.cheddarYellow, theme)
                )
            }
        }

        fun viewCrossFade(viewExiting: View, viewEntering: View) {

            // The view becomes transparent before it becomes visible, so it fades in instead of
            // flashing at full opacity.
            viewEntering.alpha = 0.0f
            viewEntering.visibility = View.VISIBLE

            // Both fades last 750 ms. Clearing the listener removes one left on this view's
            // animator by an earlier call where it was the exiting view, which would otherwise
            // hide it again.
            viewEntering.animate().alpha(1.0f)
                    .setDuration(750)
                    .setListener(null)

            viewExiting.animate().alpha(0.0f)
                    .setDuration(750)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // The view is hidden only after its fade ends, so it then stops taking
                            // layout space and touches.
                            viewExiting.visibility = View.GONE
                        }
                    })
        }
    }


}
